// Library internal (the HLS playlist tracker, not served): only what DispatchRunnable kind 28 reads
// (the media playlist bundles by URL).
package playlist;

import java.util.HashMap;

public abstract class PlaylistMonitor {
    public Registry registry;

    public abstract static class Registry {
        public HashMap bundles;
    }
}
