// Library internal (media3 DefaultDrmSessionManager.PreacquiredSessionReference, private): a look-alike
// with only what DispatchRunnable kind 27 touches.
package preload;

public abstract class SessionReference {
    public SessionManager manager;
    public boolean released;
    public Object session;
    public Object eventSource;
}
