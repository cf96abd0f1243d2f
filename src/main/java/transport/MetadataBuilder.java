// Library internal (Google DataTransport EventInternal.Builder, not served): only what DispatchCallback calls.
package transport;

import eventstore.EventRecord;

public abstract class MetadataBuilder {
    public abstract MetadataBuilder addMetadata(String name, String value);

    public abstract EventRecord.Event build();
}
