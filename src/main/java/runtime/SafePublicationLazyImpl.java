/*
 * Lazy holder whose initializer may run on several threads at once. A compare-and-set on r stores
 * only the first result, and every caller then returns that stored value.
 */
package runtime;

import kotlin.jvm.functions.Function0;

import java.io.Serializable;

import kotlin.Lazy;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafePublicationLazyImpl<T> implements Lazy<T>, Serializable {

    // Updates the field "r" by name
    public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafePublicationLazyImpl.class, Object.class, "r");

    public volatile Function0<? extends T> initializer;
    public volatile Object r;

    public SafePublicationLazyImpl(Function0<? extends T> initializer) {
        this.initializer = initializer;
        this.r = UninitializedValue.INSTANCE;
    }

    @Override
    public T getValue() {
        Object currentValue = this.r;
        if (currentValue != UninitializedValue.INSTANCE) {
            return (T) currentValue;
        }

        Function0<? extends T> initializerValue = this.initializer;
        // A null initializer means another thread has already stored its value and cleared the
        // initializer, so r is read directly.
        if (initializerValue != null) {
            T newValue = initializerValue.invoke();

            while (true) {
                if (VALUE_UPDATER.compareAndSet(this, UninitializedValue.INSTANCE, newValue)) {
                    this.initializer = null;
                    return newValue;
                }
                // A losing thread drops its own newValue and returns the winner's value through
                // the read below.
                if (VALUE_UPDATER.get(this) != UninitializedValue.INSTANCE) {
                    break;
                }
            }
        }
        return (T) r;
    }

    @Override
    public boolean isInitialized() {
        return r != UninitializedValue.INSTANCE;
    }

    @Override
    public final String toString() {
        return r != UninitializedValue.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
