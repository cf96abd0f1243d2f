// Library internal (okio 3's ResourceFileSystem, not served here): only what DeferredTask kind 7 touches.
package b6;

/** okio ResourceFileSystem. */
public class e_2 {
    public static a6.v_2 u = new a6.v_2();
    public ClassLoader r;
    public a6.m_2 s;
}
