// Library internal (media3 MediaCodecVideoRenderer, whose fields are private; R8 renamed J0.f_2): a
// look-alike with only what DispatchWrapper's video-sink listener touches (Q0 = display surface,
// F0 = event dispatcher, T0 = first frame rendered, x0_3 = pending playback exception,
// g0 = updateDroppedBufferCounters).
package J0;

import android.view.Surface;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.ExoPlaybackException;

public abstract class f_2 {
    public Surface Q0;
    public A2.g F0;
    public boolean T0;
    public ExoPlaybackException x0_3;

    public abstract ExoPlaybackException createRendererException(Throwable cause, Format format, int errorCode);

    public abstract void g0(int droppedInputBufferCount, int droppedDecoderBufferCount);
}
