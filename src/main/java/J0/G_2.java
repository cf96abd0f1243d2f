// Library internal (media3 VideoRendererEventListener.EventDispatcher's first-frame notice, R8 renamed
// J0.G_2): only the constructor DispatchWrapper calls.
package J0;

import android.view.Surface;

public final class G_2 implements Runnable {
    public G_2(A2.g dispatcher, Surface surface, long renderTimeMs) {
    }

    @Override
    public void run() {
    }
}
