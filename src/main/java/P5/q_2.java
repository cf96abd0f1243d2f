// Library internal (OkHttp 4's Http2Connection, not served here: OkHttp 3 is): only what
// DeferredTask kind 5 touches.
package P5;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;

public class q_2 {
    public Writer M;

    public void a(ErrorCode connectionCode, ErrorCode streamCode, IOException cause) {
    }

    /** Http2Writer. */
    public static class Writer {
        public void s(int payload1, int payload2, boolean reply) throws IOException {
        }
    }
}
