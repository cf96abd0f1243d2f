// Library internal (Google DataTransport Uploader, not served): only what DispatchRunnable kind 15 and
// DispatchCallback touch.
package upload;

import transport.EpisodeRequest;

public abstract class RequestHolder {
    public Object eventStore;
    public Object errorHandler;

    public abstract void upload(EpisodeRequest request, int attemptNumber);
}
