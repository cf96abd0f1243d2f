// Library internal (HLS playlist tracker internals, not served): only what DispatchRunnable kind 28 reads.
package playlist;

import audio.ForwardingRef;

public abstract class PlaylistRefreshTask {
    public ForwardingRef owner;
}
