// Library internal (a reference to the HLS playlist tracker, not served): only what DispatchRunnable
// kind 28 reads.
package audio;

public abstract class ForwardingRef {
    public Object target;
}
