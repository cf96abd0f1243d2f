package runtime;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.Objects;

/** Represents a generic pair of two values.
 * @param <A> type of the first value.
 * @param <B> type of the second value.
 */
public final class Pair<A, B> implements Serializable {

    /** First value */
    public final A first;

    /** Second value */
    public final B second;

    /** Creates a new instance of Pair.
     * @param first first value.
     * @param second second value.
     */
    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    /** Returns string representation of the {@code Pair} including its [first] and [second] values. */
    @Override
    public final String toString() {
        return "(" + this.first + ", " + this.second + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Any Pair matches whatever its type arguments are, since they are erased at runtime.
        if (!(obj instanceof Pair)) {
            return false;
        }

        Pair<?, ?> pair = (Pair<?, ?>) obj;

        // Null-tolerant comparison; the second values are only compared when the first values
        // match.
        if (!Intrinsics.areEqual(this.first, pair.first)) {
            return false;
        }

        return Intrinsics.areEqual(this.second, pair.second);
    }

    @Override
    public final int hashCode() {
        // Null components hash to 0. Example: hashes 1 and 2 give 1 * 31 + 2 = 33.
        return Objects.hashCode(this.first) * 31 + Objects.hashCode(this.second);
    }
}
