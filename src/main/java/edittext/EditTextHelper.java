// Library internal (appcompat's edit-text helper): only what SharedCallbacks's EditText constructor touches.
package edittext;

import android.widget.EditText;

public final class EditTextHelper {
    public EditTextHelper(EditText view) {
    }
}
