/*
 * Copies playback diagnostics from ExoPlayer analytics events into fields of MoviePlayerActivity:
 * the DRM scheme type, the MIME type, the estimated bitrate text and the video resolution text.
 * Each handler only overwrites its own field and changes nothing else in playback.
 */
package app.movie.player;

import android.util.Log;

import androidx.media3.common.DrmInitData;
import androidx.media3.common.Format;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;

import java.util.ListIterator;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import ixbeza.player4k.pages.movie.MoviePlayerActivity;

public final class PlayerListener implements AnalyticsListener {
    public final MoviePlayerActivity activity;

    public PlayerListener(MoviePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDrmSessionAcquired(AnalyticsListener.EventTime eventTime, int state) {
        Log.d("ExoPlayer", "DRM Session Acquired");
        MoviePlayerActivity activity = this.activity;
        // Only the track at index 0 of each group is checked. When several groups carry DRM data,
        // the last one checked sets drmScheme.
        ListIterator iterator = activity.player.getCurrentTracks().getGroups().listIterator(0);

        while (iterator.hasNext()) {
            Tracks.Group group = (Tracks.Group) iterator.next();
            Format format = group.getTrackFormat(0);
            DrmInitData drmInitData = format.drmInitData;
            if (drmInitData != null) {
                activity.drmScheme = drmInitData.schemeType;
            }
        }
    }

    public final void onMimeTypeChanged(String mimeType) {
        this.activity.mimeType = mimeType;
    }

    @Override
    public final void onBandwidthEstimate(AnalyticsListener.EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
        // Estimates of zero or below are ignored, so the previous text stays. The estimate is in
        // bits per second, so 2,500,000 becomes "2500 Kb/s".
        if (bitrateEstimate > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(bitrateEstimate / 1000);
            sb.append(" Kb/s");
            this.activity.bitrate = sb.toString();
        }
    }

    @Override
    public final void onVideoSizeChanged(AnalyticsListener.EventTime eventTime, VideoSize videoSize) {
        // A 1920 by 1080 video gives "1920x1080".
        String resolution = videoSize.width + "x" + videoSize.height;
        this.activity.resolution = resolution;
    }
}
