package app.telrodor;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.realm.DynamicRealm;

/**
 * Flowable source that observeObjectFlowable builds. It holds only the realm it was given.
 */
public final class RealmFlowableOnSubscribe implements FlowableOnSubscribe {
    public final DynamicRealm realm;

    public RealmFlowableOnSubscribe(DynamicRealm realm) {
        this.realm = realm;
    }

    @Override
    public final void subscribe(FlowableEmitter emitter) {
        // Holds no object to watch, so it emits nothing.
    }
}
