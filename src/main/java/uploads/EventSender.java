// Library internal (Google DataTransport, not served): only what DispatchRunnable kind 15 reads.
package uploads;

import transport.TransportHolder;

public abstract class EventSender {
    public TransportHolder transport;
}
