// Library internal (appcompat ActionMenuPresenter / BaseMenuPresenter): only what D_2 touches.
package toolbar;

import menu.MenuModel;

public final class OverflowMenuPresenter {
    public MenuModel menu;
    public MenuEventListener callback;
}
