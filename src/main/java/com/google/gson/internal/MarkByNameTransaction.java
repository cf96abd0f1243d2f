package com.google.gson.internal;

import io.realm.Realm;

import ixbeza.player4k.models.EPGChannel;
import ixbeza.player4k.models.MovieModel;
import ixbeza.player4k.models.SeriesModel;

/**
 * The app's own merged transaction (parked in gson's package by R8): after a catalogue reload it
 * marks again the rows that the user had marked, by name. Kinds as the loaders construct them:
 * 3, 10, 12 a favourite channel; 4, 11, 13 a locked channel; 5, 7, 14 a favourite movie;
 * 8, 9 a favourite series.
 */
public final class MarkByNameTransaction implements Realm.Transaction {
    public final String name;
    public final int kind;

    public MarkByNameTransaction(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public void execute(Realm realm) {
        switch (kind) {
            case 3:
            case 10:
            case 12: {
                EPGChannel channel = realm.where(EPGChannel.class).equalTo("name", name).findFirst();
                if (channel != null) channel.setIs_favorite(true);
                return;
            }
            case 4:
            case 11:
            case 13: {
                EPGChannel channel = realm.where(EPGChannel.class).equalTo("name", name).findFirst();
                if (channel != null) channel.setIs_locked(true);
                return;
            }
            case 8:
            case 9: {
                SeriesModel series = realm.where(SeriesModel.class).equalTo("name", name).findFirst();
                if (series != null) series.setIs_favorite(true);
                return;
            }
            default: {
                MovieModel movie = realm.where(MovieModel.class).equalTo("name", name).findFirst();
                if (movie != null) movie.setIs_favorite(true);
                return;
            }
        }
    }
}
