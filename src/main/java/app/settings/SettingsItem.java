package app.settings;

public final class SettingsItem {
    public final int index;
    public final SettingsFragment fragment;

    public SettingsItem(SettingsFragment settingsFragment, int index) {
        this.fragment = settingsFragment;
        this.index = index;
    }
}
