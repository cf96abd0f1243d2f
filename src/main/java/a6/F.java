// Library internal (okio 3's ResourceFileSystem, not served here): only what DeferredTask kind 7 touches.
package a6;

import java.util.Map;

/** okio ZipFileSystem. */
public class F {
    public F(v_2 zipPath, m_2 fileSystem, Map entries) {
    }
}
