/*
 * When a row gains focus, takes the KeyCount at the stored position in the adapter's items and
 * passes it, that position and FALSE to the ItemClickHandler kept in the adapter's extra field.
 * Losing focus does nothing.
 */
package app.tv.catalog;

import android.view.View;

import java.util.List;

import app.player.ui.ItemClickHandler;
import ixbeza.player4k.base.KeyCount;

public final class PositionFocusListener implements View.OnFocusChangeListener {
    public final CatalogAdapter adapter;
    public final int position;

    public PositionFocusListener(CatalogAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
	    ItemClickHandler handler = (ItemClickHandler) adapter.extra;
	    KeyCount item = ((List<KeyCount>)adapter.items).get(position);
            handler.invoke(item, position, Boolean.FALSE);
        }
    }
}
