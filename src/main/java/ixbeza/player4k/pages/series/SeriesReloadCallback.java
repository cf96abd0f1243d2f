package ixbeza.player4k.pages.series;

import androidx.leanback.widget.D_2;

import java.util.ArrayList;

import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.base.helper.CompletionListener;

/**
 * CompletionListener that reloads a SeriesDetailFragment2 held in the D_2's target field.
 */
public final class SeriesReloadCallback implements CompletionListener {
    public final D_2 fragmentRef;
    public final int kind;

    public SeriesReloadCallback(D_2 target, int kind) {
        this.kind = kind;
        this.fragmentRef = target;
    }

    @Override
    public final void onComplete() {
        int kind = this.kind;
        D_2 target = this.fragmentRef;
        // Every kind does the same work in the same order: refresh the category list, fetch series
        // with null, then reload helper data from AppSettings.
        switch (kind) {
            case 0:
                final SeriesDetailFragment2 fragment = (SeriesDetailFragment2) target.target;
                final ArrayList list = SeriesDetailFragment2.cachedCategories;
                fragment.refreshCategoryList();
                fragment.fetchSeries(null);
                fragment.helper.setFavoriteSeries(AppSettings.getInstance(fragment.getContext()).getFavoriteSeries());
                return;
            default:
                final SeriesDetailFragment2 fragment2 = (SeriesDetailFragment2) target.target;
                final ArrayList list2 = SeriesDetailFragment2.cachedCategories;
                fragment2.refreshCategoryList();
                fragment2.fetchSeries(null);
                fragment2.helper.setFavoriteSeries(AppSettings.getInstance(fragment2.getContext()).getFavoriteSeries());
        }
    }
}
