/*
 * Click handler for a VolumeFragment used as a language picker: kind 0 stores the chosen language,
 * refreshes the main screen's words, menu and current page, then dismisses; any other kind only
 * dismisses.
 */
package app.player.ui;

import android.view.View;

import java.util.List;

import app.settings.SettingsFragment;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.models.LanguageModel;
import ixbeza.player4k.pages.MainActivity;

public final class LanguageSelectListener implements View.OnClickListener {
    public final int kind;
    public final VolumeFragment dialog;

    public LanguageSelectListener(VolumeFragment dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // listener must hold a SettingsFragment as target and a list of LanguageModel
                // as payload. selectedIndex must index into that list.
                VolumeFragment volumeFragment = this.dialog;
                DispatchCallback dispatchCallback = volumeFragment.listener;
                int selectedIndex = volumeFragment.selectedIndex;
                SettingsFragment settingsFragment = (SettingsFragment) dispatchCallback.target;
                List languages = (List) dispatchCallback.payload;
                // The code comes from the LanguageModel at selectedIndex; the words are reloaded
                // only after it is stored.
                settingsFragment.prefs.setLanguage(((LanguageModel) languages.get(selectedIndex)).getCode());
                MainActivity mainActivity = settingsFragment.activity;
                mainActivity.words = AppHelper.getWordModels(mainActivity);
                mainActivity.buildMenuItems();
                // getCurrentFragment must return a fragment here, since reloadData is called on it
                // without a check.
                mainActivity.getCurrentFragment().reloadData();
                volumeFragment.dismiss();
                return;
            default:
                // Closes the picker without changing the language.
                this.dialog.dismiss();
                return;
        }
    }
}
