// Library internal (a value supplier): only what DispatchRunnable kind 20 calls.
package media;

public interface ValueSource {
    Object current();
}
