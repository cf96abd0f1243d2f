/*
 * Realm transaction that replaces a whole stored table with a given list, chosen by kind. Rows are
 * deleted first and the list is written afterwards, so stored rows missing from the new list do
 * not survive; kind 2 also deletes every stored episode. Kinds 0 to 2 write with insertOrUpdate,
 * kind 3 and above with copyToRealmOrUpdate and no import flags. The class also implements
 * ListenerSet.Event so it can be passed to a media3 ListenerSet.
 */
package ixbeza.player4k.base;

import io.realm.ImportFlag;
import io.realm.Realm;

import java.util.List;

import androidx.media3.common.util.ListenerSet;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import ixbeza.player4k.models.EPGChannel;
import ixbeza.player4k.models.EpisodeModel;
import ixbeza.player4k.models.MovieModel;
import ixbeza.player4k.models.SeriesModel;

public final class RealmInsertTransaction implements Realm.Transaction, ListenerSet.Event {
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
                // Because every row is deleted first, the update half of insertOrUpdate never
                // meets an existing row; the list alone decides what is stored.
                realm.where(EPGChannel.class).findAll().deleteAllFromRealm();
                realm.insertOrUpdate(items);
                return;
            case 1:
                realm.where(MovieModel.class).findAll().deleteAllFromRealm();
                realm.insertOrUpdate(items);
                return;
            case 2:
                realm.where(EpisodeModel.class).findAll().deleteAllFromRealm();
                realm.where(SeriesModel.class).findAll().deleteAllFromRealm();
                realm.insertOrUpdate(items);
                return;
            case 3: {
                realm.where(SeriesModel.class).findAll().deleteAllFromRealm();
                ImportFlag[] emptyU3 = new ImportFlag[0];
                realm.copyToRealmOrUpdate(items, emptyU3);
                return;
            }
            default: {
                realm.where(SeriesModel.class).findAll().deleteAllFromRealm();
                ImportFlag[] emptyU4 = new ImportFlag[0];
                realm.copyToRealmOrUpdate(items, emptyU4);
                return;
            }
        }
    }

    /**
     * This constructor ignores eventRequest and fixes kind at 5, so execute on such an object
     * falls to the default branch and replaces the stored series.
     */
    public RealmInsertTransaction(AnalyticsListener.EventTime eventRequest, List items) {
        this.kind  = 5;
        this.items = items;
    }

    @Override
    public void invoke(Object playerListener) {
        AnalyticsListener listener = (AnalyticsListener) playerListener;
        listener.getClass();
    }
}
