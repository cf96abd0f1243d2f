package app.telrodor;

import io.reactivex.ObservableOnSubscribe;

/**
 * Field-less Observable source that observeDynamicObject uses when realm.A() is false.
 */
public final class EmptyObservableOnSubscribe implements ObservableOnSubscribe {
}
