// Library internal (Firebase components Deferred.DeferredHandler, not served): only the member that
// DispatchRunnable kind 1 and DispatchCallback call.
package listeners;

public interface ListenerBroadcaster {
    void handle(ListenerEvent provider);
}
