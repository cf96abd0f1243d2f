/*
 * Listens on ItemSelectionFragment's buttons: kind 0, used for OK, reports the fragment's
 * selectedIndex to its callback and dismisses; any other kind, used for Cancel, only dismisses.
 */
package app.player.ui;

import android.view.View;

import app.settings.OptionChangeListener;

public final class ClickDismissListener implements View.OnClickListener {
    public final int kind;
    public final ItemSelectionFragment dialog;

    public ClickDismissListener(ItemSelectionFragment dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        ItemSelectionFragment itemSelectionFragment = this.dialog;
        switch (kind) {
            case 0:
                OptionChangeListener optionChangeListener = itemSelectionFragment.callback;
                // selectedIndex is read at click time, so it is whatever row was chosen last;
                // callback must be non-null here.
                optionChangeListener.onOptionSelected(itemSelectionFragment.selectedIndex);
                itemSelectionFragment.dismiss();
                return;
            default:
                itemSelectionFragment.dismiss();
                return;
        }
    }
}
