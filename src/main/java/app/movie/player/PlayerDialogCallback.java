package app.movie.player;

import ixbeza.player4k.pages.movie.MoviePlayerActivity;

import app.player.ui.PlayEndListener;
import ui.PlaybackCallback;

public final class PlayerDialogCallback implements PlaybackCallback, PlayEndListener {
    // 0: dialog shown over a running player, otherwise: playback error dialog
    public final int kind;
    public final MoviePlayerActivity activity;

    public PlayerDialogCallback(MoviePlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onExit() {
        switch (kind) {
            case 0:
                {
                    MoviePlayerActivity moviePlayerActivity = this.activity;
                    moviePlayerActivity.handler.removeCallbacks(moviePlayerActivity.hideRunnable);
                    moviePlayerActivity.controlsView.setVisibility(0);
                    moviePlayerActivity.focusView.requestFocus();
                    moviePlayerActivity.scheduleHide();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onPlayNext() {
        switch (kind) {
            case 0:
                {
                    MoviePlayerActivity activity = this.activity;
                    activity.dialog.dismiss();
                    activity.releasePlayer();
                    activity.finish();
                    return;
                }
            default:
                this.activity.finish();
                return;
        }
    }

    @Override
    public void onDismissed() {}
}
