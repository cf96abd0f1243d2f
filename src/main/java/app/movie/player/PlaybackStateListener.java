/*
 * Drives the movie player activity from ExoPlayer's state changes and errors. When playback ends,
 * it releases the player, shows a toast and closes the activity. When the player becomes ready, it
 * resets the retry counter and hides the loading views. Buffering while the controls are showing
 * restarts their auto-hide timer. Errors either restart playback from the same URL or, after
 * repeated failures, show an error dialog whose callback closes the activity.
 */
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
    public final void onPlaybackStateChanged(int state) {
        MoviePlayerActivity activity;
        if (state == Player.STATE_ENDED) {
            activity = this.activity;
            activity.releasePlayer();
            Toast.makeText(activity, activity.strings.getMovie_ended(), Toast.LENGTH_LONG).show();
            activity.finish();
            return;
        }
        if (state == Player.STATE_READY) {
            // Resetting here means the retry limit counts only errors with no successful start
            // between them.
            this.activity.retryCount = 0;
            this.activity.loadingView.setVisibility(View.GONE);
            this.activity.loadingText.setVisibility(View.GONE);

        } else if (state == Player.STATE_BUFFERING) {
            activity = this.activity;
            if (activity.controlsLayout.getVisibility() == View.VISIBLE) {
                // The pending hide is removed before a new one is scheduled, so only one timer is
                // queued.
                activity.handler.removeCallbacks(activity.hideRunnable);
                activity.scheduleHide();
            }
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        int errorCode = error.errorCode;
        MoviePlayerActivity activity = this.activity;
        // Falling behind the live window is not counted against the retry limit: playback restarts
        // at once with 0L and the same stream URL.
        if (errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            activity.loadingView.setVisibility(View.GONE);
            activity.loadingText.setVisibility(View.GONE);
            activity.releasePlayer();
            activity.startPlayback(0L, activity.streamUrl);
            return;
        } else {
            int retries = activity.retryCount;
            // retryCount is incremented before each restart, so four restarts happen at counts 0
            // through 3 and the dialog appears on the fifth error in a row.
            if (retries > 3) {
                activity.releasePlayer();
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                fragmentManager.getClass();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                Fragment existing = fragmentManager.findFragmentByTag("fragment_error");
                // If a dialog is already registered under the tag, the transaction goes to
                // CommonHelpers.removeFragment with it, and no second dialog is shown.
                if (existing != null) {
                    com.google.android.material.datepicker.CommonHelpers.removeFragment(transaction, existing, null, false);
                    return;
                }
                PlayEndDialogFragment dialog =
                        PlayEndDialogFragment.newInstance(activity.strings.getPlay_back_error(),
                                activity.strings.getPlay_back_error_description(), true);
                // Kind 1 makes the dialog's negative action only finish the activity.
                dialog.listener = new PlayerDialogCallback(activity, 1);
                dialog.show(fragmentManager, "fragment_error");
                return;
            } else {
                activity.retryCount = retries + 1;

                activity.releasePlayer();
                activity.startPlayback(0L, activity.streamUrl);
                return;
            }
        }
    }
}
