// Library internal (okio 3's ResourceFileSystem, not served here): only what DeferredTask kind 7 touches.
package b6;

import java.util.LinkedHashMap;
import java.util.List;

/** okio's zip helpers. */
public class b_2 {
    public static String c(int value) {
        return "0x" + Integer.toHexString(value);
    }

    public static g d(okio.BufferedSource source) {
        throw new UnsupportedOperationException();
    }

    public static LinkedHashMap b(List entries) {
        return new LinkedHashMap();
    }
}
