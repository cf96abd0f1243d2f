// Library internal (a call completed under its lock): only what ProgressUpdateTask kind 9 touches.
package sync;

public final class GuardedCall {
    public final Object lock = new Object();
    public Object delegate;
}
