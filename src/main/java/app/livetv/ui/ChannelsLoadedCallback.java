package app.livetv.ui;

import kotlin.jvm.functions.Function0;

import ixbeza.player4k.base.helper.AppHelper;

/**
 * Runs once LivePlayerFragment's channel query has its results. Kind 0 (refreshContent): the grid
 * shows them from the first row. Kind 1 (restoreSelection): the grid
 * shows them at the restored channel, which plays again (restoreLastPlayed).
 */
public final class ChannelsLoadedCallback implements Function0 {
    public final LivePlayerFragment fragment;
    public final int kind;

    public ChannelsLoadedCallback(LivePlayerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        LivePlayerFragment fragment = this.fragment;
        if (fragment.channelAdapter == null || !fragment.isAdded()) {
            return null;
        }
        if (this.kind == 0) {
            fragment.channelAdapter.setItems(-1, fragment.channels);
            if (!fragment.channels.isEmpty()) {
                fragment.selectedIndex[1] = 0;
                if (AppHelper.isTvDevice(fragment.getContext())) {
                    fragment.channelGrid.setSelectedPosition(0);
                } else {
                    fragment.channelGrid.scrollToPosition(0);
                }
            }
            return null;
        }
        fragment.channelAdapter.setItems(fragment.selectedIndex[1], fragment.channels);
        fragment.restoreLastPlayed();
        return null;
    }
}
