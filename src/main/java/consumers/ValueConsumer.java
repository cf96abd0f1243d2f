// Library internal (a value consumer): only what DispatchRunnable kind 20 calls.
package consumers;

public interface ValueConsumer {
    void onValue(Object value);
}
