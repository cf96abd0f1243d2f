/*
 * Lazy holder that runs its initializer once, under a lock on itself, with double-checked reads of
 * the volatile value field.
 */
package runtime;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import kotlin.Lazy;

public final class SynchronizedLazyImpl<T> implements Lazy<T>, Serializable {

    public Function0<? extends T> initializer;
    public volatile Object value;
    public final Object lock;

    public SynchronizedLazyImpl(Function0<? extends T> initializer) {
        this.initializer = initializer;
        this.value = UninitializedValue.INSTANCE;
        // The lock is the instance itself, so outside code that synchronizes on this object
        // contends with initialization.
        this.lock = this;
    }

    @Override
    public T getValue() {
        Object currentValue = this.value;
        if (currentValue != UninitializedValue.INSTANCE) {
            return (T) currentValue;
        }
        synchronized (lock) {
            Object lockedValue = this.value;
            if (lockedValue != UninitializedValue.INSTANCE) {
                return (T) lockedValue;
            } else {
                // If invoke throws, value keeps the marker and initializer stays set, so the next
                // getValue call tries again.
                Intrinsics.checkNotNull(initializer);
                T typedValue = (T) initializer.invoke();
                this.value = typedValue;
                // The initializer is released only after value is written, so readers outside the
                // lock see the result first.
                this.initializer = null;
                return typedValue;
            }
        }
    }

    @Override
    public boolean isInitialized() {
        return value != UninitializedValue.INSTANCE;
    }

    @Override
    public final String toString() {
        return value != UninitializedValue.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
