package app.ui.browse;

import app.tv.catalog.CardAdapter;
import adapters.CastHolder;
import adapters.CatchUpEpgAdapter;
import adapters.CatchUpEpgHolder;
import app.tv.catalog.CategoryAdapter;
import adapters.CategoryHolder;
import adapters.ChannelCardHolder;
import app.tv.catalog.ChannelHolder;
import app.tv.catalog.EpisodeAdapter;
import adapters.EpisodeGridAdapter;
import adapters.EpisodeGridHolder;
import app.tv.catalog.EpisodeHolder;
import adapters.GuideCategoryAdapter;
import adapters.MovieHolder;
import adapters.SeasonHolder;
import adapters.SeriesHolder;
import adapters.SimpleListAdapter;

import android.view.View;
import android.widget.TextView;

import catchup.CatchupSelectListener;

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
import ixbeza.player4k.pages.NavAdapter;
import ixbeza.player4k.pages.NavHolder;
import ixbeza.player4k.pages.NavItem;
import ixbeza.player4k.pages.series.SeasonSelectListener;

import y1.W;
import y1.x_2;

public final class FocusListener implements View.OnFocusChangeListener {
    public final int type;
    public final x_2 target;
    public final Object payload;
    public final int position;
    public final Object extra;

    public FocusListener(PosterAdapter posterAdapter, int n, PosterHolder posterHolder, BaseModel baseModel) {
        this.type = 0;
        this.target = posterAdapter;
        this.position = n;
        this.payload = posterHolder;
        this.extra = baseModel;
    }

    public FocusListener(x_2 target, Object payload, int position, Object extra, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
        this.position = position;
        this.extra = extra;
    }

