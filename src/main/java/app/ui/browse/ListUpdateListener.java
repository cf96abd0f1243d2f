package app.ui.browse;

import android.view.View;

import io.realm.H_2;
import io.realm.T_2;

import ixbeza.player4k.base.view.LiveHorizontalGridView;

/**
 * Replaces the poster adapter's items with the new results and redraws the whole row. All kinds
 * run identical code.
 */
public final class ListUpdateListener implements H_2 {

    public final int kind;
     public final LiveRowViewHolder holder;

     public ListUpdateListener(LiveRowViewHolder liveRowViewHolder, int kind) {
        this.kind = kind;
        this.holder = liveRowViewHolder;
    }

    @Override
    public final void a(Object obj) {
        switch (this.kind){
            case 0:{
                T_2 results = (T_2)obj;
                LiveHorizontalGridView horizontalMovieList = holder.grid;
                View noMoviesTv = holder.emptyView;
                PosterAdapter posterAdapter = (PosterAdapter) horizontalMovieList.getAdapter();
                posterAdapter.items = results;
                posterAdapter.notifyDataSetChanged();
                // Both views always get the same visibility: GONE for empty results and VISIBLE
                // otherwise.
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
                T_2 results = (T_2)obj;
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
                T_2 results = (T_2)obj;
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
