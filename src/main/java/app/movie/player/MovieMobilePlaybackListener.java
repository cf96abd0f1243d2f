package app.movie.player;

import android.widget.Toast;

import androidx.fragment.app.K_2;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import app.player.ui.PlayEndDialogFragment;

import ixbeza.player4k.pages.movie.MovieMobilePlayerActivity;

public final class MovieMobilePlaybackListener implements Player.Listener {
    public final MovieMobilePlayerActivity activity;

    public MovieMobilePlaybackListener(MovieMobilePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        MovieMobilePlayerActivity activity = this.activity;

        if (state == 4) {
            activity.releasePlayer();
            String msg = activity.wordModels.getMovie_ended();
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
            activity.finish();
            return;
        }

        if (state == 3) {
            activity.retryCount = 0;
            return;
        }

        if (state == 2) {
            if (activity.controlsLayout.getVisibility() == 0) {
                activity.handler.removeCallbacks(activity.hideControlsRunnable);
                activity.scheduleHideControls();
                return;
            }
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        int errorCode = error.errorCode;
        MovieMobilePlayerActivity activity = this.activity;

        if (errorCode == 1002) {
            activity.releasePlayer();
            activity.playMovie(0L, activity.movieUrl);
            return;
        }

        int retries = activity.retryCount;
        if (retries > 3) {
            activity.releasePlayer();
            K_2 fragmentManager = activity.p();
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            androidx.fragment.app.t_2 existing = fragmentManager.B("fragment_error");

            if (existing != null) {
                com.google.android.material.datepicker.e_2.i(transaction, existing, null, false);
                return;
            }

            String title = activity.wordModels.getPlay_back_error();
            String desc = activity.wordModels.getPlay_back_error_description();
            PlayEndDialogFragment dialog = PlayEndDialogFragment.newInstance(title, desc, true);
            dialog.listener = new MovieMobileDialogListener(activity, 1);
            dialog.T(fragmentManager, "fragment_error");
            return;
        }

        activity.retryCount = retries + 1;
        activity.releasePlayer();
        activity.playMovie(0L, activity.movieUrl);
    }
}
