/*
 * Dialog button listener that cancels the dialog it is attached to. The mode given at construction
 * picks a switch branch, but all three branches make the same cancel call and then return.
 */
package app.movie.player;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public CancelClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Every mode ends by cancelling the dialog, whichever button was pressed.
        switch (this.mode) {
            case 0:
                dialogInterface.cancel();
                return;
            case 1:
                dialogInterface.cancel();
                return;
            default:
                dialogInterface.cancel();
                return;
        }
    }
}
