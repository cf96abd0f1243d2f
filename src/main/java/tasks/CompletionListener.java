// Library internal (a task completion listener SharedCallbacks implements): only the member SharedCallbacks overrides.
package tasks;

public interface CompletionListener {
    void onTaskComplete(TaskResult task);
}
