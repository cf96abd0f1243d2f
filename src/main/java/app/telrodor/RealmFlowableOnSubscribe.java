package app.telrodor;

import io.reactivex.FlowableOnSubscribe;
import io.realm.f_2;

/**
 * Flowable source that observeObjectFlowable builds. It holds only the realm it was given.
 */
public final class RealmFlowableOnSubscribe implements FlowableOnSubscribe {
    public final f_2 realm;

    public RealmFlowableOnSubscribe(f_2 realm) {
        this.realm = realm;
    }
}
