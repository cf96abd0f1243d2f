// Library internal (okio 3's ResourceFileSystem, not served here): only what DeferredTask kind 7 touches.
package J0;

/** okio's zip end-of-central-directory record. */
public class y_2 {
    public final long a;
    public final long b;
    public final int c;

    public y_2(int commentLength, long entryCount, long centralDirectoryOffset) {
        this.c = commentLength;
        this.a = entryCount;
        this.b = centralDirectoryOffset;
    }
}
