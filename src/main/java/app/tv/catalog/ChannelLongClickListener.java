package app.tv.catalog;

import android.view.View;

import ixbeza.player4k.models.EPGChannel;

import app.player.ui.SelectionCallback;

/**
 * A long press on a channel row reports that channel and its position to the adapter's callback.
 */
public final class ChannelLongClickListener implements View.OnLongClickListener {

    public final CatalogAdapter holder;
    public final EPGChannel channel;
    public final int position;

    public ChannelLongClickListener(CatalogAdapter holder, EPGChannel channel, int position) {
        this.holder = holder;
        this.channel = channel;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        SelectionCallback callback = (SelectionCallback) holder.callback;
        Integer pos = position;
        Boolean flag1 = Boolean.FALSE;
        Boolean flag2 = Boolean.TRUE;

       // Fixed flags FALSE then TRUE tell the callback this came from a long press.
       callback.onResult(channel, pos, flag1, flag2);
       
        // Returning true consumes the long press.
        return true;
    }
}
