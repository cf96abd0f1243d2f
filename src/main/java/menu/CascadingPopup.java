// Library internal (appcompat CascadingMenuPopup): only what D_2 touches.
package menu;

import android.os.Handler;

import java.util.List;

public final class CascadingPopup {
    public Handler handler;
    public List shownMenus;
}
