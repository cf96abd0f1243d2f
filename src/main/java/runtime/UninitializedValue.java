/*
 * Shared marker object that the lazy holders compare by identity against stored values.
 */
package runtime;

public final class UninitializedValue {
    public static final UninitializedValue INSTANCE = new UninitializedValue();
}
