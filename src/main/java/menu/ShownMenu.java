// Library internal (appcompat CascadingMenuPopup.CascadingMenuInfo): only what D_2 touches.
package menu;

public final class ShownMenu {
    public MenuModel menu;
}
