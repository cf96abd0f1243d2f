// Library internal (media3 DefaultTrackSelector.TextTrackInfo, not public): a look-alike with only the
// constructor DispatchCallback calls.
package strings;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

public final class TextTrackSelection {
    public final int groupIndex;
    public final TrackGroup trackGroup;
    public final int trackIndex;

    public TextTrackSelection(int groupIndex, TrackGroup trackGroup, int trackIndex, DefaultTrackSelector.Parameters parameters,
            int formatSupport, String selectedAudioLanguage) {
        this.groupIndex = groupIndex;
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
    }
}
