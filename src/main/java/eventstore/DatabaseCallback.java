// Library internal (Google DataTransport SQLiteEventStore.Function, not served): only the member
// DispatchCallback implements.
package eventstore;

public interface DatabaseCallback {
    Object apply(Object input);
}
