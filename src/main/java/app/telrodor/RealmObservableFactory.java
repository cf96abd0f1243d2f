/*
 * Builds RxJava streams for Realm objects. Each of the four observe methods first checks
 * realm.isFrozen(): a frozen realm yields a stream that emits the given object once, wrapped in
 * ObjectChange for the Observable forms and bare for the Flowable forms. Otherwise the stream is
 * created from a source that emits nothing, and is subscribed and unsubscribed on the scheduler
 * from mainThreadScheduler.
 */
package app.telrodor;

import android.os.Handler;
import android.os.Looper;

import app.schedule.Bootstrap;
import app.schedule.MainThreadScheduler;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.Realm;
import io.realm.internal.RealmObjectProxy;
import io.realm.rx.RxObservableFactory;

public final class RealmObservableFactory implements RxObservableFactory {

    /**
     * The Flowable forms keep only the newest item when the subscriber falls behind.
     */
    public static final BackpressureStrategy backpressureStrategy = BackpressureStrategy.LATEST;

    public final Observable observeObject(DynamicRealm realm, DynamicRealmObject object) {
        // When realm.isFrozen() is true the object is emitted once and no scheduler is built, so no
        // Looper is required on that path.
        if (realm.isFrozen()) {
            return Observable.just(new ObjectChange(object));
        }
        Scheduler scheduler = mainThreadScheduler();
        return Observable.create(new EmptyFlowableOnSubscribe())
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler);
    }

    /**
     * Same as observeObject, but for a typed Realm and a proxy object.
     */
    public final Observable observeDynamicObject(Realm realm, RealmObjectProxy dynamicObject) {
        if (realm.isFrozen()) {
            return Observable.just(new ObjectChange(dynamicObject));
        }
        Scheduler scheduler = mainThreadScheduler();
        return Observable.create(new EmptyObservableOnSubscribe())
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler);
    }

    /**
     * Unlike the Observable forms, the frozen path emits the object itself rather than an
     * ObjectChange.
     */
    public final Flowable observeObjectFlowable(DynamicRealm realm, DynamicRealmObject object) {
        if (realm.isFrozen()) {
            return Flowable.just(object);
        }
        Scheduler scheduler = mainThreadScheduler();
        return Flowable.create(new RealmFlowableOnSubscribe(realm), backpressureStrategy)
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler);
    }

    public final Flowable observeDynamicObjectFlowable(Realm realm, RealmObjectProxy dynamicObject) {
        if (realm.isFrozen()) {
            return Flowable.just(dynamicObject);
        }
        Scheduler scheduler = mainThreadScheduler();
        return Flowable.create(new RealmObjectOnSubscribe(realm), backpressureStrategy)
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler);
    }

    /**
     * All instances are interchangeable: every RealmObservableFactory equals every other, and all share
     * hash 37.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof RealmObservableFactory;
    }

    @Override
    public final int hashCode() {
        return 37;
    }

    /**
     * Throws IllegalStateException on a thread with no Looper, such as a plain worker thread. Each
     * observe method calls this while building the stream, so the error surfaces when the observe
     * method is called, not on subscribe; frozen realms never reach it.
     */
    public static Scheduler mainThreadScheduler() {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("No looper found");
        }
        int bootstrapState = Bootstrap.defaultValue;
        new Handler(looper);
        return new MainThreadScheduler();
    }
}
