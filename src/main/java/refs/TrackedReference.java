// Library internal (Glide ActiveResources.ResourceWeakReference, package-private): only what
// ProgressUpdateTask kind 8 touches.
package refs;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class TrackedReference extends WeakReference<Object> {
    public TrackedReference(Object referent, ReferenceQueue<Object> queue) {
        super(referent, queue);
    }
}
