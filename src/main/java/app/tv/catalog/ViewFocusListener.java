package app.tv.catalog;

import android.os.SystemClock;
import android.view.View;

import androidx.leanback.widget.SharedCallbacks;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.dispatch.DispatchRunnable;
import app.movie.player.MovieListFragment;
import app.versions.DispatchWrapper;
import ixbeza.player4k.R;
import ixbeza.player4k.models.MovieModel;
import ixbeza.player4k.models.SeriesModel;
import ixbeza.player4k.pages.series.SeriesListFragment;

/**
 * Focus changes of a row, by kind: 0 a catch-up day (CatalogAdapter), 1 an item action (EpgAdapter),
 * 2 a playlist tile (PlaylistAdapter), 3 a series poster and 5 a movie poster (RealmItemAdapter),
 * 4 a colour swatch (OptionAdapter), any other kind a check row (CardAdapter).
 */
public final class ViewFocusListener implements View.OnFocusChangeListener {
    /** Token of the movie preview posted on MovieListFragment's handler (one pending at a time). */
    public static final Object MOVIE_PREVIEW = new Object();
    /** Delay before a focused poster's details are fetched, so that scrolling past posters fetches nothing. */
    public static final long PREVIEW_DELAY = 500L;

    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int position;
    public final int kind;

    public ViewFocusListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0: {
                // The day row's colour, indicator and the handler's focus call.
                ((CatalogAdapter) adapter).updateItemState((ItemHolder) holder, position, hasFocus);
                return;
            }
            case 1: {
                ItemHolder h = (ItemHolder) holder;
                h.itemView.setBackgroundResource(hasFocus ? R.color.item_focused : R.color.transparent);
                h.titleView.setSelected(hasFocus);
                return;
            }
            case 2: {
                PlaylistAdapter playlistAdapter = (PlaylistAdapter) adapter;
                ProviderHolder h = (ProviderHolder) holder;
                h.titleText.setSelected(hasFocus);
                if (hasFocus) {
                    // null stands for the "add playlist" tile after the last playlist.
                    List items = playlistAdapter.items;
                    Object item = position < items.size() ? items.get(position) : null;
                    playlistAdapter.clickListener.invoke(item, position, Boolean.FALSE);
                }
                return;
            }
            case 3: {
                RealmItemAdapter gridAdapter = (RealmItemAdapter) adapter;
                setPosterFocused(hasFocus);
                if (!hasFocus) {
                    return;
                }
                SeriesListFragment fragment = (SeriesListFragment) ((SharedCallbacks) gridAdapter.listener).target;
                SeriesModel series = (SeriesModel) gridAdapter.getItem(position);
                fragment.seriesPosition = position;
                fragment.focusedColumn = 1;
                fragment.selectedPositions[1] = position;
                if (series == null || fragment.uiHandler == null) {
                    return;
                }
                // Only the last focused series is fetched: the pending preview is replaced.
                if (fragment.disposables != null) {
                    fragment.uiHandler.removeCallbacks(fragment.disposables);
                }
                fragment.disposables = new DispatchRunnable(fragment, 22, series);
                fragment.uiHandler.postDelayed(fragment.disposables, PREVIEW_DELAY);
                return;
            }
            case 4: {
                // A focused colour is reported unchecked; a click reports it checked.
                if (hasFocus) {
                    ((OptionAdapter) adapter).listener.invoke(position, Boolean.FALSE);
                }
                return;
            }
            case 5: {
                RealmItemAdapter gridAdapter = (RealmItemAdapter) adapter;
                setPosterFocused(hasFocus);
                if (!hasFocus) {
                    return;
                }
                MovieListFragment fragment = (MovieListFragment) ((DispatchWrapper) gridAdapter.listener).target;
                MovieModel movie = (MovieModel) gridAdapter.getItem(position);
                fragment.moviePosition = position;
                fragment.focusedList = 1;
                fragment.selectedPositions[1] = position;
                if (movie == null || fragment.handler == null) {
                    return;
                }
                fragment.handler.removeCallbacksAndMessages(MOVIE_PREVIEW);
                fragment.handler.postAtTime(new DispatchRunnable(fragment, 8, movie), MOVIE_PREVIEW,
                        SystemClock.uptimeMillis() + PREVIEW_DELAY);
                return;
            }
            default: {
                CheckedTextHolder h = (CheckedTextHolder) holder;
                h.itemView.setBackgroundResource(hasFocus ? R.color.item_focused : R.color.transparent);
                h.checkedView.setSelected(hasFocus);
                return;
            }
        }
    }

    /** Focused posters are full size on the focused card background, the others a little smaller. */
    private void setPosterFocused(boolean hasFocus) {
        View card = holder.itemView;
        card.setScaleX(hasFocus ? 1.0f : 0.95f);
        card.setScaleY(hasFocus ? 1.0f : 0.95f);
        card.setBackgroundResource(hasFocus ? R.drawable.bg_card_focused : R.drawable.bg_card);
    }
}
