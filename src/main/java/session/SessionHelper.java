// Library internal (a task that ends a session after its work): only what DispatchRunnable kind 19 calls.
package session;

public abstract class SessionHelper {
    public abstract void finish();
}
