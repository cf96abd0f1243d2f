/*
 * Reacts to focus moving onto or off a list or grid item. It restyles the item's view and, on
 * gaining focus, forwards the item to the matching adapter callback with a false flag, where a
 * click passes true. The branch is picked by an integer type code. Each adapter builds one
 * listener per bound item, holding itself, the position, the view holder and the model. The holder
 * and the model are stored in the payload and extra fields in an order that differs between
 * branches, so each case casts them to the pair it expects. Poster items also report edge
 * positions through two boolean callbacks.
 */
package app.ui.browse;

import ixbeza.player4k.R;
import app.tv.catalog.CardAdapter;
import app.tv.catalog.MovieCreditHolder;
import app.tv.catalog.CatchUpEpgAdapter;
import app.tv.catalog.CategoryCountAdapter;
import app.tv.catalog.CategoryAdapter;
import app.tv.catalog.CategoryViewHolder;
import app.tv.catalog.ChannelViewHolder;
import app.tv.catalog.ChannelHolder;
import app.tv.catalog.EpisodeAdapter;
import app.tv.catalog.SeriesEpisodeAdapter;
import app.tv.catalog.EpisodeCardHolder;
import app.tv.catalog.EpisodeHolder;
import app.tv.catalog.MovieCreditHolder;
import app.tv.catalog.ItemHolder;
import app.tv.catalog.SeriesViewHolder;
import app.tv.catalog.CatalogAdapter;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function3;

import app.player.ui.ItemClickHandler;
import app.player.ui.SelectionCallback;

import java.io.Serializable;

import app.livetv.search.ContentSelectListener;

import ixbeza.player4k.models.BaseModel;
import ixbeza.player4k.models.CastModel;
import ixbeza.player4k.models.CatchUpEpg;
import ixbeza.player4k.models.CategoryModel;
import ixbeza.player4k.models.EPGChannel;
import ixbeza.player4k.models.EpisodeModel;
import ixbeza.player4k.models.MovieModel;
import ixbeza.player4k.models.Season;
import ixbeza.player4k.models.SeriesModel;
import ixbeza.player4k.pages.ChoiceOptions;
import ixbeza.player4k.pages.OptionViewHolder;
import ixbeza.player4k.pages.MenuEntry;
import ixbeza.player4k.pages.series.SelectionHandler;

import androidx.recyclerview.widget.RecyclerView;

public final class FocusListener implements View.OnFocusChangeListener {
    /**
     * Branch code: 0 to 11 each have their own case, and any other value goes to the season-list
     * default.
     */
    public final int type;
    public final RecyclerView.Adapter target;
    /**
     * Holder in some branches and model in others; the casts in each case show which.
     */
    public final Object payload;
    public final int position;
    /**
     * Whichever of holder or model the payload does not hold.
     */
    public final Object extra;

    /**
     * The poster constructor fixes the type at 0 and stores the holder as payload and the model as
     * extra.
     */
    public FocusListener(PosterAdapter posterAdapter, int position, PosterHolder posterHolder, BaseModel baseModel) {
        this.type = 0;
        this.target = posterAdapter;
        this.position = position;
        this.payload = posterHolder;
        this.extra = baseModel;
    }

    /**
     * General form. The caller decides which of holder and model goes into payload.
     */
    public FocusListener(RecyclerView.Adapter target, Object payload, int position, Object extra, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
        this.position = position;
        this.extra = extra;
    }