    public FocusListener(x_2 target, W holder, Serializable serializable, int position, int type) {
        this.type = type;
        this.target = target;
        this.payload = holder;
        this.extra = serializable;
        this.position = position;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int n = this.type;
        final int pos = this.position;
        final x_2 adapter = this.target;
        final Object payload = this.payload;
        final Object extra = this.extra;
        switch (n) {
            case 0: {
                final PosterAdapter posterAdapter = (PosterAdapter) adapter;
                final PosterHolder posterHolder = (PosterHolder) payload;
                final BaseModel baseModel = (BaseModel) extra;
                final View itemView = posterHolder.a;
                final FocusToggle onFocusLeft = posterAdapter.onFocusLeft;
                boolean atFirstItem = false;
                if (hasFocus && pos == 0) {
                    atFirstItem = true;
                }
                onFocusLeft.invoke(atFirstItem);
                final FocusToggle onFocusRight = posterAdapter.onFocusRight;
                boolean atFirstRow = false;
                if (hasFocus && posterAdapter.selectedPosition == 0) {
                    atFirstRow = true;
                }
                onFocusRight.invoke(atFirstRow);
                if (hasFocus) {
                    itemView.setScaleX(1.0f);
                    itemView.setScaleY(1.0f);
                    posterAdapter.clickListener.onItemSelected(pos, false, baseModel);
                    break;
                }
                itemView.setScaleX(0.95f);
                itemView.setScaleY(0.95f);
                break;
            }
            case 1: {
                final NavAdapter navAdapter = (NavAdapter) adapter;
                final NavHolder navHolder = (NavHolder) payload;
                final NavItem navItem = (NavItem) extra;

                navAdapter.updateFocus(hasFocus, navHolder);
                final TextView title = navHolder.title;
                if (hasFocus) {
                    title.setSelected(true);
                    ((ItemClickHandler) navAdapter.listener).onItemSelected(pos, navItem, false);
                    break;
                }
                title.setSelected(false);
                break;
            }
            case 2: {
                final CardAdapter cardAdapter = (CardAdapter) adapter;
                final CastModel castModel = (CastModel) payload;
                final View card = ((CastHolder) extra).card;
                if (hasFocus) {
                    ((ItemClickHandler) cardAdapter.listener).onItemSelected(castModel, pos, false);
                    card.setScaleX(1.0f);
                    card.setScaleY(1.0f);
                    card.setBackgroundResource(2131230899);
                    break;
                }
                card.setScaleX(0.9f);
                card.setScaleY(0.9f);
                card.setBackgroundResource(2131100555);
                break;
            }
            case 3: {
                final EpisodeAdapter episodeAdapter = (EpisodeAdapter) adapter;
                final EpisodeModel episodeModel = (EpisodeModel) payload;
                final EpisodeHolder episodeHolder = (EpisodeHolder) extra;

                final TextView title = episodeHolder.title;
                final View card = episodeHolder.card;
                if (hasFocus) {
                    episodeAdapter.listener.onItemSelected(episodeModel, pos, false);
                    card.setBackgroundResource(2131231299);
                    title.setSelected(true);
                    break;
                }
                card.setBackgroundResource(2131231296);
                title.setSelected(false);
                break;
            }
            case 4: {
                final EpisodeGridAdapter gridAdapter = (EpisodeGridAdapter) adapter;
                final EpisodeModel episodeModel = (EpisodeModel) payload;
                final View itemView = ((EpisodeGridHolder) extra).a;
                if (hasFocus) {
                    ((ItemClickHandler) gridAdapter.itemListener).onItemSelected(episodeModel, pos, false);
                    itemView.setBackgroundResource(2131231299);
                    break;
                }
                itemView.setBackgroundResource(2131231296);
                break;
            }
            case 5: {
                final CatchUpEpgAdapter epgAdapter = (CatchUpEpgAdapter) adapter;
                final CatchUpEpg catchUpEpg = (CatchUpEpg) payload;
                final TextView title = ((CatchUpEpgHolder) extra).title;
                if (hasFocus) {
                    epgAdapter.listener.onItemSelected(catchUpEpg, pos, false);
                    title.setSelected(true);
                    break;
                }
                title.setSelected(false);
                break;
            }
            case 6: {
                final GuideCategoryAdapter guideAdapter = (GuideCategoryAdapter) adapter;
                final CategoryHolder categoryHolder = (CategoryHolder) payload;
                final View itemView = categoryHolder.a;
                final TextView title = categoryHolder.title;
                final CategoryModel categoryModel = (CategoryModel) extra;
                final CatchupSelectListener listener = guideAdapter.listener;
                if (hasFocus) {
                    title.setSelected(true);
                    listener.onItemSelected(categoryModel, pos, false);
                    itemView.setBackgroundResource(2131231183);
                    break;
                }
                itemView.setBackgroundResource(android.R.color.transparent);
                title.setSelected(false);
                break;
            }
            case 7: {
                final SimpleListAdapter listAdapter = (SimpleListAdapter) adapter;
                final ChannelHolder channelHolder = (ChannelHolder) payload;
                final TextView title = channelHolder.title;
                final View itemView = channelHolder.a;
                final EPGChannel ePGChannel = (EPGChannel) extra;
                if (hasFocus) {
                    itemView.setBackgroundResource(2131231183);
                    ((SelectionCallback) listAdapter.callback).onChannelSelected(ePGChannel, pos, false, false);
                    title.setSelected(true);
                    break;
                }
                itemView.setBackgroundResource(android.R.color.transparent);
                title.setSelected(false);
                break;
            }
            case 8: {
                final CardAdapter cardAdapter = (CardAdapter) adapter;
                final ChannelCardHolder channelCardHolder = (ChannelCardHolder) payload;
                final TextView title = channelCardHolder.title;
                final View itemView = channelCardHolder.a;
                final EPGChannel ePGChannel = (EPGChannel) extra;
                if (hasFocus) {
                    itemView.setScaleX(1.0f);
                    itemView.setScaleY(1.0f);
                    title.setSelected(true);
                    ((ContentSelectListener) cardAdapter.listener).onItemSelected(ePGChannel, pos, false);
                    break;
                }
                itemView.setScaleX(0.95f);
                itemView.setScaleY(0.95f);
                title.setSelected(false);
                itemView.setBackgroundResource(2131231301);
                break;
            }
            case 9: {
                final CardAdapter cardAdapter = (CardAdapter) adapter;
                final SeriesHolder seriesHolder = (SeriesHolder) payload;
                final TextView title = seriesHolder.title;
                final View card = seriesHolder.card;
                final SeriesModel seriesModel = (SeriesModel) extra;
                if (hasFocus) {
                    card.setScaleX(1.0f);
                    card.setScaleY(1.0f);
                    title.setSelected(true);
                    card.setBackgroundResource(2131231299);
                    ((ContentSelectListener) cardAdapter.listener).onItemSelected(seriesModel, pos, false);
                    break;
                }
                card.setScaleX(0.95f);
                card.setScaleY(0.95f);
                title.setSelected(false);
                card.setBackgroundResource(2131231296);
                break;
            }
            case 10: {
                final CategoryAdapter categoryAdapter = (CategoryAdapter) adapter;
                final CategoryModel categoryModel = (CategoryModel) payload;
                final CategoryHolder categoryHolder = (CategoryHolder) extra;
                final TextView title = categoryHolder.title;
                final View itemView = categoryHolder.a;
                if (hasFocus) {
                    categoryAdapter.listener.onItemSelected(categoryModel, pos, false);
                    itemView.setBackgroundResource(2131231183);
                    title.setSelected(true);
                    break;
                }
                itemView.setBackgroundResource(android.R.color.transparent);
                title.setSelected(false);
                break;
            }
            case 11: {
                final CardAdapter cardAdapter = (CardAdapter) adapter;
                final MovieHolder movieHolder = (MovieHolder) payload;
                final TextView title = movieHolder.title;
                final View card = movieHolder.card;
                final MovieModel movieModel = (MovieModel) extra;
                if (hasFocus) {
                    card.setScaleX(1.0f);
                    card.setScaleY(1.0f);
                    title.setSelected(true);
                    card.setBackgroundResource(2131231299);
                    ((ContentSelectListener) cardAdapter.listener).onItemSelected(movieModel, pos, false);
                    break;
                }
                card.setScaleX(0.95f);
                card.setScaleY(0.95f);
                title.setSelected(false);
                card.setBackgroundResource(2131231296);
                break;
            }
            default: {
                final SimpleListAdapter listAdapter = (SimpleListAdapter) adapter;
                final View itemView = ((SeasonHolder) payload).a;
                final Season season = (Season) extra;
                if (hasFocus) {
                    itemView.setBackgroundResource(2131100560);
                }
                else {
                    itemView.setBackgroundResource(2131100555);
                }

                if (hasFocus) {
                   ((SeasonSelectListener) listAdapter.callback).onItemSelected(season, pos, false);
                }
                break;
            }
        }
    }
}
