// Library internal (appcompat MenuBuilder.Callback): only what SharedCallbacks implements and calls.
package menu;

import android.view.MenuItem;

public interface BuilderCallback {
    void dispatchMenuSelection(MenuModel menu);

    boolean hasVisibleFragment(MenuModel menu, MenuItem item);
}
