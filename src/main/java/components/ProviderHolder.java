// Library internal (Firebase components OptionalProvider, not served): only what DispatchRunnable
// kind 1 touches.
package components;

import listeners.ListenerBroadcaster;

public abstract class ProviderHolder {
    public static final Object EMPTY = new Object();
    public Object provider;
    public ListenerBroadcaster handler;
}
