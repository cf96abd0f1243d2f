/*
 * Toggles an item's favourite state on long press. It reads the flag on the model and asks
 * AppSettings to set the opposite value for the item's name. The Realm item and the adapter are
 * captured at bind time. The fragment whose context AppSettings needs is the target of the
 * adapter's listener, and each change hands over a reload callback built around that listener.
 * Every path returns true, so the press never falls through to a click.
 */
package app.tv.catalog;

import android.view.View;

import java.util.ArrayList;

import androidx.leanback.widget.SharedCallbacks;
import app.versions.DispatchWrapper;
import io.realm.RealmObject;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.base.ScKitConfig;
import ixbeza.player4k.models.CategoryModel;
import ixbeza.player4k.models.MovieModel;
import ixbeza.player4k.models.SeriesModel;
import ixbeza.player4k.pages.series.SeriesListFragment;
import ixbeza.player4k.pages.series.SeriesReloadCallback;
import app.movie.player.MovieListFragment;
import app.movie.player.ReloadCallback;

/**
 * A long press toggles favourite status. Mode 0 handles a series and any other mode a movie. The
 * adapter's listener must be a SharedCallbacks for series and a DispatchWrapper for movies.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final RealmItemAdapter adapter;
    public final RealmObject item;
    /**
     * Selects the branch in onLongClick; the item must be a SeriesModel for 0 and a MovieModel
     * otherwise, or the cast fails.
     */
    public final int mode;

    public ItemLongClickListener(RealmItemAdapter adapter, RealmObject item, int position, int mode) {
        this.mode=mode;
 	this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
	 switch(mode) {
	case 0:
		{		
   RealmItemAdapter adapter = this.adapter;
        SeriesModel seriesModel = (SeriesModel) this.item;
 // The flag is read from the model as it stands at press time, so one handler both removes a
 // favourite and adds a non-favourite.
 if (seriesModel.isIs_favorite()) {
            SharedCallbacks seriesListener = (SharedCallbacks) adapter.listener;

            SeriesListFragment seriesFragment = (SeriesListFragment) seriesListener.target;

            // Series removal passes 0 to its callback and series addition passes 1; movie removal
            // passes 1 and movie addition passes 0.
            SeriesReloadCallback seriesReloadCallback = new SeriesReloadCallback(seriesListener, 0);

 	// The change is addressed by series name, not by the model object itself.
 	AppSettings.getInstance(seriesFragment.getContext())
                    .setSeriesFavorite(seriesModel.getName(), false, seriesReloadCallback);
		
        } else {
            // Add to favorite
            SharedCallbacks seriesListener = (SharedCallbacks) adapter.listener;

            SeriesListFragment seriesFragment = (SeriesListFragment) seriesListener.target;

            SeriesReloadCallback seriesReloadCallback = new SeriesReloadCallback(seriesListener, 1);

 	AppSettings.getInstance(seriesFragment.getContext())
                    .setSeriesFavorite(seriesModel.getName(), true, seriesReloadCallback);
        }

        return true;
     }
 default:
{


	RealmItemAdapter adapter = this.adapter;
        MovieModel movieModel = (MovieModel) this.item;
        // Long click pressed
        if (movieModel.isIs_favorite()) {

            // remove from favorite
            DispatchWrapper movieFragmentCallback = (DispatchWrapper) adapter.listener;

            MovieListFragment movieFragment = (MovieListFragment) movieFragmentCallback.target;

            ReloadCallback reloadCallback = new ReloadCallback(movieFragmentCallback, 1);

 	AppSettings.getInstance(movieFragment.getContext())
                    .setMovieFavorite(movieModel.getName(), false, reloadCallback);

        } else {
            // add to favorite
            DispatchWrapper movieFragmentCallback = (DispatchWrapper) adapter.listener;

            // Read from the static configuration at press time, not cached by this listener.
            ArrayList adultVodCategoryIds = ScKitConfig.adultVodCategoryIds;

            MovieListFragment movieFragment = (MovieListFragment) movieFragmentCallback.target;

            // Adding is skipped when the current category's id is in adultVodCategoryIds, but the press
            // is still consumed. categoryIndex must be a valid index into categories.
            if (!adultVodCategoryIds.contains(((CategoryModel) movieFragment.categories.get(movieFragment.categoryIndex)).getId())) {

                ReloadCallback reloadCallback = new ReloadCallback(movieFragmentCallback, 0);

 	AppSettings.getInstance(movieFragment.getContext())
                        .setMovieFavorite(movieModel.getName(), true, reloadCallback);
         }
        }
	return true;	
  }
}
}
}
