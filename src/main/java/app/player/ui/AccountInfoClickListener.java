/*
 * Handles clicks for the account info screen; kinds 0 and 1 both dismiss the owner, and any other
 * kind does nothing.
 */
package app.player.ui;

import android.view.View;

public final class AccountInfoClickListener implements View.OnClickListener {

    public final int kind;
    public final AccountInfoFragment owner;

    public AccountInfoClickListener(AccountInfoFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The kind is fixed in the constructor, so each listener instance serves a single button.
        switch (kind) {
            case 0:
                owner.dismiss();
                break;
            case 1:
                owner.dismiss();
                break;
            default:
                // the pay button has no action
                break;
        }
    }
}
