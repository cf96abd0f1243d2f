package app.telrodor;

import io.reactivex.ObservableOnSubscribe;

/**
 * Despite the name, this is an Observable source, and observeObject passes it to
 * Observable.create.
 */
public final class EmptyFlowableOnSubscribe implements ObservableOnSubscribe {
}
