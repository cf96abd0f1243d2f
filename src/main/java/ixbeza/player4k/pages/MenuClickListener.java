/*
 * Click listener whose constructor mode picks the action on MainActivity: mode 0 opens the exit
 * dialog, mode 1 switches to the settings page, and any other mode opens the settings dialog.
 */
package ixbeza.player4k.pages;

import android.view.View;

public final class MenuClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int mode;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            default: {
                this.activity.showSettingsDialog();
                break;
            }

            case 1: {
                this.activity.currentPage = MainActivity.SETTINGS_PAGE;
                this.activity.showCurrentPage();
                // The menu is closed only if it was open, because toggleMenu on a closed menu
                // would open it instead.
                if (!this.activity.isMenuVisible) break;
                this.activity.toggleMenu();
                break;
            }

            case 0: {
                this.activity.showExitDialog();
            }
        }
        return;
    }

    public MenuClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
