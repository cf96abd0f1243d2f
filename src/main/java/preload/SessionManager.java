// Library internal (media3 DefaultDrmSessionManager, whose counts and acquireSession are private): a
// look-alike with only what DispatchRunnable kind 27 touches.
package preload;

import android.os.Looper;

import androidx.media3.common.Format;

import java.util.Set;

public abstract class SessionManager {
    public int refCount;
    public Looper looper;
    public Set references;

    public abstract Object acquire(Looper looper, Object eventSource, Format format, boolean shouldReleasePreacquiredSessionsBeforeRetrying);
}
