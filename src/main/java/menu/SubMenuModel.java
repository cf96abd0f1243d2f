// Library internal (appcompat SubMenuBuilder): only what SharedCallbacks touches.
package menu;

public abstract class SubMenuModel extends MenuModel {
    public MenuModel parentMenu;
    public MenuItemModel item;
}
