// Library internal (Firebase CustomThreadFactory, not served): only what DispatchRunnable kind 6 reads.
package threads;

import android.os.StrictMode;

public abstract class PriorityThreadFactory {
    public int priority;
    public StrictMode.ThreadPolicy threadPolicy;
}
