// Library internal (appcompat MenuItemHoverListener): only the members SharedCallbacks overrides.
package toolbar;

import android.view.MenuItem;

import menu.MenuItemModel;
import menu.MenuModel;

public interface MenuHoverListener {
    void postMenuItem(MenuModel menu, MenuItemModel item);

    void cancelPending(MenuModel menu, MenuItem item);
}
