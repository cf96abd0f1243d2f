// Library internal (appcompat MenuPresenter.Callback): only the members SharedCallbacks overrides.
package menu;

public interface PresenterCallback {
    void onMenuClosed(MenuModel menu, boolean allMenusAreClosing);

    boolean dispatchMenuOpen(MenuModel subMenu);
}
