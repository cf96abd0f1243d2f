package app.movie.player;

import catalog.MovieAdapter;

import functions.Callback0;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import ixbeza.player4k.base.BaseFragment;
import ixbeza.player4k.pages.series.SeriesDetailFragment2;

public final class DataChangeListener implements RealmChangeListener {
    // 0: movie list fragment, otherwise: series fragment
    public final int kind;
    public final BaseFragment fragment;
    public final Callback0 callback;

    public DataChangeListener(BaseFragment fragment, Callback0 callback, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final void onChange(Object obj) {
        switch (kind) {
            case 0:
                {
                    RealmResults adapter = (RealmResults) obj;
                    MovieAdapter movieAdapter = ((MovieListFragment) this.fragment).movieAdapter;
                    if (movieAdapter != null) {
                        if (movieAdapter.autoUpdate) {
                            if (movieAdapter.isDataValid()) {
                                movieAdapter.removeListener(movieAdapter.data);
                            }
                            if (adapter != null) {
                                movieAdapter.addListener(adapter);
                            }
                        }
                        movieAdapter.data = adapter;
                        movieAdapter.d();
                    }
                    Callback0 callback = this.callback;
                    if (callback != null) {
                        callback.invoke();
                    }
                    return;
                }
            default:
                {
                    RealmResults adapter = (RealmResults) obj;
                    MovieAdapter movieAdapter = ((SeriesDetailFragment2) this.fragment).seriesAdapter;
                    if (movieAdapter != null) {
                        if (movieAdapter.autoUpdate) {
                            if (movieAdapter.isDataValid()) {
                                movieAdapter.removeListener(movieAdapter.data);
                            }
                            if (adapter != null) {
                                movieAdapter.addListener(adapter);
                            }
                        }
                        movieAdapter.data = adapter;
                        movieAdapter.d();
                    }
                    Callback0 callback = this.callback;
                    if (callback != null) {
                        callback.invoke();
                    }
                    return;
                }
        }
    }
}
