// Library internal (androidx.core AutoScrollHelper.ClampedScroller, private): a look-alike with only
// what ProgressUpdateTask kind 10 touches.
package autoscroll;

public abstract class ClampedScroller {
    public long startTime;
    public long stopTime;
    public long deltaTime;
    public float stopValue;
    public int effectiveRampDown;
    public float targetVelocityY;

    public abstract float getValueAt(long currentTime);
}
