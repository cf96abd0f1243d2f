// Library internal (a deferred action posted as a runnable): only what ProgressUpdateTask kind 5 touches.
package deferred;

public interface PendingAction {
    void execute();
}
