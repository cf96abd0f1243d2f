// Library internal (appcompat ActionMenuPresenter, package-private): only what ProgressUpdateTask
// kind 25 touches.
package widgets;

public interface MenuPresenter {
    boolean showOverflowMenu();
}
