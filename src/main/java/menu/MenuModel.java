// Library internal (appcompat MenuBuilder): only what SharedCallbacks touches.
package menu;

public abstract class MenuModel {
    public abstract MenuModel getRootMenu();

    public abstract void close(boolean closeAllMenus);
}
