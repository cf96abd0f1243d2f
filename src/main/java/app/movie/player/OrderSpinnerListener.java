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
    public final Object owner;

    public OrderSpinnerListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        Object obj = this.owner;
        switch (this.kind) {
            case 0:
                MovieListFragment fragment = (MovieListFragment) obj;
                if (((SharedPreferences) fragment.helper.store).getInt("vod_order", 1) != i) {
                    SharedPreferences.Editor edit = ((SharedPreferences) fragment.helper.store).edit();
                    edit.putInt("vod_order", i);
                    edit.apply();
                    fragment.loadCategory(null);
                    break;
                }
                break;
            case 1:
                if (i != -1) {
                    DropDownList masonryGridLayout = ((ListPopup) obj).dropDownList;
                    if (masonryGridLayout != null) {
                        masonryGridLayout.setListSelectionHidden(false);
                        break;
                    }
                }
                break;
            default:
                SeriesListFragment fragment2 = (SeriesListFragment) obj;
                if (((SharedPreferences) fragment2.helper.store).getInt("series_order", 1) != i) {
                    SharedPreferences.Editor b = ((SharedPreferences) fragment2.helper.store).edit();
                    b.putInt("series_order", i);
                    b.apply();
                    fragment2.fetchSeries(new DeferredTask(10, fragment2));
                    break;
                }
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {

    }

}
