// Library internal (Google DataTransport TransportRuntime, not served): only what DispatchRunnable
// kind 15 touches.
package requests;

import upload.RequestHolder;

public abstract class RequestRuntime {
    public static RequestRuntime instance;
    public RequestHolder uploader;

    public static RequestRuntime getInstance() {
        return instance;
    }
}
