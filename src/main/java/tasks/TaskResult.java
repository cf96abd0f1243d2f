// Library internal (a completed Play-services-style task): only what D_2's onTaskComplete touches.
package tasks;

public interface TaskResult {
    Throwable getError();

    boolean isCanceled();

    Object getResultValue();
}
