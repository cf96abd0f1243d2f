package ixbeza.player4k.base;

import io.realm.Realm;
import io.realm.RealmQuery;

import ixbeza.player4k.models.MovieModel;
import ixbeza.player4k.models.ResumeModel;

public final class MovieResumeTransaction implements Realm.Transaction {
    public final int kind;
    public final ResumeModel resume;

    public MovieResumeTransaction(ResumeModel resume, int kind) {
        this.kind   = kind;
        this.resume = resume;
    }

    @Override
    public final void execute(Realm realm) {
        switch (kind) {
            case 0: {
                RealmQuery q = realm.where(MovieModel.class);
                q.equalTo("name", resume.getName());
                MovieModel mm = (MovieModel) q.findFirst();
                if (mm != null) {
                    mm.setIs_recent(true);
                    mm.setPro(resume.getPro());
                    mm.setTime(resume.getLast_position());
                }
            }
            return;
            case 1: {
                RealmQuery q2 = realm.where(MovieModel.class);
                q2.equalTo("name", resume.getName());
                MovieModel mm = (MovieModel) q2.findFirst();
                if (mm != null) {
                    mm.setIs_recent(true);
                    mm.setPro(resume.getPro());
                    mm.setTime(resume.getLast_position());
                    mm.setTmdb_id(resume.getTmdb_id());
                }
            }
            return;
            default: {
                RealmQuery q3 = realm.where(MovieModel.class);
                q3.equalTo("name", resume.getName());
                MovieModel mm = (MovieModel) q3.findFirst();
                if (mm != null) {
                    mm.setIs_recent(true);
                    mm.setPro(resume.getPro());
                    mm.setTime(resume.getLast_position());
                    mm.setTmdb_id(resume.getTmdb_id());
                }
            }
        }
    }
}
