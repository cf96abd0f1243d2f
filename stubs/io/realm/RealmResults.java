// Stand-in for Realm Java's io.realm.RealmResults: the answer of a query, kept live. After each
// committed transaction that touched its model class it runs its query again (on the looper of
// the thread that made it, or at once on a thread without one) and then calls its change
// listeners on that looper, as Realm does. Iterators walk a snapshot, so an update never breaks a
// loop in progress.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    final Class<E> modelClass;
    private final RealmQuery<E> query;
    private final Handler handler;
    private final CopyOnWriteArrayList<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<OrderedRealmCollectionChangeListener<RealmResults<E>>> setListeners = new CopyOnWriteArrayList<>();
    private volatile List<E> data = Collections.emptyList();
    private volatile boolean loaded;
    private volatile boolean stale;
    private boolean notifyPending;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
        this.modelClass = query.modelClass;
        Looper looper = Looper.myLooper();
        this.handler = looper == null ? null : new Handler(looper);
        query.realm.store.register(this);
    }

    void reload() {
        stale = false;
        data = Collections.unmodifiableList(query.evaluate());
        loaded = true;
    }

    void loadLater() {
        handler.post(() -> {
            if (isValid()) {
                reload();
                callListeners(null);
            }
        });
    }

    /**
     * Called after a commit that touched this model class. On the thread that made the results the
     * query runs again at the next read; the listeners are posted to that thread's looper.
     */
    void onStoreChanged() {
        if (!isValid() || !loaded && handler != null) {
            return;
        }
        if (handler == null) {
            List<E> before = data;
            reload();
            callListeners(before);
            return;
        }
        if (handler.getLooper() == Looper.myLooper()) {
            stale = true;
        }
        postListeners();
    }

    /** One delivery at a time is pending; it reports the change since the list it was asked with. */
    private synchronized void postListeners() {
        if (notifyPending) {
            return;
        }
        notifyPending = true;
        List<E> before = data;
        handler.post(() -> {
            synchronized (this) {
                notifyPending = false;
            }
            if (isValid()) {
                reload();
                callListeners(before);
            }
        });
    }

    private List<E> current() {
        if (stale) {
            reload();
        }
        return data;
    }

    /** before: the list before the update, or null for the first delivery of async results. */
    private void callListeners(List<E> before) {
        for (RealmChangeListener<RealmResults<E>> listener : listeners) {
            if (!isValid()) {
                return;
            }
            listener.onChange(this);
        }
        if (setListeners.isEmpty()) {
            return;
        }
        OrderedCollectionChangeSet changes = before == null ? CollectionChanges.initial() : CollectionChanges.between(before, data);
        for (OrderedRealmCollectionChangeListener<RealmResults<E>> listener : setListeners) {
            if (!isValid()) {
                return;
            }
            listener.onChange(this, changes);
        }
    }

    // ---- List ----

    @Override
    public E get(int location) {
        return current().get(location);
    }

    @Override
    public int size() {
        return current().size();
    }

    @Override
    public Iterator<E> iterator() {
        return current().iterator();
    }

    // ---- OrderedRealmCollection ----

    @Override
    public boolean isValid() {
        return !query.realm.isClosed();
    }

    @Override
    public boolean isManaged() {
        return true;
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    /** Fills results of an async query now, if they are not filled yet. */
    @Override
    public boolean load() {
        if (!loaded) {
            reload();
        }
        return true;
    }

    @Override
    public boolean deleteAllFromRealm() {
        checkWrite();
        List<E> all = current();
        for (E e : all) {
            query.realm.store.remove(e);
        }
        data = Collections.emptyList();
        return !all.isEmpty();
    }

    public void deleteFromRealm(int location) {
        checkWrite();
        E e = current().get(location);
        query.realm.store.remove(e);
        reload();
    }

    private void checkWrite() {
        query.realm.checkIfValid();
        if (!query.realm.store.inTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    @Override
    public E first() {
        if (current().isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return current().get(0);
    }

    public E first(E defaultValue) {
        return current().isEmpty() ? defaultValue : current().get(0);
    }

    @Override
    public E last() {
        if (current().isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return current().get(current().size() - 1);
    }

    public E last(E defaultValue) {
        return current().isEmpty() ? defaultValue : current().get(current().size() - 1);
    }

    /** A query over these results (their conditions, plus whatever is added). */
    public RealmQuery<E> where() {
        return query.freeze();
    }

    public RealmResults<E> sort(String fieldName) {
        return where().sort(fieldName).findAll();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return where().sort(fieldName, sortOrder).findAll();
    }

    // ---- listeners ----

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        query.realm.checkIfValid();
        listeners.addIfAbsent(listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        listeners.remove(listener);
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        query.realm.checkIfValid();
        setListeners.addIfAbsent(listener);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        setListeners.remove(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        setListeners.clear();
    }
}
