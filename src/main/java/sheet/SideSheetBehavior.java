// Library internal (material SideSheetBehavior, whose view reference and startSettling are private):
// a look-alike with only what ViewActionRunnable's side-sheet kind touches (p = viewRef,
// t = startSettling(child, state, isReleasingView)).
package sheet;

import android.view.View;

import java.lang.ref.WeakReference;

public abstract class SideSheetBehavior {
    public WeakReference p;

    public abstract void t(View child, int state, boolean isReleasingView);
}
