// Library internal (a future whose value field is private to its library): only what DispatchRunnable
// kind 21 reads.
package tasks;

public abstract class TransformFuture {
    public Object value;
}
