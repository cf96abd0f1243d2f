// Library internal (okio 3's ResourceFileSystem, not served here): only what DeferredTask kind 7 touches.
package b6;

/** okio ZipEntry. */
public class g {
    public a6.v_2 a;
    public long h_2;
}
