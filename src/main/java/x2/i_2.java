// Library internal (okio 3's ResourceFileSystem, not served here): only what DeferredTask kind 7 touches.
package x2;

import java.io.File;

/** okio Path.Companion. */
public class i_2 {
    public static a6.v_2 t(File file) {
        return new a6.v_2();
    }
}
