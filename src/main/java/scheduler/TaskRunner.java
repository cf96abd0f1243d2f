// Library internal (OkHttp 4 concurrent TaskRunner, not in the served OkHttp 3): only what
// ProgressUpdateTask kind 7 (the runner's worker loop) touches.
package scheduler;

import java.util.logging.Logger;

public abstract class TaskRunner {
    public final Logger logger = Logger.getLogger(TaskRunner.class.getName());
    public int runCallCount;

    public abstract Task awaitTaskToRun();

    protected abstract void afterRun(Task task, long delayNanos, boolean completedNormally);

    public static void afterRun(TaskRunner runner, Task task, long delayNanos, boolean completedNormally) {
        runner.afterRun(task, delayNanos, completedNormally);
    }
}
