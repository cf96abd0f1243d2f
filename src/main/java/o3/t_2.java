// Library internal (material textfield PasswordToggleEndIconDelegate, package-private; R8 renamed
// o3.t_2): only what ClickDispatcher kind 15 touches (f = the edit text, p = refresh the icon).
package o3;

import android.widget.EditText;

public abstract class t_2 {
    public EditText f;

    public abstract void p();
}
