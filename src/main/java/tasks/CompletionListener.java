// Library internal (a task completion listener D_2 implements): only the member D_2 overrides.
package tasks;

public interface CompletionListener {
    void onTaskComplete(TaskResult task);
}
