// Library internal (OkHttp 4 concurrent TaskQueue, not in the served OkHttp 3): only what
// ProgressUpdateTask kind 7 touches.
package scheduler;

public final class TaskQueue {
}
