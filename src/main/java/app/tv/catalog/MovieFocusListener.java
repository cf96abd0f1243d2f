package app.tv.catalog;

import android.view.View;

import ixbeza.player4k.R;
import ixbeza.player4k.models.MovieCreditModel;

/**
 * Focus of a movie card in the credits list (CatalogAdapter kind 1): the focused cover is full size
 * on the focused card background and its title scrolls; the others are a little smaller.
 */
public final class MovieFocusListener implements View.OnFocusChangeListener {
    public final CatalogAdapter adapter;
    public final MovieCreditHolder holder;
    public final MovieCreditModel item;
    public final int position;

    public MovieFocusListener(CatalogAdapter adapter, MovieCreditHolder holder, MovieCreditModel item, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        View card = holder.coverImage;
        card.setScaleX(hasFocus ? 1.0f : 0.95f);
        card.setScaleY(hasFocus ? 1.0f : 0.95f);
        card.setBackgroundResource(hasFocus ? R.drawable.bg_card_focused : R.drawable.bg_card);
        holder.nameText.setSelected(hasFocus);
    }
}
