/*
 * Reacts to Media3 player events for the mobile movie activity. The end of playback stops the
 * player, shows a toast and closes; reaching READY resets the retry counter; buffering while the
 * controls are visible restarts their hide countdown. Errors reload the stream from position 0
 * until retries run out, and then an error dialog whose negative button finishes the activity is
 * shown.
 */
package app.movie.player;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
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

        if (state == Player.STATE_ENDED) {
            activity.stopPlayback();
            String msg = activity.strings.getMovie_ended();
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
            activity.finish();
            return;
        }

        if (state == Player.STATE_READY) {
            // Resetting on READY means only failures without a successful start between them count
            // toward the limit.
            activity.retryCount = 0;
            return;
        }

        if (state == Player.STATE_BUFFERING) {
            // Buffering while the controls are hidden does nothing.
            if (activity.controlsLayout.getVisibility() == View.VISIBLE) {
                activity.handler.removeCallbacks(activity.hideTask);
                activity.startHideCountdown();
                return;
            }
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        int errorCode = error.errorCode;
        MovieMobilePlayerActivity activity = this.activity;

        // Falling behind the live window reloads from position 0 without counting a retry.
        if (errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            activity.stopPlayback();
            activity.startPlayback(0L, activity.streamUrl);
            return;
        }

        int retries = activity.retryCount;
        // Trace: counts 0, 1, 2 and 3 each add one and reload, so four reloads happen; the next
        // error finds 4, which is above 3, and goes to the dialog.
        if (retries > 3) {
            activity.stopPlayback();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment existing = fragmentManager.findFragmentByTag("fragment_error");

            // If an error dialog is already attached, it is passed to removeFragment and this
            // error shows no new dialog.
            if (existing != null) {
                com.google.android.material.datepicker.CommonHelpers.removeFragment(transaction, existing, null, false);
                return;
            }

            String title = activity.strings.getPlay_back_error();
            String desc = activity.strings.getPlay_back_error_description();
            PlayEndDialogFragment dialog = PlayEndDialogFragment.newInstance(title, desc, true);
            // Mode 1 makes the dialog's negative button finish the activity.
            dialog.listener = new MovieMobileDialogListener(activity, 1);
            dialog.show(fragmentManager, "fragment_error");
            return;
        }

        activity.retryCount = retries + 1;
        activity.stopPlayback();
        activity.startPlayback(0L, activity.streamUrl);
    }
}
