package app.settings;

import ixbeza.player4k.base.ScKitConfig;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.base.helper.CompletionListener;

/**
 * Told by HideCategoryDialog and HomeCategoryDialog once their choice is saved: the category lists
 * of its kind (index 0 live, 1 movies, 2 series) are rebuilt, so that a hidden category is gone from
 * its page.
 */
public final class SettingsItem implements CompletionListener {
    public final int index;
    public final SettingsFragment fragment;

    public SettingsItem(SettingsFragment settingsFragment, int index) {
        this.fragment = settingsFragment;
        this.index = index;
    }

    @Override
    public void onComplete() {
        AppSettings prefs = this.fragment.prefs;
        switch (this.index) {
            case 0:
                ScKitConfig.init(prefs.getLiveCategories(), this.fragment.getContext(), prefs);
                return;
            case 1:
                ScKitConfig.load(prefs.getVodCategories(), prefs);
                return;
            default:
                ScKitConfig.restore(prefs.getSeriesCategories(), prefs);
        }
    }
}
