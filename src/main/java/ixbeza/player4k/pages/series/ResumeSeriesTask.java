/*
 * Completion callbacks that refresh the fragment's helper settings after some operation finishes.
 * Mode 0 and every other mode except 1 copy the favorite series list, read from the AppSettings
 * instance for the fragment's context, into helper. Mode 1 rebuilds the recent series list: it
 * queries the settings' Realm store for every SeriesModel flagged is_recent and turns each one
 * into a ResumeSeriesModel holding the name, season position and episode position. helper then
 * receives that list.
 */
package ixbeza.player4k.pages.series;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Iterator;

import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.base.helper.CompletionListener;
import ixbeza.player4k.models.ResumeSeriesModel;
import ixbeza.player4k.models.SeriesModel;

public final class ResumeSeriesTask implements CompletionListener {
    public final int mode;
    public final SeriesDetailFragment fragment;

    public ResumeSeriesTask(SeriesDetailFragment seriesDetailFragment, int mode) {
        this.mode = mode;
        this.fragment = seriesDetailFragment;
    }

    @Override // ixbeza.player4k.base.helper.CompletionListener
    public final void onComplete() {
        switch (this.mode) {
            case 0: {
                SeriesDetailFragment seriesDetailFragment = this.fragment;
                // The favorites come from AppSettings.getInstance for the current context and are
                // written into the fragment's own helper.
                seriesDetailFragment.helper.setFavoriteSeries(AppSettings.getInstance(seriesDetailFragment.getContext()).getFavoriteSeries());
                return;
            }
            case 1: {
                SeriesDetailFragment seriesDetailFragment = this.fragment;
                AppSettings appSettings = seriesDetailFragment.helper;
                AppSettings settings = AppSettings.getInstance(seriesDetailFragment.getContext());
                settings.getClass();
                ArrayList recentSeries = new ArrayList();
                // The store is used as a Realm and queried for every SeriesModel with is_recent
                // set to true. When no rows match, an empty list still replaces helper's recent
                // series.
                RealmQuery query = ((Realm) settings.store).where(SeriesModel.class);
                query.equalTo("is_recent", true);
                RealmResults results = query.findAll();
                Iterator iterator = results.iterator();
                while (iterator.hasNext()) {
                    SeriesModel seriesModel = (SeriesModel) iterator.next();
                    // Only the name and the two resume positions are carried over; other
                    // SeriesModel fields are dropped.
                    ResumeSeriesModel resumeSeriesModel = new ResumeSeriesModel();
                    resumeSeriesModel.setName(seriesModel.getName());
                    resumeSeriesModel.setSeason_pos(seriesModel.getSeason_pos());
                    resumeSeriesModel.setEpisode_pos(seriesModel.getEpisode_pos());
                    recentSeries.add(resumeSeriesModel);
                }
                appSettings.setRecentSeries(recentSeries);
                return;
            }
            // Identical to mode 0.
            default: {
                SeriesDetailFragment seriesDetailFragment = this.fragment;
                seriesDetailFragment.helper.setFavoriteSeries(AppSettings.getInstance(seriesDetailFragment.getContext()).getFavoriteSeries());
                return;
            }
        }
    }
}
