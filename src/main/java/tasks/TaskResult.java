// Library internal (a completed Play-services-style task): only what SharedCallbacks's onTaskComplete touches.
package tasks;

public interface TaskResult {
    Throwable getError();

    boolean isCanceled();

    Object getResultValue();
}
