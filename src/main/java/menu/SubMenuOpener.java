// Library internal (appcompat CascadingMenuPopup's delayed hover runnable): only what SharedCallbacks touches.
// Running it closes the menu shown after the hovered one.
package menu;

public final class SubMenuOpener implements Runnable {
    private final ShownMenu nextMenu;

    public SubMenuOpener(Object owner, ShownMenu nextMenu, MenuItemModel item, MenuModel menu) {
        this.nextMenu = nextMenu;
    }

    @Override
    public void run() {
        if (nextMenu != null) {
            nextMenu.menu.close(false);
        }
    }
}
