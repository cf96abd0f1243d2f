/*
 * Copies ExoPlayer analytics details into SeriesPlayerActivity's fields: the bandwidth estimate as
 * bitrateText, the video size as resolution, and the DRM scheme from the current tracks as
 * drmScheme. Values are only stored here; no view is updated.
 */
package ixbeza.player4k.pages.series;

import android.util.Log;

import androidx.media3.common.DrmInitData;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import app.player.ui.FragmentUtils;

public final class SeriesPlayerMediaListener implements AnalyticsListener {
    public final SeriesPlayerActivity activity;
    public SeriesPlayerMediaListener(SeriesPlayerActivity activity) { this.activity = activity; }


    @Override
    public void onBandwidthEstimate(AnalyticsListener.EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrate) {
        // Ignores zero or negative estimates. The division truncates, so 2,499,999 bits/s gives
        // 2499 before " Kb/s".
        if (bitrate > 0L) { activity.bitrateText =  FragmentUtils.appendAndBuild(new StringBuilder(), bitrate / 1000L, " Kb/s") ; }
    }
    @Override
    public void onVideoSizeChanged(AnalyticsListener.EventTime eventTime, VideoSize videoSize) { activity.resolution = videoSize.width + "x" + videoSize.height; }

    public void onCastChanged(String cast) { activity.castText = cast; }

    @Override
    public void onDrmSessionAcquired(AnalyticsListener.EventTime eventTime, int state) {
        androidx.media3.common.Format format;
        Log.d("ExoPlayer", "DRM Session Acquired");
        // Only each group's first track format is checked. If several groups carry DRM data, the
        // last scheme wins; with none, drmScheme keeps its earlier value.
        for (Tracks.Group group : activity.player.getCurrentTracks().getGroups()) {
            format = group.getTrackFormat(0);
            DrmInitData drmInitData = format.drmInitData;

            if (drmInitData != null) {

                activity.drmScheme =drmInitData.schemeType;
            }
        }

    }
}
