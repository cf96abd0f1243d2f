// Library internal (appcompat MenuPresenter.Callback as a presenter's callback): only the members
// SharedCallbacks overrides and calls.
package toolbar;

import menu.MenuModel;

public interface MenuEventListener {
    void onMenuClosed(MenuModel menu, boolean allMenusAreClosing);

    boolean dispatchMenuOpen(MenuModel subMenu);
}
