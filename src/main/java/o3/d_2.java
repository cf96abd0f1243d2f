// Library internal (material textfield ClearTextEndIconDelegate, package-private; R8 renamed
// o3.d_2): only what ClickDispatcher kind 13 touches (i = the edit text, p = refresh the icon).
package o3;

import android.widget.EditText;

public abstract class d_2 {
    public EditText i;

    public abstract void p();
}
