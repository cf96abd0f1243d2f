/*
 * Runs after a settings write completes and refreshes the SeriesListFragment held in the
 * SharedCallbacks target field: it redraws the category list, fetches the series again with a null
 * argument, and copies the current favorite series from AppSettings into the fragment's helper.
 */
package ixbeza.player4k.pages.series;

import androidx.leanback.widget.SharedCallbacks;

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
        // Kind 0 and every other kind run the same three steps.
        switch (kind) {
            case 0:
                // target.target must be a SeriesListFragment, or this cast throws
                // ClassCastException.
                final SeriesListFragment fragment = (SeriesListFragment) target.target;
                fragment.refreshCategoryList();
                fragment.fetchSeries(null);
                fragment.helper.setFavoriteSeries(AppSettings.getInstance(fragment.getContext()).getFavoriteSeries());
                return;
            default:
                final SeriesListFragment seriesList = (SeriesListFragment) target.target;
                seriesList.refreshCategoryList();
                seriesList.fetchSeries(null);
                seriesList.helper.setFavoriteSeries(AppSettings.getInstance(seriesList.getContext()).getFavoriteSeries());
        }
    }
}
