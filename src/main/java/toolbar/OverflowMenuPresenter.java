// Library internal (appcompat ActionMenuPresenter / BaseMenuPresenter): only what SharedCallbacks touches.
package toolbar;

import menu.MenuModel;

public final class OverflowMenuPresenter {
    public MenuModel menu;
    public MenuEventListener callback;
}
