/*
 * Refreshes the movie list when a completion is reported through DispatchWrapper, whose target
 * must be a MovieListFragment. Both kinds run the same steps: rebuild the category snapshot,
 * re-query the current category, and copy the stored favorite movies into the helper.
 */
package app.movie.player;

import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.base.helper.CompletionListener;

import app.versions.DispatchWrapper;

public final class ReloadCallback implements CompletionListener {

    public final int kind;
    public final DispatchWrapper owner;

    public ReloadCallback(DispatchWrapper owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onComplete() {
        switch (kind) {
            case 0:
                {
                    MovieListFragment fragment = (MovieListFragment) this.owner.target;
                    fragment.reloadMovies();
                    // Passing null means DataChangeListener only updates the adapter and runs no
                    // follow-up.
                    fragment.fetchCategoryMovies(null);
                    fragment.helper.setFavoriteMovies(AppSettings.getInstance(fragment.getContext()).getFavoriteMovies());
                    return;
                }
            default:
                {
                    MovieListFragment fragment = (MovieListFragment) this.owner.target;
                    fragment.reloadMovies();
                    fragment.fetchCategoryMovies(null);
                    fragment.helper.setFavoriteMovies(AppSettings.getInstance(fragment.getContext()).getFavoriteMovies());
                    return;
                }
        }
    }
}
