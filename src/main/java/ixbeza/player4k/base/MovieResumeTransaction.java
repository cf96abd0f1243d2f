/*
 * Realm transaction that copies a saved resume entry onto the stored movie with the same name,
 * marking it recent and setting its progress and playback position. Kind 0 leaves the TMDB id
 * alone; kind 1 and every other kind also copy it.
 */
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
                // Matches on the exact name and takes only the first hit; with duplicate names the
                // others stay unchanged, and with no match the transaction writes nothing.
                RealmQuery query = realm.where(MovieModel.class);
                query.equalTo("name", resume.getName());
                MovieModel movie = (MovieModel) query.findFirst();
                if (movie != null) {
                    movie.setIs_recent(true);
                    movie.setPro(resume.getPro());
                    movie.setTime(resume.getLast_position());
                }
            }
            return;
            case 1: {
                RealmQuery query = realm.where(MovieModel.class);
                query.equalTo("name", resume.getName());
                MovieModel movie = (MovieModel) query.findFirst();
                if (movie != null) {
                    movie.setIs_recent(true);
                    movie.setPro(resume.getPro());
                    movie.setTime(resume.getLast_position());
                    // Copying the TMDB id is the only difference from kind 0; the default branch
                    // repeats this branch exactly.
                    movie.setTmdb_id(resume.getTmdb_id());
                }
            }
            return;
            default: {
                RealmQuery query = realm.where(MovieModel.class);
                query.equalTo("name", resume.getName());
                MovieModel movie = (MovieModel) query.findFirst();
                if (movie != null) {
                    movie.setIs_recent(true);
                    movie.setPro(resume.getPro());
                    movie.setTime(resume.getLast_position());
                    movie.setTmdb_id(resume.getTmdb_id());
                }
            }
        }
    }
}
