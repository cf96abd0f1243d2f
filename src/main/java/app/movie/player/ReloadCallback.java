package app.movie.player;

import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.base.helper.ListCallback;

import app.versions.DispatchWrapper;

public final class ReloadCallback implements ListCallback {

    public final int kind;
    public final DispatchWrapper owner;

    public ReloadCallback(DispatchWrapper owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        switch (kind) {
            case 0:
                {
                    MovieListFragment fragment = (MovieListFragment) this.owner.target;
                    fragment.reloadMovies();
                    fragment.fetchCategoryMovies(null);
                    fragment.helper.setSyncState(AppSettings.getInstance(fragment.j()).getSyncState());
                    return;
                }
            default:
                {
                    MovieListFragment fragment = (MovieListFragment) this.owner.target;
                    fragment.reloadMovies();
                    fragment.fetchCategoryMovies(null);
                    fragment.helper.setSyncState(AppSettings.getInstance(fragment.j()).getSyncState());
                    return;
                }
        }
    }
}
