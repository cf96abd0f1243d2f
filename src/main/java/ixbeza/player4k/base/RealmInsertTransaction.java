package ixbeza.player4k.base;

import io.realm.ImportFlag;
import io.realm.Realm;

import java.util.List;

import layout.LayoutListener;

import player.PlayerEventRequest;
import player.PlayerListener;

import ixbeza.player4k.models.EPGChannel;
import ixbeza.player4k.models.EpisodeModel;
import ixbeza.player4k.models.MovieModel;
import ixbeza.player4k.models.SeriesModel;

public final class RealmInsertTransaction implements Realm.Transaction, LayoutListener {
    public final int kind; // 0 channels, 1 movies, 2 series with episodes, 3 and above series copied
    public final List items;

    public RealmInsertTransaction(int kind, List items) {
        this.kind  = kind;
        this.items = items;
    }

    @Override
    public void execute(Realm realm) {
        switch (kind) {
            case 0:
                realm.where(EPGChannel.class).f().d();
                realm.I(items);
                return;
            case 1:
                realm.where(MovieModel.class).f().d();
                realm.I(items);
                return;
            case 2:
                realm.where(EpisodeModel.class).f().d();
                realm.where(SeriesModel.class).f().d();
                realm.I(items);
                return;
            case 3: {
                realm.where(SeriesModel.class).f().d();
                ImportFlag[] emptyU3 = new ImportFlag[0];
                realm.C(items, emptyU3);
                return;
            }
            default: {
                realm.where(SeriesModel.class).f().d();
                ImportFlag[] emptyU4 = new ImportFlag[0];
                realm.C(items, emptyU4);
                return;
            }
        }
    }

    public RealmInsertTransaction(PlayerEventRequest eventRequest, List items) {
        this.kind  = 5;
        this.items = items;
    }

    @Override
    public void invoke(Object playerListener) {
        PlayerListener listener = (PlayerListener) playerListener;
        listener.getClass();
    }
}
