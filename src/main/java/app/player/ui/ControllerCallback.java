/*
 * Relays tab changes to the owning SetupFragment so the visible fields follow the tab; any
 * position other than 0 counts as the M3U tab, and unselect or reselect events are ignored.
 */
package app.player.ui;

import com.google.android.material.tabs.TabLayout;

/** SetupFragment's tabs: 0 shows the Xtream account form, 1 the M3U URL form. */
public final class ControllerCallback implements TabLayout.OnTabSelectedListener {
    public final SetupFragment owner;

    public ControllerCallback(SetupFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
            owner.showXtreamForm();
        } else {
            owner.showM3uForm();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
