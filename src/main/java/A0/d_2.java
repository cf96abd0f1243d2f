// Library internal (media3 MediaCodecBufferEnqueuer, package-private; R8 renamed A0.d_2): a look-alike
// with only the methods DispatchWrapper implements (e = queueInputBuffer, a = queueSecureInputBuffer,
// b = setParameters).
package A0;

import android.os.Bundle;

import androidx.media3.decoder.CryptoInfo;

public interface d_2 {
    void start();

    void e(int index, int size, long presentationTimeUs, int flags);

    void a(int index, CryptoInfo info, long presentationTimeUs, int flags);

    void b(Bundle params);

    void flush();

    void shutdown();
}
