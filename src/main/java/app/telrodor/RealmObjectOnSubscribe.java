package app.telrodor;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.realm.Realm;

/**
 * Flowable source that observeDynamicObjectFlowable builds. It holds only the realm it was given.
 */
public final class RealmObjectOnSubscribe implements FlowableOnSubscribe {
    public final Realm realm;

    public RealmObjectOnSubscribe(Realm realm) {
        this.realm = realm;
    }

    @Override
    public final void subscribe(FlowableEmitter emitter) {
        // Holds no object to watch, so it emits nothing.
    }
}
