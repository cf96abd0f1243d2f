// Library internal (okio 3's ResourceFileSystem, not served here): only what DeferredTask kind 7 touches.
package a6;

/** okio Path. */
public class v_2 {
    public static String r = "/";
}
