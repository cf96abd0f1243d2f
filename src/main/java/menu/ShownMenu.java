// Library internal (appcompat CascadingMenuPopup.CascadingMenuInfo): only what SharedCallbacks touches.
package menu;

public final class ShownMenu {
    public MenuModel menu;
}
