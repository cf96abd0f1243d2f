// Library internal (Google DataTransport, not served): only what DispatchRunnable kind 15 reads.
package transport;

public abstract class TransportHolder {
    public Object request;
}
