/*
 * Single shared instance that stands for an empty result and prints as kotlin.Unit.
 */
package runtime;

public final class VoidResult {
    public static final VoidResult INSTANCE = new VoidResult();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
