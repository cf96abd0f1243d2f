// Library internal (okio 3's ResourceFileSystem, not served here): only what DeferredTask kind 7 touches.
package A2;

/** okio ResourceFileSystem.Companion. */
public class h {
    public static boolean s(a6.v_2 path) {
        return false;
    }
}
