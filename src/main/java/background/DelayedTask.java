// Library internal (a delayed task with an owner): only what ProgressUpdateTask kind 22 touches.
package background;

public final class DelayedTask {
    public Object owner;
}
