package app.livetv.ui;

import android.view.View;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

/** The live player's state: the loading view shows while it buffers; an error shows its code. */
public final class PlayerEventListener implements Player.Listener {
    public final LivePlayerFragment fragment;

    public PlayerEventListener(LivePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (fragment.loadingView == null) {
            return;
        }
        fragment.loadingView.setVisibility(playbackState == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        if (fragment.loadingView == null) {
            return;
        }
        fragment.loadingView.setVisibility(View.GONE);
        fragment.statusLabel.setText(error.getErrorCodeName());
    }
}
