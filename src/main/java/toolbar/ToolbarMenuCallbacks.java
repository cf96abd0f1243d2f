// Library internal (appcompat Toolbar's menu-item click listener): only what D_2 touches.
package toolbar;

import widgets.Toolbar;

public final class ToolbarMenuCallbacks {
    public Toolbar toolbar;
}
