/*
 * Three constants, with ordinals 0 to 2 in the order listed.
 */
package runtime;

public enum LazyThreadSafetyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE;
}
