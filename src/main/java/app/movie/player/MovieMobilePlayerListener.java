/*
 * Copies diagnostics from ExoPlayer analytics events into fields of the mobile movie activity: the
 * DRM scheme of the current tracks, a bitrate string in kilobits per second, and the video size as
 * width x height. It only writes activity fields and updates no views.
 */
package app.movie.player;

import android.util.Log;

import androidx.media3.common.DrmInitData;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import app.player.ui.FragmentUtils;

import com.google.common.collect.UnmodifiableListIterator;

import ixbeza.player4k.pages.movie.MovieMobilePlayerActivity;

public final class MovieMobilePlayerListener implements AnalyticsListener {

    public final MovieMobilePlayerActivity activity;

    public MovieMobilePlayerListener(MovieMobilePlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Not an AnalyticsListener callback; it stores the given id only when called directly.
     */
    public final void onDrmSessionId(String sessionId) {
        this.activity.drmSessionId = sessionId;
    }

    @Override
    public final void onDrmSessionAcquired(AnalyticsListener.EventTime eventTime, int state) {
        Log.d("ExoPlayer", "DRM Session Acquired");
        MovieMobilePlayerActivity activity = this.activity;

        // Checks the first format of every track group; when several groups carry DRM data, the
        // last one's scheme is kept.
        UnmodifiableListIterator iterator = activity.player.getCurrentTracks().getGroups().listIterator(0);
        while (iterator.hasNext()) {
            Tracks.Group group = (Tracks.Group) iterator.next();
            DrmInitData drmInitData = group.getTrackFormat(0).drmInitData;
            if (drmInitData != null) {
                activity.drmScheme = drmInitData.schemeType;
            }
        }
    }

    @Override
    public final void onBandwidthEstimate(AnalyticsListener.EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
        // Zero or negative estimates keep the previous text. Integer division drops the remainder,
        // so 2,500,999 bits per second becomes 2500 before appendAndBuild adds " Kb/s".
        if (bitrateEstimate > 0L) {
            StringBuilder builder = new StringBuilder();
            long rate = bitrateEstimate / 1000L;
            String formattedRate = FragmentUtils.appendAndBuild(builder, rate, " Kb/s");
            this.activity.bitrateText = formattedRate;
        }
    }

    @Override
    public final void onVideoSizeChanged(AnalyticsListener.EventTime eventTime, VideoSize videoSize) {
        // For example, a width of 1920 and a height of 1080 give "1920x1080".
        this.activity.videoResolution = videoSize.width + "x" + videoSize.height;
    }
}
