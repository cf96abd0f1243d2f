/*
 * Realm transaction that puts a saved series resume entry back onto the first stored series with
 * the same name, marking it recent and restoring its season and episode positions. All three
 * branches run identical code, so the kind passed in does not change the outcome.
 */
package ixbeza.player4k.base;

import io.realm.Realm;
import io.realm.RealmQuery;

import ixbeza.player4k.models.ResumeSeriesModel;
import ixbeza.player4k.models.SeriesModel;

public final class SeriesResumeTransaction implements Realm.Transaction {
    public final int kind;
    public final ResumeSeriesModel resume;

    public SeriesResumeTransaction(ResumeSeriesModel resume, int kind) {
        this.kind   = kind;
        this.resume = resume;
    }

    @Override
    public final void execute(Realm realm) {
        switch (kind) {
            case 0: {
                RealmQuery query = realm.where(SeriesModel.class);
                // Exact name match, first result only: with no stored series of that name nothing
                // is written, and duplicate names leave all but the first untouched.
                query.equalTo("name", resume.getName());
                SeriesModel series = (SeriesModel) query.findFirst();
                if (series != null) {
                    series.setIs_recent(true);
                    series.setSeason_pos(resume.getSeason_pos());
                    series.setEpisode_pos(resume.getEpisode_pos());
                }
            }
            return;
            case 1: {
                RealmQuery query = realm.where(SeriesModel.class);
                query.equalTo("name", resume.getName());
                SeriesModel series = (SeriesModel) query.findFirst();
                if (series != null) {
                    series.setIs_recent(true);
                    series.setSeason_pos(resume.getSeason_pos());
                    series.setEpisode_pos(resume.getEpisode_pos());
                }
            }
            return;
            default: {
                RealmQuery query = realm.where(SeriesModel.class);
                query.equalTo("name", resume.getName());
                SeriesModel series = (SeriesModel) query.findFirst();
                if (series != null) {
                    series.setIs_recent(true);
                    series.setSeason_pos(resume.getSeason_pos());
                    series.setEpisode_pos(resume.getEpisode_pos());
                }
            }
        }
    }
}
