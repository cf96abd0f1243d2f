// The project's own R8 helper parked in a minified package: the ordinal of an enum that R8 unboxed
// to an int (1-based, 0 stands for null), as DispatchWrapper.parseAttributes switches on it.
package q;

public final class f_2 {
    public static int c(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }
}
