// Library internal (media3 DefaultTrackSelector.TrackInfo.Factory, not public): a look-alike with only
// the member DispatchCallback implements.
package strings;

import androidx.media3.common.TrackGroup;

import java.util.List;

public interface TrackSelectionFactory {
    List createTracks(int groupIndex, TrackGroup trackGroup, int[] formatSupport);
}
