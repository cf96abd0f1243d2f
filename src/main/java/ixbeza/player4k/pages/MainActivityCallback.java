/*
 * Receives a dialog's callbacks and passes them to the owning MainActivity: the negative callback
 * exits the app, the positive one does nothing, and dismissal restores the exit icon's image.
 */
package ixbeza.player4k.pages;

import ixbeza.player4k.R;
import app.player.ui.DialogActions;

public final class MainActivityCallback implements DialogActions {
    public final MainActivity activity;

    // ConfirmDialogFragment's primary (yes) button calls onNegative, its secondary (no) button onPositive
    @Override
    public void onNegative() {
        this.activity.exitApp();
    }

    @Override
    public void onPositive() {
    }

    @Override
    public void onDismissed() {
        this.activity.exitIcon.setImageResource(R.drawable.exit);
    }

    public MainActivityCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
