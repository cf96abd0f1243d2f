// Library internal (appcompat SubMenuBuilder): only what D_2 touches.
package menu;

public abstract class SubMenuModel extends MenuModel {
    public MenuModel parentMenu;
    public MenuItemModel item;
}
