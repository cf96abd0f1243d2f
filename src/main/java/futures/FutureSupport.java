// Library internal (the private helpers of a resolvable future: its null sentinel, its atomic value
// setter and its completion): only what DispatchRunnable kind 7 touches.
package futures;

import threads.TaskFuture;

public abstract class FutureSupport {
    public static final Object NULL_RESULT = new Object();
    public static AtomicHelper ATOMIC;

    public static void complete(TaskFuture future) {
        future.releaseWaitersAndRunListeners();
    }

    public abstract static class AtomicHelper {
        public abstract boolean compareAndSetValue(TaskFuture future, Object expect, Object update);
    }
}
