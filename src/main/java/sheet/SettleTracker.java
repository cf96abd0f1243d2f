// Library internal (material BottomSheetBehavior.StateSettlingTracker, private): a look-alike with
// only what ProgressUpdateTask kind 12 touches.
package sheet;

public abstract class SettleTracker {
    public Object behavior;
    public int targetState;
    public boolean settleRunnablePosted;

    public abstract void continueSettlingToState(int state);
}
