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
                RealmQuery q = realm.where(SeriesModel.class);
                q.equalTo("name", resume.getName());
                SeriesModel sm = (SeriesModel) q.findFirst();
                if (sm != null) {
                    sm.setIs_recent(true);
                    sm.setSeason_pos(resume.getSeason_pos());
                    sm.setEpisode_pos(resume.getEpisode_pos());
                }
            }
            return;
            case 1: {
                RealmQuery q2 = realm.where(SeriesModel.class);
                q2.equalTo("name", resume.getName());
                SeriesModel sm = (SeriesModel) q2.findFirst();
                if (sm != null) {
                    sm.setIs_recent(true);
                    sm.setSeason_pos(resume.getSeason_pos());
                    sm.setEpisode_pos(resume.getEpisode_pos());
                }
            }
            return;
            default: {
                RealmQuery q3 = realm.where(SeriesModel.class);
                q3.equalTo("name", resume.getName());
                SeriesModel sm = (SeriesModel) q3.findFirst();
                if (sm != null) {
                    sm.setIs_recent(true);
                    sm.setSeason_pos(resume.getSeason_pos());
                    sm.setEpisode_pos(resume.getEpisode_pos());
                }
            }
        }
    }
}
