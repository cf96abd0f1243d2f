// Stand-in for Realm Java's io.realm.BaseRealm: the part shared by Realm instances (transactions,
// close, the application context that Realm.init keeps). Data lives in InMemoryStore.
package io.realm;

import android.content.Context;

import java.io.Closeable;

public abstract class BaseRealm implements Closeable {
    /** Set by Realm.init(Context). */
    public static volatile Context applicationContext;

    final RealmConfiguration configuration;
    final InMemoryStore store = InMemoryStore.INSTANCE;
    private volatile boolean closed;
    private boolean inTransaction;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public boolean isFrozen() {
        return false;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /** Waits for any other thread's write transaction to end, then starts this one. */
    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.begin();
        inTransaction = true;
    }

    /** Ends the transaction; results touched by it update and call their listeners. */
    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        store.end();
    }

    /** Ends the transaction. The store keeps no undo log: changes made so far stay. */
    public void cancelTransaction() {
        commitTransaction();
    }

    public void deleteAll() {
        checkInTransaction();
        store.clearAll();
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        if (inTransaction) {
            cancelTransaction();
        }
        closed = true;
    }

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkInTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** The per-thread object context of Realm (a type only: app/telrodor creates one). */
    public static final class RealmObjectContext {
        public RealmObjectContext() {
        }
    }
}
