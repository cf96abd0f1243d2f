// Library internal (okio 3's ResourceFileSystem, not served here): only what DeferredTask kind 7 touches.
package a6;

/** okio FileHandle. */
public class r_2 {
    public long size() {
        return 0L;
    }

    public okio.Source b(long offset) {
        throw new UnsupportedOperationException();
    }

    public void close() {
    }
}
