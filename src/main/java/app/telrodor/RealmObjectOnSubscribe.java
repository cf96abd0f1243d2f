package app.telrodor;

import io.reactivex.FlowableOnSubscribe;
import io.realm.y_2;

/**
 * Flowable source that observeDynamicObjectFlowable builds. It holds only the realm it was given.
 */
public final class RealmObjectOnSubscribe implements FlowableOnSubscribe {
    public final y_2 realm;

    public RealmObjectOnSubscribe(y_2 realm) {
        this.realm = realm;
    }
}
