// Library internal (a coroutine continuation resumed when a task is cancelled): only what
// ConsumerAdapter kind 8 touches.
package app.tasks;

public interface TaskContinuation {
    void resume(Object value);
}
