package app.tv.catalog;

import android.view.MotionEvent;
import android.view.View;

import app.ui.browse.ClickListener;
import ixbeza.player4k.R;
import ixbeza.player4k.models.MovieCreditModel;

/**
 * Touch feedback of a movie card in the credits list, as ItemTouchListener gives the other cards:
 * a press enlarges the cover (and is consumed, so no click follows), the release opens the movie as
 * a click would (ClickListener kind 7), a cancelled gesture shrinks it back.
 */
public final class MovieTouchListener implements View.OnTouchListener {
    public final CatalogAdapter adapter;
    public final MovieCreditHolder holder;
    public final MovieCreditModel item;
    public final int position;

    public MovieTouchListener(CatalogAdapter adapter, MovieCreditHolder holder, MovieCreditModel item, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        View card = holder.coverImage;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                card.setScaleX(1.0f);
                card.setScaleY(1.0f);
                holder.nameText.setSelected(true);
                card.setBackgroundResource(R.drawable.bg_card_focused);
                return true;
            case MotionEvent.ACTION_UP:
                new ClickListener(adapter, position, item, 7).onClick(view);
                return false;
            case MotionEvent.ACTION_CANCEL:
                card.setScaleX(0.95f);
                card.setScaleY(0.95f);
                holder.nameText.setSelected(false);
                card.setBackgroundResource(R.drawable.bg_card);
                return false;
            default:
                return false;
        }
    }
}
