// Library internal (Google DataTransport EventStoreConfig, not served): only what DispatchCallback reads.
package eventstore;

public abstract class EventQuery {
    public int loadBatchSize;
}
