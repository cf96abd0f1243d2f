// Library internal (the HLS tracker's media playlist bundle, not served): only what DispatchRunnable
// kinds 28 and default touch.
package tracking;

import android.net.Uri;

public abstract class PlaylistBundle {
    public boolean loadPending;

    public abstract void refresh(boolean allowRefresh);

    public abstract void load(Uri playlistRequestUri);
}