    /**
     * Holder first, then the Serializable model. Both are kept only as Object.
     */
    public FocusListener(RecyclerView.Adapter target, RecyclerView.ViewHolder holder, Serializable serializable, int position, int type) {
        this.type = type;
        this.target = target;
        this.payload = holder;
        this.extra = serializable;
        this.position = position;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int type = this.type;
        final int pos = this.position;
        final RecyclerView.Adapter adapter = this.target;
        final Object payload = this.payload;
        final Object extra = this.extra;
        switch (type) {
            // Case 0 is the poster in a category row. Both edge callbacks fire on every focus
            // change, so losing focus always sends false and clears any earlier true.
            case 0: {
                final PosterAdapter posterAdapter = (PosterAdapter) adapter;
                final PosterHolder posterHolder = (PosterHolder) payload;
                final BaseModel baseModel = (BaseModel) extra;
                final View itemView = posterHolder.itemView;
                final BooleanCallback onFocusLeft = posterAdapter.onFocusLeft;
                // True only while the first poster of a row holds focus. For example, focusing
                // position 0 sends true, while focusing position 3 or leaving position 0 sends
                // false.
                boolean atFirstItem = false;
                if (hasFocus && pos == 0) {
                    atFirstItem = true;
                }
                onFocusLeft.invoke(atFirstItem);
                final BooleanCallback onFocusRight = posterAdapter.onFocusRight;
                // A PosterAdapter's selectedPosition holds its row index, set by
                // LiveCategoryAdapter, so this reports focus inside the first row.
                boolean atFirstRow = false;
                if (hasFocus && posterAdapter.selectedPosition == 0) {
                    atFirstRow = true;
                }
                onFocusRight.invoke(atFirstRow);
                // A focused poster returns to full size and announces itself through the click
                // callback with false. An unfocused one shrinks to 95 percent.
                if (hasFocus) {
                    itemView.setScaleX(1.0f);
                    itemView.setScaleY(1.0f);
                    posterAdapter.clickListener.invoke(pos, false, baseModel);
                    break;
                }
                itemView.setScaleX(0.95f);
                itemView.setScaleY(0.95f);
                break;
            }
            case 1: {
                final ChoiceOptions navAdapter = (ChoiceOptions) adapter;
                final OptionViewHolder navHolder = (OptionViewHolder) payload;
                final MenuEntry navItem = (MenuEntry) extra;

                // updateTextStyle runs on both gain and loss. setSelected on the label is what
                // lets a TextView marquee scroll when its layout asks for one.
                navAdapter.updateTextStyle(hasFocus, navHolder);
                final TextView title = navHolder.label;
                if (hasFocus) {
                    title.setSelected(true);
                    ((ItemClickHandler) navAdapter.values).invoke(pos, navItem, false);
                    break;
                }
                title.setSelected(false);
                break;
            }
            // Here the payload is the model and the extra is the holder, the reverse of case 0.
            // Only the cover image is scaled and given the focused background.
            case 2: {
                final CardAdapter cardAdapter = (CardAdapter) adapter;
                final CastModel castModel = (CastModel) payload;
                final View card = ((MovieCreditHolder) extra).coverImage;
                if (hasFocus) {
                    ((ItemClickHandler) cardAdapter.listener).invoke(castModel, pos, false);
                    card.setScaleX(1.0f);
                    card.setScaleY(1.0f);
                    card.setBackgroundResource(R.drawable.bg_cast_focused);
                    break;
                }
                card.setScaleX(0.9f);
                card.setScaleY(0.9f);
                card.setBackgroundResource(R.color.transparent);
                break;
            }
            // Episode list: model in payload, holder in extra. The background swap marks focus,
            // and the listener hears only the gain.
            case 3: {
                final EpisodeAdapter episodeAdapter = (EpisodeAdapter) adapter;
                final EpisodeModel episodeModel = (EpisodeModel) payload;
                final EpisodeHolder episodeHolder = (EpisodeHolder) extra;

                final TextView title = episodeHolder.titleView;
                final View card = episodeHolder.itemView;
                if (hasFocus) {
                    episodeAdapter.listener.invoke(episodeModel, pos, false);
                    card.setBackgroundResource(R.drawable.bg_card_focused);
                    title.setSelected(true);
                    break;
                }
                card.setBackgroundResource(R.drawable.bg_card);
                title.setSelected(false);
                break;
            }
            // Episode grid: only the card background changes, and the listener is notified on
            // gain.
            case 4: {
                final SeriesEpisodeAdapter gridAdapter = (SeriesEpisodeAdapter) adapter;
                final EpisodeModel episodeModel = (EpisodeModel) payload;
                final View itemView = ((EpisodeCardHolder) extra).itemView;
                if (hasFocus) {
                    ((ItemClickHandler) gridAdapter.itemListener).invoke(episodeModel, pos, false);
                    itemView.setBackgroundResource(R.drawable.bg_card_focused);
                    break;
                }
                itemView.setBackgroundResource(R.drawable.bg_card);
                break;
            }
            // Catch-up programme: focus only toggles the title marquee and notifies on gain.
            case 5: {
                final CatchUpEpgAdapter epgAdapter = (CatchUpEpgAdapter) adapter;
                final CatchUpEpg catchUpEpg = (CatchUpEpg) payload;
                final TextView title = ((ChannelHolder) extra).titleText;
                if (hasFocus) {
                    epgAdapter.listener.invoke(catchUpEpg, pos, false);
                    title.setSelected(true);
                    break;
                }
                title.setSelected(false);
                break;
            }
            // Focus here only restyles the row and notifies. selectedPosition changes only on
            // click in ClickListener, so the focused row and the selected row can differ.
            case 6: {
                final CategoryAdapter guideAdapter = (CategoryAdapter) adapter;
                final CategoryViewHolder categoryHolder = (CategoryViewHolder) payload;
                final View itemView = categoryHolder.itemView;
                final TextView title = categoryHolder.nameText;
                final CategoryModel categoryModel = (CategoryModel) extra;
                final Function3 listener = guideAdapter.listener;
                if (hasFocus) {
                    title.setSelected(true);
                    listener.invoke(categoryModel, pos, false);
                    itemView.setBackgroundResource(R.drawable.bg_item_selected);
                    break;
                }
                itemView.setBackgroundResource(android.R.color.transparent);
                title.setSelected(false);
                break;
            }
            // Channel list row: the SelectionCallback gets false for both of its flags while focus
            // is moving.
            case 7: {
                final CatalogAdapter listAdapter = (CatalogAdapter) adapter;
                final ChannelHolder channelHolder = (ChannelHolder) payload;
                final TextView title = channelHolder.nameView;
                final View itemView = channelHolder.itemView;
                final EPGChannel channel = (EPGChannel) extra;
                if (hasFocus) {
                    itemView.setBackgroundResource(R.drawable.bg_item_selected);
                    ((SelectionCallback) listAdapter.callback).onResult(channel, pos, false, false);
                    title.setSelected(true);
                    break;
                }
                itemView.setBackgroundResource(android.R.color.transparent);
                title.setSelected(false);
                break;
            }
            // Channel card: on losing focus the card background is also reset, which the gain path
            // leaves as it is.
            case 8: {
                final CardAdapter cardAdapter = (CardAdapter) adapter;
                final ChannelViewHolder channelCardHolder = (ChannelViewHolder) payload;
                final TextView title = channelCardHolder.nameText;
                final View itemView = channelCardHolder.itemView;
                final EPGChannel channel = (EPGChannel) extra;
                if (hasFocus) {
                    itemView.setScaleX(1.0f);
                    itemView.setScaleY(1.0f);
                    title.setSelected(true);
                    ((ContentSelectListener) cardAdapter.listener).onAction(channel, pos, false);
                    break;
                }
                itemView.setScaleX(0.95f);
                itemView.setScaleY(0.95f);
                title.setSelected(false);
                itemView.setBackgroundResource(R.drawable.bg_channel_card);
                break;
            }
            // Series card: scaling and the background apply to the cover image, not the whole item
            // view.
            case 9: {
                final CardAdapter cardAdapter = (CardAdapter) adapter;
                final SeriesViewHolder seriesHolder = (SeriesViewHolder) payload;
                final TextView title = seriesHolder.titleText;
                final View card = seriesHolder.coverImage;
                final SeriesModel seriesModel = (SeriesModel) extra;
                if (hasFocus) {
                    card.setScaleX(1.0f);
                    card.setScaleY(1.0f);
                    title.setSelected(true);
                    card.setBackgroundResource(R.drawable.bg_card_focused);
                    ((ContentSelectListener) cardAdapter.listener).onAction(seriesModel, pos, false);
                    break;
                }
                card.setScaleX(0.95f);
                card.setScaleY(0.95f);
                title.setSelected(false);
                card.setBackgroundResource(R.drawable.bg_card);
                break;
            }
            case 10: {
                final CategoryCountAdapter categoryAdapter = (CategoryCountAdapter) adapter;
                final CategoryModel categoryModel = (CategoryModel) payload;
                final CategoryViewHolder categoryHolder = (CategoryViewHolder) extra;
                final TextView title = categoryHolder.nameText;
                final View itemView = categoryHolder.itemView;
                if (hasFocus) {
                    categoryAdapter.listener.invoke(categoryModel, pos, false);
                    itemView.setBackgroundResource(R.drawable.bg_item_selected);
                    title.setSelected(true);
                    break;
                }
                itemView.setBackgroundResource(android.R.color.transparent);
                title.setSelected(false);
                break;
            }
            // Movie card: same styling as the series card, with a MovieModel as the extra.
            case 11: {
                final CardAdapter cardAdapter = (CardAdapter) adapter;
                final MovieCreditHolder movieHolder = (MovieCreditHolder) payload;
                final TextView title = movieHolder.nameText;
                final View card = movieHolder.coverImage;
                final MovieModel movieModel = (MovieModel) extra;
                if (hasFocus) {
                    card.setScaleX(1.0f);
                    card.setScaleY(1.0f);
                    title.setSelected(true);
                    card.setBackgroundResource(R.drawable.bg_card_focused);
                    ((ContentSelectListener) cardAdapter.listener).onAction(movieModel, pos, false);
                    break;
                }
                card.setScaleX(0.95f);
                card.setScaleY(0.95f);
                title.setSelected(false);
                card.setBackgroundResource(R.drawable.bg_card);
                break;
            }
            // Reached by type 12 and any unmatched code. The background follows focus, and only
            // gaining focus notifies the season handler.
            default: {
                final CatalogAdapter listAdapter = (CatalogAdapter) adapter;
                final View itemView = ((ItemHolder) payload).itemView;
                final Season season = (Season) extra;
                if (hasFocus) {
                    itemView.setBackgroundResource(R.color.item_focused);
                }
                else {
                    itemView.setBackgroundResource(R.color.transparent);
                }

                if (hasFocus) {
                   ((SelectionHandler) listAdapter.callback).invoke(season, pos, false);
                }
                break;
            }
        }
    }
}
