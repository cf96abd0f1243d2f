package app.livetv.ui;

import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

/** Shows the live stream's video size in the overlay's status label. */
public final class PlayerAnalyticsListener implements AnalyticsListener {
    public final LivePlayerFragment fragment;

    public PlayerAnalyticsListener(LivePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVideoSizeChanged(AnalyticsListener.EventTime eventTime, VideoSize videoSize) {
        if (fragment.statusLabel != null && videoSize.width > 0) {
            fragment.statusLabel.setText(videoSize.width + "x" + videoSize.height);
        }
    }
}
