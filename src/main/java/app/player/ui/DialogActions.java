/*
 * Callbacks ConfirmDialogFragment uses to report button presses and its dismissal.
 */
package app.player.ui;

public interface DialogActions {

    void onPositive();

    void onNegative();

    void onDismissed();
}
