// Library internal (appcompat MenuBuilder): only what D_2 touches.
package menu;

public abstract class MenuModel {
    public abstract MenuModel getRootMenu();

    public abstract void close(boolean closeAllMenus);
}
