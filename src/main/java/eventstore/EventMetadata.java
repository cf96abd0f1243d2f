// Library internal (one event metadata row of Google DataTransport's store, not served): only what
// DispatchCallback builds and reads.
package eventstore;

public final class EventMetadata {
    public final String name;
    public final String value;

    public EventMetadata(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
