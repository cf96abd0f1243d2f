/*
 * Routes the buttons of the player's dialogs back to MoviePlayerActivity. For kind 0, positive
 * brings the controls back with focus on play/pause and restarts their hide timer, and negative
 * dismisses exitDialog, releases the player and finishes. For other kinds, positive does nothing
 * and negative only finishes the activity; on the error path PlaybackStateListener has already
 * released the player.
 */
package app.movie.player;

import android.view.View;
import ixbeza.player4k.pages.movie.MoviePlayerActivity;

import app.player.ui.DialogActions;

public final class PlayerDialogCallback implements DialogActions {
    // 0: dialog shown over a running player, otherwise: playback error dialog
    public final int kind;
    public final MoviePlayerActivity activity;

    public PlayerDialogCallback(MoviePlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onPositive() {
        switch (kind) {
            case 0:
                {
                    MoviePlayerActivity activity = this.activity;
                    // The pending hide is removed first, so the controls stay visible for a full
                    // new delay.
                    activity.handler.removeCallbacks(activity.hideRunnable);
                    activity.controlsLayout.setVisibility(View.VISIBLE);
                    activity.playPauseButton.requestFocus();
                    activity.scheduleHide();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onNegative() {
        switch (kind) {
            case 0:
                {
                    MoviePlayerActivity activity = this.activity;
                    activity.exitDialog.dismiss();
                    activity.releasePlayer();
                    activity.finish();
                    return;
                }
            default:
                this.activity.finish();
                return;
        }
    }

    @Override
    public void onDismissed() {}
}
