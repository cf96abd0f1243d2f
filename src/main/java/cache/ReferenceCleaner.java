// Library internal (Glide ActiveResources, package-private): only what ProgressUpdateTask kind 8
// (its reference-queue cleaner loop) touches.
package cache;

import java.lang.ref.ReferenceQueue;

import refs.TrackedReference;

public abstract class ReferenceCleaner {
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();

    public abstract void cleanUp(TrackedReference reference);
}
