// Library internal (kotlinx CancellableContinuation as seen from compiled code, where resumeWith
// takes the boxed result): only what SharedCallbacks's onTaskComplete calls.
package continuation;

public interface ResumableContinuation {
    boolean cancel(Throwable cause);

    void resumeWith(Object result);
}
