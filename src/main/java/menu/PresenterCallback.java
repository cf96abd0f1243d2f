// Library internal (appcompat MenuPresenter.Callback): only the members D_2 overrides.
package menu;

public interface PresenterCallback {
    void onMenuClosed(MenuModel menu, boolean allMenusAreClosing);

    boolean dispatchMenuOpen(MenuModel subMenu);
}
