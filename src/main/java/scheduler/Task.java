// Library internal (OkHttp 4 concurrent Task, not in the served OkHttp 3): only what
// ProgressUpdateTask kind 7 touches.
package scheduler;

public abstract class Task {
    public String name;
    public TaskQueue queue;

    /** Runs the task once and returns the delay in nanoseconds before the next run, or -1. */
    public abstract long runOnce();
}
