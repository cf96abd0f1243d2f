package livetv;

import kotlin.jvm.functions.Function0;

import app.movie.player.MovieListFragment;
import app.tv.catalog.RealmItemAdapter;

/**
 * Runs when a list query's results have arrived (DataChangeListener), then hands on to next (may be
 * null). Kind 2: MovieListFragment's category movies: the grid's selection is cleared and the
 * preview shows the first movie of the category.
 */
public final class ChainedCallback implements Function0 {
    public final Object target;
    public final int kind;
    public final Function0 next;

    public ChainedCallback(Object target, int kind, Function0 next) {
        this.target = target;
        this.kind = kind;
        this.next = next;
    }

    @Override
    public Object invoke() {
        MovieListFragment fragment = (MovieListFragment) this.target;
        RealmItemAdapter adapter = fragment.movieAdapter;
        if (adapter != null) {
            int previous = adapter.selectedPosition;
            adapter.selectedPosition = -1;
            adapter.notifyItemChanged(previous);
        }
        fragment.refreshDetail();
        if (this.next != null) {
            this.next.invoke();
        }
        return null;
    }
}
