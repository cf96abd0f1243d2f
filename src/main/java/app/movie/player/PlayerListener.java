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
        MoviePlayerActivity subClass2 = this.activity;
        ListIterator iterator = subClass2.player.getCurrentTracks().getGroups().listIterator(0);

        while (iterator.hasNext()) {
            Tracks.Group group = (Tracks.Group) iterator.next();
            Format format = group.getTrackFormat(0);
            DrmInitData drmInitData = format.drmInitData;
            if (drmInitData != null) {
                subClass2.drmScheme = drmInitData.schemeType;
            }
        }
    }

    public final void onMimeTypeChanged(String str) {
        this.activity.mimeType = str;
    }

    @Override
    public final void onBandwidthEstimate(AnalyticsListener.EventTime request, int ir, long j, long j2) {
        if (j2 > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(j2 / 1000);
            sb.append(" Kb/s");
            this.activity.bitrate = sb.toString();
        }
    }

    @Override
    public final void onVideoSizeChanged(AnalyticsListener.EventTime eventTime, VideoSize videoSize) {
        String s = videoSize.width + "x" + videoSize.height;
        this.activity.resolution = s;
    }
}
