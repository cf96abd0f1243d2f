package app.telrodor;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Field-less Observable source that observeDynamicObject uses when realm.isFrozen() is false.
 */
public final class EmptyObservableOnSubscribe implements ObservableOnSubscribe {

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // Field-less: there is no object to watch, so it emits nothing.
    }
}
