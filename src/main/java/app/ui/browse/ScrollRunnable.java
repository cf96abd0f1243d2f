/*
 * Runnable tasks picked by kind: kinds 0, 1, 2 and 4 scroll a grid to position and focus the item
 * there, kind 3 notifies listeners of an event, kind 5 passes a message to a receiver, and any
 * other kind reports an acquired DRM session. The two constructors store the same four fields and
 * differ only in argument order. position is an item index for the focus kinds, an event flag for
 * kind 3, the message argument for kind 5 and the session state for the DRM kind.
 */
package app.ui.browse;

import app.dispatch.DispatchRunnable;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import app.events.ListenerEntry;
import androidx.media3.common.util.ListenerSet;
import app.handlers.MessageReceiver;
import app.livetv.search.LiveSearchFragment;
import app.messages.MessageTarget;
import app.movie.player.MovieListFragment;
import app.player.ui.FragmentUtils;
import androidx.recyclerview.widget.RecyclerView;
import ixbeza.player4k.pages.series.SeriesListFragment;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

import ixbeza.player4k.base.view.LiveHorizontalGridView;
import ixbeza.player4k.base.view.LiveVerticalGridView;

// Deferred focus, listener and event tasks, the behaviour chosen by kind.
public final class ScrollRunnable implements Runnable {
    public final int kind;
    public final int position;
    public final Object target;
    public final Object extra;

    public ScrollRunnable(Object target, int position, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.extra = extra;
    }

    public ScrollRunnable(Object target, Object extra, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 scrolls the outer rows grid to position, then the inner row to the index
                // in focusIndex. focusIndex is a one-element array shared with the
                // DispatchRunnable posted below, so a reset to 0 here is what that task sees.
                DetailFragment detailFragment = (DetailFragment) this.target;
                int[] focusIndex = (int[]) this.extra;
                if (detailFragment.binding.rowsGrid.getLayoutManager() != null) {
                    detailFragment.binding.rowsGrid.getLayoutManager().scrollToPosition(this.position);
                }
                // The holder is null when the row is not laid out yet; then no inner scroll or
                // focus happens.
                LiveRowViewHolder liveRowViewHolder = (LiveRowViewHolder) detailFragment.binding.rowsGrid.findViewHolderForAdapterPosition(this.position);
                if (liveRowViewHolder != null) {
                    LiveHorizontalGridView rowGrid = liveRowViewHolder.grid;
                    // A row without an adapter, or an index past the row's end, e.g. 5 with 3
                    // items, falls back to item 0.
                    if (rowGrid.getAdapter() == null || rowGrid.getAdapter().getItemCount() <= focusIndex[0]) {
                        focusIndex[0] = 0;
                    }
                    if (rowGrid.getLayoutManager() != null) {
                        rowGrid.getLayoutManager().scrollToPosition(focusIndex[0]);
                    }
                    // Focus is handed to DispatchRunnable 100 ms later, after the scroll has had
                    // time to lay the row out.
                    rowGrid.postDelayed(new DispatchRunnable(liveRowViewHolder, 3, focusIndex), 100L);
                    return;
                }
                return;
            case 1:
                MovieListFragment movieListFragment = (MovieListFragment) this.target;
                LiveVerticalGridView movieGrid = (LiveVerticalGridView) this.extra;
                ArrayList allMovies = MovieListFragment.movieCategories;
                // requireNonNull throws NullPointerException if the grid has no layout manager.
                RecyclerView.LayoutManager movieLayoutManager = movieGrid.getLayoutManager();
                Objects.requireNonNull(movieLayoutManager);
                movieLayoutManager.scrollToPosition(this.position);
                // If the item is not bound yet, the holder is null and the miss is logged with the
                // focused list instead of focusing.
                RecyclerView.ViewHolder movieHolder = movieGrid.findViewHolderForAdapterPosition(this.position);
                if (movieHolder != null) {
                    movieHolder.itemView.requestFocus();
                    return;
                }
                Log.d("FocusState", FragmentUtils.startBuilder("ViewHolder for position ", this.position, " not found in GridView ").append(movieListFragment.focusedList).toString());
                return;
            case 2:
                LiveSearchFragment liveSearchFragment = (LiveSearchFragment) this.target;
                LiveHorizontalGridView searchRow = (LiveHorizontalGridView) this.extra;
                RecyclerView.LayoutManager searchLayoutManager = searchRow.getLayoutManager();
                Objects.requireNonNull(searchLayoutManager);
                searchLayoutManager.scrollToPosition(this.position);
                RecyclerView.ViewHolder searchHolder = searchRow.findViewHolderForAdapterPosition(this.position);
                if (searchHolder != null) {
                    searchHolder.itemView.requestFocus();
                    return;
                }
                Log.d("FocusState", FragmentUtils.startBuilder("ViewHolder for position ", this.position, " not found in GridView ").append(liveSearchFragment.activeTab).toString());
                return;
            case 3:
                // Kind 3 walks a snapshot of the copy-on-write set, so listeners added or removed
                // during an event do not disturb this loop. Released entries are skipped; each
                // live entry records the flag unless it is -1, is marked pending and then receives
                // the event.
                CopyOnWriteArraySet listeners = (CopyOnWriteArraySet) this.target;
                ListenerSet.Event listenerEvent = (ListenerSet.Event) this.extra;
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    ListenerEntry listenerEntry = (ListenerEntry) it.next();
                    if (!listenerEntry.released) {
                        int flag = this.position;
                        if (flag != -1) {
                            listenerEntry.flags.add(flag);
                        }
                        listenerEntry.pending = true;
                        listenerEvent.invoke(listenerEntry.listener);
                    }
                }
                return;
            case 4:
                SeriesListFragment seriesListFragment = (SeriesListFragment) this.target;
                LiveVerticalGridView seriesGrid = (LiveVerticalGridView) this.extra;
                ArrayList cachedCategories = SeriesListFragment.cachedCategories;
                RecyclerView.LayoutManager seriesLayoutManager = seriesGrid.getLayoutManager();
                Objects.requireNonNull(seriesLayoutManager);
                seriesLayoutManager.scrollToPosition(this.position);
                RecyclerView.ViewHolder seriesHolder = seriesGrid.findViewHolderForAdapterPosition(this.position);
                if (seriesHolder != null) {
                    seriesHolder.itemView.requestFocus();
                    return;
                }
                Log.d("FocusState", FragmentUtils.startBuilder("ViewHolder for position ", this.position, " not found in GridView ").append(seriesListFragment.focusedColumn).toString());
                return;
            case 5:
                ((MessageReceiver) ((MessageTarget) this.target).receiver).handleMessage(this.position, this.extra);
                return;
            default:
                // Default kind: reports the acquired session to the listener in extra, with the
                // dispatcher's window index and media period, and position as the state.
                DrmSessionEventListener.EventDispatcher drmEventSource = (DrmSessionEventListener.EventDispatcher) this.target;
                ((DrmSessionEventListener) this.extra).onDrmSessionAcquired(drmEventSource.windowIndex, drmEventSource.mediaPeriodId, this.position);
                return;
        }
    }
}
