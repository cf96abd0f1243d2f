// Library internal (appcompat DropDownListView, package-private): a look-alike with only what
// ProgressUpdateTask kinds 10 and 23 touch (hoverResolver = mResolveHoverRunnable).
package widgets;

import android.content.Context;
import android.widget.ListView;

public class DropDownList extends ListView {
    public Runnable hoverResolver;

    public DropDownList(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
