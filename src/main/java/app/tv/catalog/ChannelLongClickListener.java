/*
 * Forwards a long press on a channel row to the adapter's callback, cast to SelectionCallback. It
 * passes the channel, its bound position, a false click flag and a true long-press flag. Returning
 * true consumes the press, so the view does not also run its ordinary click.
 */
package app.tv.catalog;

import android.view.View;

import ixbeza.player4k.models.EPGChannel;

import app.player.ui.SelectionCallback;

public final class ChannelLongClickListener implements View.OnLongClickListener {

    public final CatalogAdapter adapter;
    public final EPGChannel channel;
    public final int position;

    public ChannelLongClickListener(CatalogAdapter adapter, EPGChannel channel, int position) {
        this.adapter = adapter;
        this.channel = channel;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        SelectionCallback callback = (SelectionCallback) adapter.callback;
        Integer pos = position;
        Boolean clicked = Boolean.FALSE;
        Boolean longPressed = Boolean.TRUE;

       callback.onResult(channel, pos, clicked, longPressed);
       
        return true;
    }
}
