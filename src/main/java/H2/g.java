// Library internal (Google Play services Tasks helpers, not served; R8 renamed H2.g): only what
// DispatchWrapper's Firebase kinds call (n = forResult, F = whenAll, z = a thread check). Never reached.
package H2;

import java.util.List;

import O2.q_2;

public final class g {
    public static q_2 n(Object result) {
        return null;
    }

    public static q_2 F(List tasks) {
        return null;
    }

    public static void z() {
    }
}
