/*
 * Realm transaction that looks up a series by name and stores whether it is recent, plus its
 * season and episode positions. If no series matches, nothing changes.
 */
package ixbeza.player4k.base.helper;

import com.google.android.material.datepicker.CommonHelpers;

import io.realm.Realm;

import ixbeza.player4k.models.SeriesModel;

public final class SeriesUpdate implements Realm.Transaction {

    public final String name;
    public final int seasonPos;
    public final int episodePos;
    public final boolean recent;

    /**
     * Arguments come in a different order from the fields: positions first, then the name and the
     * flag.
     */
    public SeriesUpdate(int seasonPos, int episodePos, String name, boolean recent) {
        this.name = name;
        this.recent = recent;
        this.seasonPos = seasonPos;
        this.episodePos = episodePos;
    }

    @Override
    public final void execute(Realm realm) {
        final SeriesModel series = (SeriesModel) CommonHelpers.findFirst(realm, SeriesModel.class, "name", name);

        if (series != null) {

            series.setIs_recent(recent);

            series.setSeason_pos(seasonPos);
            series.setEpisode_pos(episodePos);

        }
    }
}
