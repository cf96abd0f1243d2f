/*
 * Receives button presses from dialogs of the mobile movie player. In mode 0 a positive answer
 * keeps watching: it cancels the pending hide, shows the controls, focuses play/pause and restarts
 * the countdown, while a negative answer dismisses exitDialog, stops playback and finishes. In any
 * other mode positive does nothing and negative only finishes the activity; dismissal is ignored
 * in every mode.
 */
package app.movie.player;

import android.view.View;

import app.player.ui.DialogActions;

import ixbeza.player4k.pages.movie.MovieMobilePlayerActivity;

public final class MovieMobileDialogListener implements DialogActions {

    public final int mode;
    public final MovieMobilePlayerActivity activity;

    public MovieMobileDialogListener(MovieMobilePlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onPositive() {
        switch (this.mode) {
            case 0:
                MovieMobilePlayerActivity player = this.activity;
                // Removing the pending hideTask first stops an older countdown from hiding the
                // controls that were just shown.
                player.handler.removeCallbacks(player.hideTask);
                player.controlsLayout.setVisibility(View.VISIBLE);
                player.playPauseButton.requestFocus();
                player.startHideCountdown();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onNegative() {
        switch (this.mode) {
            case 0:
                MovieMobilePlayerActivity player = this.activity;
                player.exitDialog.dismiss();
                player.stopPlayback();
                player.finish();
                break;
            default:
                // The playback-error dialog uses mode 1, so this branch finishes without touching
                // exitDialog.
                this.activity.finish();
                break;
        }
    }

    @Override
    public void onDismissed() {
    }
}
