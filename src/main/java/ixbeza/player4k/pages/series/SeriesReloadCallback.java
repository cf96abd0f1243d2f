package ixbeza.player4k.pages.series;

import androidx.leanback.widget.SharedCallbacks;

import java.util.ArrayList;

import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.base.helper.CompletionListener;

/**
 * CompletionListener that reloads a SeriesListFragment held in the SharedCallbacks's target field.
 */
public final class SeriesReloadCallback implements CompletionListener {
    public final SharedCallbacks fragmentRef;
    public final int kind;

    public SeriesReloadCallback(SharedCallbacks target, int kind) {
        this.kind = kind;
        this.fragmentRef = target;
    }

    @Override
    public final void onComplete() {
        int kind = this.kind;
        SharedCallbacks target = this.fragmentRef;
        // Every kind does the same work in the same order: refresh the category list, fetch series
        // with null, then reload helper data from AppSettings.
        switch (kind) {
            case 0:
                final SeriesListFragment fragment = (SeriesListFragment) target.target;
                final ArrayList list = SeriesListFragment.cachedCategories;
                fragment.refreshCategoryList();
                fragment.fetchSeries(null);
                fragment.helper.setFavoriteSeries(AppSettings.getInstance(fragment.getContext()).getFavoriteSeries());
                return;
            default:
                final SeriesListFragment fragment2 = (SeriesListFragment) target.target;
                final ArrayList list2 = SeriesListFragment.cachedCategories;
                fragment2.refreshCategoryList();
                fragment2.fetchSeries(null);
                fragment2.helper.setFavoriteSeries(AppSettings.getInstance(fragment2.getContext()).getFavoriteSeries());
        }
    }
}
