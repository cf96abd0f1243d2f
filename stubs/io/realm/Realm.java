// Stand-in for Realm Java's io.realm.Realm over an in-memory store (InMemoryStore), with the members
// the app calls: init and the default instance, where, transactions (executeTransactionAsync runs on
// a worker thread from a later turn of the calling thread's looper, then calls OnSuccess / OnError
// on that looper), copying objects in and out, insert and delete.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class Realm extends BaseRealm {
    private static final ExecutorService ASYNC = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "RealmAsyncTransaction");
        t.setDaemon(true);
        return t;
    });
    private static volatile RealmConfiguration defaultConfiguration;

    Realm(RealmConfiguration configuration) {
        super(configuration);
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    /** A new instance over the shared store; close it when done. */
    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = defaultConfiguration;
        return new Realm(configuration != null ? configuration : new RealmConfiguration.Builder().build());
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new Realm(configuration);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    // ---- transactions ----

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    /** Runs the transaction on this thread; an exception ends it and is thrown on. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        return executeTransactionAsync(transaction, null, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        return executeTransactionAsync(transaction, onSuccess, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnError onError) {
        return executeTransactionAsync(transaction, null, onError);
    }

    /**
     * Runs the transaction on a worker thread with its own instance. On a thread with a looper the
     * worker starts on a later turn of it, which waits for the commit: the caller's objects change
     * between two turns, never in the one that called, as with Realm. OnSuccess / OnError are
     * posted to the looper of the calling thread (called on the worker when it has none).
     */
    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        checkIfValid();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        Looper looper = Looper.myLooper();
        Handler handler = looper == null ? null : new Handler(looper);
        RealmConfiguration conf = configuration;
        FutureTask<?> future = new FutureTask<>(() -> {
            Throwable failure = null;
            Realm worker = Realm.getInstance(conf);
            try {
                worker.executeTransaction(transaction);
            } catch (Throwable t) {
                failure = t;
            } finally {
                worker.close();
            }
            Runnable callback = null;
            if (failure == null) {
                if (onSuccess != null) {
                    callback = onSuccess::onSuccess;
                }
            } else if (onError != null) {
                Throwable error = failure;
                callback = () -> onError.onError(error);
            } else {
                failure.printStackTrace();
            }
            if (callback != null) {
                if (handler != null) {
                    handler.post(callback);
                } else {
                    callback.run();
                }
            }
        }, null);
        if (handler == null) {
            ASYNC.execute(future);
        } else {
            handler.post(() -> {
                ASYNC.execute(future);
                try {
                    future.get();
                } catch (InterruptedException | ExecutionException | CancellationException e) {
                    // cancelled, or interrupted: the worker goes on alone
                }
            });
        }
        return new RealmAsyncTask() {
            @Override
            public void cancel() {
                future.cancel(false);
            }

            @Override
            public boolean isCancelled() {
                return future.isCancelled();
            }
        };
    }

    // ---- writing objects ----

    public <E extends RealmModel> E copyToRealm(E object, ImportFlag... flags) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return store.copyIn(object, InMemoryStore.identityMap());
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects, ImportFlag... flags) {
        checkInTransaction();
        List<E> out = new ArrayList<>();
        if (objects == null) {
            return out;
        }
        Map<Object, Object> done = InMemoryStore.identityMap();
        for (E e : objects) {
            if (e == null) {
                throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
            }
            out.add(store.copyIn(e, done));
        }
        return out;
    }

    /** As copyToRealm: the models declare no @PrimaryKey, so there is nothing to update by. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        return copyToRealm(object, flags);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects, ImportFlag... flags) {
        return copyToRealm(objects, flags);
    }

    public void insert(RealmModel object) {
        copyToRealm(object);
    }

    public void insert(Collection<? extends RealmModel> objects) {
        checkInTransaction();
        Map<Object, Object> done = InMemoryStore.identityMap();
        for (RealmModel e : objects) {
            store.copyIn(e, done);
        }
    }

    public void insertOrUpdate(RealmModel object) {
        insert(object);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        insert(objects);
    }

    public <E extends RealmModel> E copyFromRealm(E object) {
        return store.copyOut(object, InMemoryStore.identityMap());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> out = new ArrayList<>();
        Map<Object, Object> done = InMemoryStore.identityMap();
        for (E e : objects) {
            out.add(store.copyOut(e, done));
        }
        return out;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        store.clear(clazz);
    }
}
