package app.player.ui;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final ListDialogFragment owner;

    public DialogClickListener(ListDialogFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ListDialogFragment dialog = this.owner;
        switch (this.mode) {
            case 0:
                dialog.callback.onOptionSelected(dialog.selectedIndex);
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
        }
    }
}
