// Library internal (an HLS multivariant playlist entry, not served): only what DispatchRunnable kind 28 reads.
package playlist;

import android.net.Uri;

public abstract class PlaylistEntry {
    public Uri url;
}
