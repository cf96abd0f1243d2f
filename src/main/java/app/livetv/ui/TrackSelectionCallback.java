package app.livetv.ui;

import java.util.ArrayList;

import androidx.media3.common.C;

import app.player.ui.TrackIndexListener;

import ixbeza.player4k.models.TrackInfoObj;
import ixbeza.player4k.pages.movie.MovieMobilePlayerActivity;
import ixbeza.player4k.pages.movie.MoviePlayerActivity;
import ixbeza.player4k.pages.series.SeriesMobilePlayerActivity;
import ixbeza.player4k.pages.series.SeriesPlayerActivity;

/**
 * The answer of TrackSelectFragment over a player's audio or subtitle tracks (buildTrackList: row 0
 * is "default"): the chosen row is remembered and its track selected, row 0 going back to the
 * default choice (subtitles off). Kind: 0 LivePlayerFragment, 1 MovieMobilePlayerActivity,
 * 2 MoviePlayerActivity, 3 SeriesMobilePlayerActivity, 4 SeriesPlayerActivity.
 */
public final class TrackSelectionCallback implements TrackIndexListener {
    public final Object target;
    public final boolean isSubtitle;
    public final ArrayList tracks;
    public final int kind;

    public TrackSelectionCallback(Object target, boolean isSubtitle, ArrayList tracks, int kind) {
        this.target = target;
        this.isSubtitle = isSubtitle;
        this.tracks = tracks;
        this.kind = kind;
    }

    @Override
    public void onIndexSelected(int index) {
        TrackInfoObj track = index <= 0 ? null : (TrackInfoObj) this.tracks.get(index);
        int trackType = this.isSubtitle ? C.TRACK_TYPE_TEXT : C.TRACK_TYPE_AUDIO;
        switch (this.kind) {
            case 0: {
                LivePlayerFragment fragment = (LivePlayerFragment) this.target;
                if (this.isSubtitle) {
                    fragment.subtitleTrack = index;
                } else {
                    fragment.audioTrack = index;
                }
                fragment.applyTrackSelection(track, trackType);
                return;
            }
            case 1: {
                MovieMobilePlayerActivity activity = (MovieMobilePlayerActivity) this.target;
                if (this.isSubtitle) {
                    activity.selectedSubtitleIndex = index;
                } else {
                    activity.selectedSubtitleIndexAlt = index;
                }
                activity.applyTrackSelection(track, trackType);
                return;
            }
            case 2: {
                MoviePlayerActivity activity = (MoviePlayerActivity) this.target;
                if (this.isSubtitle) {
                    activity.selectedSubtitleIndex = index;
                } else {
                    activity.selectedAudioIndex = index;
                }
                activity.applyTrackSelection(track, trackType);
                return;
            }
            case 3: {
                SeriesMobilePlayerActivity activity = (SeriesMobilePlayerActivity) this.target;
                if (this.isSubtitle) {
                    activity.selectedSubtitleIndex = index;
                } else {
                    activity.selectedAudioIndex = index;
                }
                activity.applyTrackSelection(track, trackType);
                return;
            }
            default: {
                SeriesPlayerActivity activity = (SeriesPlayerActivity) this.target;
                if (this.isSubtitle) {
                    activity.selectedSubtitleIndex = index;
                } else {
                    activity.selectedAudioIndex = index;
                }
                activity.applyTrackSelection(track, trackType);
            }
        }
    }
}
