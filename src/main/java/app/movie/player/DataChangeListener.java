/*
 * Reacts to a Realm query result changing by putting the new results into the adapter of the
 * fragment it was built for, then running an optional follow-up callback. The kind value picks the
 * fragment: 0 casts it to MovieListFragment and uses movieAdapter, and any other value casts it to
 * SeriesListFragment and uses seriesAdapter. Both branches otherwise run the same steps. When the
 * adapter auto-updates, its listener is detached from the old results before one is attached to
 * the new results, so the adapter follows one result set at a time.
 */
package app.movie.player;

import app.tv.catalog.RealmItemAdapter;

import kotlin.jvm.functions.Function0;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import ixbeza.player4k.base.BaseFragment;
import ixbeza.player4k.pages.series.SeriesListFragment;

public final class DataChangeListener implements RealmChangeListener {
    // 0: movie list fragment, otherwise: series fragment
    public final int kind;
    /**
     * Must be a MovieListFragment when kind is 0 and a SeriesListFragment otherwise, or the cast
     * in onChange throws ClassCastException.
     */
    public final BaseFragment fragment;
    /**
     * May be null, in which case onChange only refreshes the adapter.
     */
    public final Function0 callback;

    public DataChangeListener(BaseFragment fragment, Function0 callback, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final void onChange(Object newResults) {
        switch (kind) {
            case 0:
                {
                    RealmResults results = (RealmResults) newResults;
                    RealmItemAdapter movieAdapter = ((MovieListFragment) this.fragment).movieAdapter;
                    if (movieAdapter != null) {
                        if (movieAdapter.autoUpdate) {
                            if (movieAdapter.isDataValid()) {
                                // The previous results are unhooked only when isDataValid reports
                                // them usable, before the new set replaces them.
                                movieAdapter.removeChangeListener(movieAdapter.items);
                            }
                            if (results != null) {
                                movieAdapter.addChangeListener(results);
                            }
                        }
                        // Assigned even when the new results are null; notifyDataSetChanged then
                        // makes the list redraw from whatever set is now held.
                        movieAdapter.items = results;
                        movieAdapter.notifyDataSetChanged();
                    }
                    // Runs after the adapter has been updated, and also runs when the fragment has
                    // no adapter yet.
                    Function0 callback = this.callback;
                    if (callback != null) {
                        callback.invoke();
                    }
                    return;
                }
            default:
                {
                    RealmResults results = (RealmResults) newResults;
                    RealmItemAdapter seriesAdapter = ((SeriesListFragment) this.fragment).seriesAdapter;
                    if (seriesAdapter != null) {
                        if (seriesAdapter.autoUpdate) {
                            if (seriesAdapter.isDataValid()) {
                                seriesAdapter.removeChangeListener(seriesAdapter.items);
                            }
                            if (results != null) {
                                seriesAdapter.addChangeListener(results);
                            }
                        }
                        seriesAdapter.items = results;
                        seriesAdapter.notifyDataSetChanged();
                    }
                    Function0 callback = this.callback;
                    if (callback != null) {
                        callback.invoke();
                    }
                    return;
                }
        }
    }
}
