/*
 * Reacts to a change in a Realm query result by handing the new RealmResults to the PosterAdapter
 * of a row's horizontal grid, asking it to rebind, and setting the visibility of the grid and the
 * row's emptyView from whether the results are empty. The holder supplies both views, so its grid
 * and emptyView fields must be assigned before the first change arrives.
 */
package app.ui.browse;

import android.view.View;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import ixbeza.player4k.base.view.LiveHorizontalGridView;

public final class ListUpdateListener implements RealmChangeListener {

    /**
     * Every branch of onChange runs the same steps, so the value stored here does not change what
     * happens.
     */
    public final int kind;
     public final LiveRowViewHolder holder;

     public ListUpdateListener(LiveRowViewHolder liveRowViewHolder, int kind) {
        this.kind = kind;
        this.holder = liveRowViewHolder;
    }

    @Override
    public final void onChange(Object changed) {
        switch (this.kind){
            case 0:{
                // Realm passes the updated results as the changed object; anything else fails this
                // cast with ClassCastException.
                RealmResults results = (RealmResults)changed;
                LiveHorizontalGridView horizontalMovieList = holder.grid;
                View noMoviesTv = holder.emptyView;
                // The grid's adapter must already be a PosterAdapter; a null grid or another
                // adapter type throws here before any view changes.
                PosterAdapter posterAdapter = (PosterAdapter) horizontalMovieList.getAdapter();
                posterAdapter.items = results;
                // The whole list is swapped in, so a full notifyDataSetChanged is used rather than
                // item-level notifications.
                posterAdapter.notifyDataSetChanged();
                if(results.isEmpty()){
                    horizontalMovieList.setVisibility(View.GONE);

                    noMoviesTv.setVisibility(View.GONE);
                }
                else{
                    horizontalMovieList.setVisibility(View.VISIBLE);
                    noMoviesTv.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 1:{
                RealmResults results = (RealmResults)changed;
                LiveHorizontalGridView horizontalMovieList = holder.grid;
                View noMoviesTv = holder.emptyView;
                PosterAdapter posterAdapter = (PosterAdapter) horizontalMovieList.getAdapter();
                posterAdapter.items = results;
                posterAdapter.notifyDataSetChanged();
                if(results.isEmpty()){
                    horizontalMovieList.setVisibility(View.GONE);

                    noMoviesTv.setVisibility(View.GONE);
                }
                else{
                    horizontalMovieList.setVisibility(View.VISIBLE);
                    noMoviesTv.setVisibility(View.VISIBLE);
                }
                break;
            }
            default:{
                RealmResults results = (RealmResults)changed;
                LiveHorizontalGridView horizontalMovieList = holder.grid;
                View noMoviesTv = holder.emptyView;
                PosterAdapter posterAdapter = (PosterAdapter) horizontalMovieList.getAdapter();
                posterAdapter.items = results;
                posterAdapter.notifyDataSetChanged();
                if(results.isEmpty()){
                    horizontalMovieList.setVisibility(View.GONE);

                    noMoviesTv.setVisibility(View.GONE);
                }
                else{
                    horizontalMovieList.setVisibility(View.VISIBLE);
                    noMoviesTv.setVisibility(View.VISIBLE);
                }
                break;
            }
        }

    }
}
