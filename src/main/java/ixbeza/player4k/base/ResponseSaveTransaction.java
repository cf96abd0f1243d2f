/*
 * Realm transaction that takes the body of a Retrofit response and replaces a stored table with
 * it: all rows of the chosen type are deleted, then the body is copied in with
 * copyToRealmOrUpdate. It must run inside a Realm write transaction, as executeTransaction
 * provides.
 */
package ixbeza.player4k.base;

import io.realm.Realm;

import retrofit2.Response;

import ixbeza.player4k.models.EPGChannel;
import ixbeza.player4k.models.MovieModel;

public final class ResponseSaveTransaction implements Realm.Transaction {
    public final int kind; // 0 and other kinds movies, 1 and 2 EPG channels
    public final Response response;

    public ResponseSaveTransaction(Response response, int kind) {
        this.kind     = kind;
        this.response = response;
    }

    @Override
    public final void execute(Realm realm) {
        switch (kind) {
            case 0: {
                realm.where(MovieModel.class).findAll().deleteAllFromRealm();
                // The cast to Iterable is unchecked; whatever Realm objects the body holds are
                // copied, even if they are not the type whose rows were just deleted.
                realm.copyToRealmOrUpdate((Iterable) response.body());
                return;
            }
            case 1: {
                realm.where(EPGChannel.class).findAll().deleteAllFromRealm();
                realm.copyToRealmOrUpdate((Iterable) response.body());
                return;
            }
            case 2: {
                realm.where(EPGChannel.class).findAll().deleteAllFromRealm();
                realm.copyToRealmOrUpdate((Iterable) response.body());
                return;
            }
            default: {
                realm.where(MovieModel.class).findAll().deleteAllFromRealm();
                realm.copyToRealmOrUpdate((Iterable) response.body());
                return;
            }
        }
    }
}
