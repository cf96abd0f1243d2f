// Library internal (okio 3's ResourceFileSystem, not served here): only what DeferredTask kind 7 touches.
package a6;

/** okio FileSystem. */
public class m_2 {
    public r_2 s(v_2 path) {
        throw new UnsupportedOperationException();
    }
}
