// Library internal (Firebase components Provider, not served): only what DispatchRunnable kind 2 calls.
package listeners;

public interface ListenerEvent {
    Object get();
}
