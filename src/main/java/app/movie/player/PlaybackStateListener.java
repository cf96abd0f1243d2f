package app.movie.player;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import ixbeza.player4k.pages.movie.MoviePlayerActivity;

import app.player.ui.PlayEndDialogFragment;

public final class PlaybackStateListener implements Player.Listener {

    public final MoviePlayerActivity activity;

    public PlaybackStateListener(MoviePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        MoviePlayerActivity activity;
        if (i == 4) {
            activity = this.activity;
            activity.releasePlayer();
            Toast.makeText(activity, activity.strings.getMovie_ended(), Toast.LENGTH_LONG).show();
            activity.finish();
            return;
        }
        if (i == 3) {
            this.activity.retryCount = 0;
            this.activity.loadingView.setVisibility(View.GONE);
            this.activity.loadingText.setVisibility(View.GONE);

        } else if (i == 2) {
            activity = this.activity;
            if (activity.controlsLayout.getVisibility() == View.VISIBLE) {
                activity.handler.removeCallbacks(activity.hideRunnable);
                activity.scheduleHide();
            }
        }
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        int i = playbackException.errorCode;
        MoviePlayerActivity moviePlayerActivity = this.activity;
        if (i == 1002) {
            moviePlayerActivity.loadingView.setVisibility(View.GONE);
            moviePlayerActivity.loadingText.setVisibility(View.GONE);
            moviePlayerActivity.releasePlayer();
            moviePlayerActivity.startPlayback(0L, moviePlayerActivity.streamUrl);
            return;
        } else {
            int ir = moviePlayerActivity.retryCount;
            if (ir > 3) {
                moviePlayerActivity.releasePlayer();
                FragmentManager fragmentManager = moviePlayerActivity.getSupportFragmentManager();
                fragmentManager.getClass();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                Fragment existing = fragmentManager.findFragmentByTag("fragment_error");
                if (existing != null) {
                    com.google.android.material.datepicker.CommonHelpers.removeFragment(transaction, existing, null, false);
                    return;
                }
                PlayEndDialogFragment newInstance =
                        PlayEndDialogFragment.newInstance(moviePlayerActivity.strings.getPlay_back_error(),
                                moviePlayerActivity.strings.getPlay_back_error_description(), true);
                newInstance.listener = new PlayerDialogCallback(moviePlayerActivity, 1);
                newInstance.show(fragmentManager, "fragment_error");
                return;
            } else {
                moviePlayerActivity.retryCount = ir + 1;

                moviePlayerActivity.releasePlayer();
                moviePlayerActivity.startPlayback(0L, moviePlayerActivity.streamUrl);
                return;
            }
        }
    }
}
