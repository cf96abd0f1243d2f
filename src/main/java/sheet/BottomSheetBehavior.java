// Library internal (material BottomSheetBehavior, whose drag helper, state and setStateInternal are
// package-private): a look-alike with only what ProgressUpdateTask kind 12 touches
// (M_3 = viewDragHelper, L_3 = state, C = setStateInternal).
package sheet;

import drag.DragHelper;

public abstract class BottomSheetBehavior {
    public DragHelper M_3;
    public int L_3;

    public abstract void C(int state);
}
