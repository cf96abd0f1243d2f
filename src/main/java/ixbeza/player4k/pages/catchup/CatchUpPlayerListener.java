/*
 * Reacts to player events for the catch-up player activity. When an item ends, it plays the next
 * item in episodeList, or restarts streamUrl after the last one. On ready it resets the retry
 * counter and hides both indicators, and on buffering with the controls visible it restarts the
 * overlay hide timer. Errors from falling behind the live window restart at once. Other errors
 * restart the stream up to three times, then show an error dialog.
 */
package ixbeza.player4k.pages.catchup;

import android.view.View;
import app.player.ui.PlayEndDialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

public final class CatchUpPlayerListener implements Player.Listener {
    public final CatchUpPlayerActivity activity;

    public CatchUpPlayerListener(CatchUpPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        if (playbackState == Player.STATE_ENDED) {
            int savedPosition = CatchUpPlayerActivity.savedPosition;
            if (this.activity.currentIndex < this.activity.episodeList.size() - 1) {
                // The pre-increment stores the new index in the activity before play reads it.
                this.activity.play(++this.activity.currentIndex);
                return;
            }
            // After the last item, the player is rebuilt on streamUrl rather than being left
            // stopped.
            this.activity.releasePlayer();
            this.activity.startPlayback(this.activity.streamUrl);
        } else if (playbackState == Player.STATE_READY) {
            this.activity.retryCount = 0;
            this.activity.loadingIndicator.setVisibility(View.GONE);
            this.activity.bufferingIndicator.setVisibility(View.GONE);
        } else if (playbackState == Player.STATE_BUFFERING && this.activity.controlsLayout.getVisibility() == View.VISIBLE) {
            // Removing the pending hide before rescheduling keeps only one hide queued.
            this.activity.handler.removeCallbacks(this.activity.hideRunnable);
            this.activity.scheduleOverlayHide();
        }
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        if (playbackException.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            this.activity.loadingIndicator.setVisibility(View.GONE);
            this.activity.bufferingIndicator.setVisibility(View.GONE);
            this.activity.releasePlayer();
            this.activity.startPlayback(this.activity.streamUrl);
            return;
        }
        int retryCount = this.activity.retryCount;
        CatchUpPlayerActivity activity;
        FragmentTransaction transaction;
        Fragment existing;
        // With retryCount at 0, 1 and 2 the stream restarts and the count rises; the fourth error
        // in a row reaches the dialog. Reaching STATE_READY resets the count to 0.
        if (retryCount > 2) {
            this.activity.releasePlayer();
            activity = this.activity;
            FragmentManager manager = activity.getSupportFragmentManager();
            transaction = manager.beginTransaction();
            existing = manager.findFragmentByTag("fragment_error");
            // An existing error dialog is handed to CommonHelpers.removeFragment and no second one
            // is shown.
            if (existing != null) {
                com.google.android.material.datepicker.CommonHelpers.removeFragment(transaction, existing, null, false);
                return;
            }
            PlayEndDialogFragment errorDialog = PlayEndDialogFragment.newInstance(activity.strings.getPlay_back_error(), activity.strings.getPlay_back_error_description(), false);
            // Kind 0 makes the dialog's primary button finish the activity and its secondary
            // button play the next episode, if there is one.
            errorDialog.listener = new CatchUpPlayerCallback(activity, 0);
            errorDialog.show(manager, "fragment_error");
            return;
        }
        activity = this.activity;
        activity.retryCount = activity.retryCount + 1;
        this.activity.releasePlayer();
        this.activity.startPlayback(this.activity.streamUrl);
    }
}
