// Library internal (androidx.core ListViewAutoScrollHelper, whose state is private): a look-alike
// with only what ProgressUpdateTask kind 10 (its scroll-animation runnable) touches.
package autoscroll;

import android.widget.ListView;

import widgets.DropDownList;

public abstract class AutoScrollHelper {
    public DropDownList targetView;
    public ListView listTarget;
    public ClampedScroller scroller;
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    public abstract boolean shouldAnimate();
}
