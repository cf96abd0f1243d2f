// Library internal (appcompat's text-view helper): only what SharedCallbacks's TextView constructor touches.
package textview;

import android.widget.TextView;

public final class TextViewHelper {
    public TextViewHelper(TextView view) {
    }
}
