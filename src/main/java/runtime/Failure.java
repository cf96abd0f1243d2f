package runtime;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/** Holds an [exception] */
public final class Failure implements Serializable {

    /** The failed operation exception. */
    public final Throwable exception;

    /** Constructs a new object holding an exception.
     * @param exception exception that was caught; not {@code null}.
     */
    public Failure(Throwable exception) {
        // Null is rejected here, so hashCode below can dereference exception unchecked.
        Intrinsics.checkNotNullParameter(exception, "exception");
        this.exception = exception;
    }

    @Override
    public final boolean equals(Object other) {
        // Throwable does not override equals, so this is identity unless a subclass overrides it.
        return other instanceof Failure && Intrinsics.areEqual(this.exception, ((Failure) other).exception);
    }

    @Override
    public final int hashCode() {
        return this.exception.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(" + this.exception + ')';
    }
}
