package ixbeza.player4k.pages.series;

import io.realm.RealmQuery;
import io.realm.T_2;
import io.realm.r_2;
import io.realm.y_2;
import io.realm.internal.s_2;

import java.util.ArrayList;

import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.base.helper.ListCallback;
import ixbeza.player4k.models.ResumeSeriesModel;
import ixbeza.player4k.models.SeriesModel;

public final class ResumeSeriesTask implements ListCallback {
    public final int mode;
    public final SeriesDetailFragment fragment;

    public ResumeSeriesTask(SeriesDetailFragment seriesDetailFragment, int mode) {
        this.mode = mode;
        this.fragment = seriesDetailFragment;
    }

    @Override // ixbeza.player4k.base.helper.ListCallback
    public final void execute() {
        switch (this.mode) {
            case 0: {
                SeriesDetailFragment seriesDetailFragment = this.fragment;
                seriesDetailFragment.favoriteButton.setFavorites(AppSettings.getInstance(seriesDetailFragment.getActivityContext()).getFavorites());
                return;
            }
            case 1: {
                SeriesDetailFragment seriesDetailFragment = this.fragment;
                AppSettings appSettings = seriesDetailFragment.favoriteButton;
                AppSettings settings = AppSettings.getInstance(seriesDetailFragment.getActivityContext());
                settings.getClass();
                ArrayList arrayList = new ArrayList();
                RealmQuery query = ((y_2) settings.realm).J(SeriesModel.class);
                query.d("is_recent");
                T_2 results = query.f();
                s_2 iterator = new r_2(results);
                while (iterator.hasNext()) {
                    SeriesModel seriesModel = (SeriesModel) iterator.next();
                    ResumeSeriesModel resumeSeriesModel = new ResumeSeriesModel();
                    resumeSeriesModel.setName(seriesModel.getName());
                    resumeSeriesModel.setSeason_pos(seriesModel.getSeason_pos());
                    resumeSeriesModel.setEpisode_pos(seriesModel.getEpisode_pos());
                    arrayList.add(resumeSeriesModel);
                }
                appSettings.setResumeList(arrayList);
                return;
            }
            default: {
                SeriesDetailFragment seriesDetailFragment = this.fragment;
                seriesDetailFragment.favoriteButton.setFavorites(AppSettings.getInstance(seriesDetailFragment.getActivityContext()).getFavorites());
                return;
            }
        }
    }
}
