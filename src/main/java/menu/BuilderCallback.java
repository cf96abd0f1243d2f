// Library internal (appcompat MenuBuilder.Callback): only what D_2 implements and calls.
package menu;

import android.view.MenuItem;

public interface BuilderCallback {
    void dispatchMenuSelection(MenuModel menu);

    boolean hasVisibleFragment(MenuModel menu, MenuItem item);
}
