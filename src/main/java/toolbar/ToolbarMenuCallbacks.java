// Library internal (appcompat Toolbar's menu-item click listener): only what SharedCallbacks touches.
package toolbar;

import widgets.Toolbar;

public final class ToolbarMenuCallbacks {
    public Toolbar toolbar;
}
