// Library internal (media3 SphericalGLSurfaceView, whose surface fields are private): a look-alike
// with only what DispatchRunnable kind 14 touches.
package surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class SurfaceHost {
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public final CopyOnWriteArrayList<SphericalGLSurfaceView.VideoSurfaceListener> listeners = new CopyOnWriteArrayList<>();
}
