// Library internal (Google DataTransport PersistedEvent, not served): only what DispatchCallback builds
// and reads.
package eventstore;

import transport.MetadataBuilder;

public final class EventRecord {
    public final long id;
    public final Object request;
    public final Event event;

    public EventRecord(long id, Object request, Event event) {
        this.id = id;
        this.request = request;
        this.event = event;
    }

    public abstract static class Event {
        public abstract MetadataBuilder toBuilder();
    }
}
