/*
 * Click handler for ConfirmDialogFragment whose kind picks the action: 0 dismisses, 1 calls
 * onPositive and then dismisses, and any other kind calls onNegative.
 */
package app.player.ui;

import android.view.View;

public final class ConfirmDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final ConfirmDialogFragment dialog;

    public ConfirmDialogClickListener(ConfirmDialogFragment dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        ConfirmDialogFragment confirmDialogFragment = this.dialog;
        switch (kind) {
            case 0:
                confirmDialogFragment.dismiss();
                return;
            case 1: {
                DialogActions dialogActions = confirmDialogFragment.callback;
                // callback must be set by now; it is read when the click happens, not when the
                // listener is built.
                dialogActions.onPositive();
                confirmDialogFragment.dismiss();
                return;
            }
            default: {
                DialogActions dialogActions = confirmDialogFragment.callback;
                // No dismiss follows, so the dialog stays open unless the callback closes it.
                dialogActions.onNegative();
                return;
            }
        }
    }
}
