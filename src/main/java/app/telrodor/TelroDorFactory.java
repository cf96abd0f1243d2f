package app.telrodor;

import android.os.Handler;
import android.os.Looper;

import app.schedule.Bootstrap;
import app.schedule.MainThreadScheduler;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.realm.f_2;
import io.realm.i_2;
import io.realm.y_2;

public final class TelroDorFactory implements RxFactory {

    /**
     * LATEST keeps only the newest undelivered item when a subscriber falls behind.
     */
    public static final BackpressureStrategy backpressureStrategy = BackpressureStrategy.LATEST;

    public final Observable observeObject(f_2 realm, i_2 object) {
        // When realm.A() is true the object is emitted once and no scheduler is built, so no
        // Looper is required on that path.
        if (realm.A()) {
            return Observable.just(new ObjectChange(object));
        }
        // Subscribe and unsubscribe share one scheduler. Building it throws on a thread without a
        // Looper, so callers reaching this path must be on a Looper thread.
        Scheduler scheduler = mainThreadScheduler();
        return Observable.create(new EmptyFlowableOnSubscribe())
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler);
    }

    public final Observable observeDynamicObject(y_2 realm, io.realm.internal.y_2 dynamicObject) {
        if (realm.A()) {
            return Observable.just(new ObjectChange(dynamicObject));
        }
        Scheduler scheduler = mainThreadScheduler();
        return Observable.create(new EmptyObservableOnSubscribe())
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler);
    }

    public final Flowable observeObjectFlowable(f_2 realm, i_2 object) {
        if (realm.A()) {
            return Flowable.just(object);
        }
        Scheduler scheduler = mainThreadScheduler();
        return Flowable.create(new RealmFlowableOnSubscribe(realm), backpressureStrategy)
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler);
    }

    public final Flowable observeDynamicObjectFlowable(y_2 realm, io.realm.internal.y_2 dynamicObject) {
        if (realm.A()) {
            return Flowable.just(dynamicObject);
        }
        Scheduler scheduler = mainThreadScheduler();
        return Flowable.create(new RealmObjectOnSubscribe(realm), backpressureStrategy)
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler);
    }

    /**
     * All instances are interchangeable: every TelroDorFactory equals every other, and all share
     * hash 37.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof TelroDorFactory;
    }

    @Override
    public final int hashCode() {
        return 37;
    }

    /**
     * Precondition: the calling thread must have a Looper, otherwise this throws
     * IllegalStateException.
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
