// Library internal (appcompat Toolbar, whose menu view and menu host are package-private or private):
// a look-alike with only what ProgressUpdateTask kind 25 and SharedCallbacks touch (q = mMenuView,
// menuHost = mMenuHostHelper with its providers).
package widgets;

public final class Toolbar {
    public ActionMenuView q;
    public MenuHost menuHost;

    public static final class MenuHost {
        public Object providers;
    }
}
