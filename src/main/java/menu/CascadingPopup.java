// Library internal (appcompat CascadingMenuPopup): only what SharedCallbacks touches.
package menu;

import android.os.Handler;

import java.util.List;

public final class CascadingPopup {
    public Handler handler;
    public List shownMenus;
}
