package app.livetv.ui;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;

import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.models.EPGChannel;

/**
 * Runs once the channels of a category are in. Kind 1 (selectCategory, value = the row): the grid
 * shows them from the first channel. Kind 0 (restoreCategoryFromChannel, value = an AtomicInteger):
 * the playing channel's position in its own category is found and saved for the next visit.
 */
public final class CategoryLoadedCallback implements Function0 {
    public final LivePlayerFragment fragment;
    public final int kind;
    public final Object value;

    public CategoryLoadedCallback(LivePlayerFragment fragment, int kind, Object value) {
        this.fragment = fragment;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke() {
        LivePlayerFragment fragment = this.fragment;
        if (this.kind == 0) {
            AtomicInteger position = (AtomicInteger) this.value;
            for (int i = 0; i < fragment.channels.size(); i++) {
                if (((EPGChannel) fragment.channels.get(i)).getName().equalsIgnoreCase(fragment.channelName)) {
                    position.set(i);
                    break;
                }
            }
            fragment.helper.saveChannelPosition(position.get());
            return null;
        }
        if (fragment.channelAdapter == null || !fragment.isAdded()) {
            return null;
        }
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
}
