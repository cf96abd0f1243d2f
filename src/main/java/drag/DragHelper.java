// Library internal (androidx.customview ViewDragHelper, whose setDragState is package-private): a
// look-alike with only what ProgressUpdateTask kinds 11 and 12 touch.
package drag;

public interface DragHelper {
    void setDragState(int state);

    boolean continueSettling();
}
