// Library internal (a resolvable future whose value and listeners are private to its library): only
// the type that DispatchRunnable kind 7 and futures.FutureSupport name.
package threads;

public abstract class TaskFuture {
    public abstract void releaseWaitersAndRunListeners();
}
