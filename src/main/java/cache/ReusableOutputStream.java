// Library internal (media3 datasource.cache: ReusableBufferedOutputStream, package-private there): a
// buffered stream that can be pointed at a new target.
package cache;

import java.io.BufferedOutputStream;
import java.io.OutputStream;

public final class ReusableOutputStream extends BufferedOutputStream {
    public ReusableOutputStream(OutputStream out) {
        super(out);
    }

    public void reset(OutputStream target) {
        out = target;
        count = 0;
    }
}
