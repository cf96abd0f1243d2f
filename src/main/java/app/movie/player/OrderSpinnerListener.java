/*
 * Handles selections in a drop-down for one of three owners, chosen by kind. For the movie list
 * (0) and the series list (other values), it stores the chosen position as the sort order under
 * "vod_order" or "series_order" and reloads. It does this only when the position differs from the
 * stored value, which also skips a reload when the spinner reports its initial selection. For a
 * popup list (1), it un-hides the list selection once a real position is picked.
 */
package app.movie.player;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import app.livetv.ui.DeferredTask;

import popup.DropDownList;
import popup.ListPopup;

import ixbeza.player4k.pages.series.SeriesListFragment;

public final class OrderSpinnerListener implements AdapterView.OnItemSelectedListener {

    // 0: movie list, 1: popup list, otherwise: series list
    public final int kind;
    /**
     * Must be a MovieListFragment, ListPopup or SeriesListFragment to match kind, or the cast
     * throws.
     */
    public final Object owner;

    public OrderSpinnerListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        Object owner = this.owner;
        switch (this.kind) {
            case 0:
                MovieListFragment fragment = (MovieListFragment) owner;
                if (((SharedPreferences) fragment.helper.store).getInt("vod_order", 1) != position) {
                    SharedPreferences.Editor editor = ((SharedPreferences) fragment.helper.store).edit();
                    // apply() writes to disk in the background but updates the in-memory
                    // preferences at once, so the vod_order read inside loadCategory already sees
                    // the new position.
                    editor.putInt("vod_order", position);
                    editor.apply();
                    fragment.loadCategory(null);
                    break;
                }
                break;
            case 1:
                // -1 is AdapterView.INVALID_POSITION, meaning no item is selected.
                if (position != -1) {
                    DropDownList dropDownList = ((ListPopup) owner).dropDownList;
                    if (dropDownList != null) {
                        dropDownList.setListSelectionHidden(false);
                        break;
                    }
                }
                break;
            default:
                SeriesListFragment seriesFragment = (SeriesListFragment) owner;
                if (((SharedPreferences) seriesFragment.helper.store).getInt("series_order", 1) != position) {
                    SharedPreferences.Editor seriesEditor = ((SharedPreferences) seriesFragment.helper.store).edit();
                    seriesEditor.putInt("series_order", position);
                    seriesEditor.apply();
                    seriesFragment.fetchSeries(new DeferredTask(10, seriesFragment));
                    break;
                }
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {

    }

}
