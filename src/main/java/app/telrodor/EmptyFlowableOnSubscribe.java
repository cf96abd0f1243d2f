package app.telrodor;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Despite the name, this is an Observable source, and observeObject passes it to
 * Observable.create.
 */
public final class EmptyFlowableOnSubscribe implements ObservableOnSubscribe {

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // Field-less: there is no object to watch, so it emits nothing.
    }
}
