/*
 * Wraps one follow-up step for the catch-up channel list in a no-argument callback, chosen by
 * kind. Kinds 0 to 2 refill the channel adapter, and kind 0 also moves the grid to its first row.
 * Kinds 3 and 4 rerun loadChannels, and any other kind refills the adapter and then reruns
 * loadChannels.
 */
package ixbeza.player4k.pages.catchup;

import kotlin.jvm.functions.Function0;

public final class CatchUpAction implements Function0 {
    public final int kind;
    public final CatchUpFragment fragment;

    public CatchUpAction(CatchUpFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.fragment.channelAdapter.setItems(-1, this.fragment.channels);
                this.fragment.binding.channelGrid.setSelectedPosition(0);
                return null;
            case 1:
                this.fragment.channelAdapter.setItems(0, this.fragment.channels);
                return null;
            case 2:
                this.fragment.channelAdapter.setItems(0, this.fragment.channels);
                return null;
            case 3:
                this.fragment.loadChannels();
                return null;
            case 4:
                this.fragment.loadChannels();
                return null;
            default:
                this.fragment.channelAdapter.setItems(0, this.fragment.channels);
                // Kind 5 comes here from the empty-list branch of loadChannels, which queues kind
                // 5 again; the emptiness check keeps an empty fallback category from looping.
                if (!this.fragment.channels.isEmpty()) {
                    this.fragment.loadChannels();
                }
                return null;
        }
    }
}
