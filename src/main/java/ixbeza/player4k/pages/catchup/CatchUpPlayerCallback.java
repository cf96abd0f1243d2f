package ixbeza.player4k.pages.catchup;

import app.player.ui.DialogActions;

/**
 * The player's dialog callbacks by kind: 0 the playback error dialog, otherwise the exit dialog.
 * onNegative runs for the dialog's primary button (Yes), onPositive for its secondary one (No),
 * onDismissed on every dismissal.
 */
public final class CatchUpPlayerCallback implements DialogActions {
    public final int kind;
    public final CatchUpPlayerActivity activity;

    public CatchUpPlayerCallback(CatchUpPlayerActivity catchUpPlayerActivity, int i) {
        this.kind = i;
        this.activity = catchUpPlayerActivity;
    }

    private void noop() {
    }

    @Override
    public final void onDismissed() {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onNegative() {
        switch (this.kind) {
            case 0:
                this.activity.finish();
                return;
            default:
                this.activity.playerManager.dismiss();
                this.activity.releasePlayer();
                this.activity.finish();
                return;
        }
    }

    @Override
    public final void onPositive() {
        switch (this.kind) {
            case 0:
                if (this.activity.currentIndex < this.activity.episodeList.size() - 1) {
                    CatchUpPlayerActivity catchUpPlayerActivity = this.activity;
                    int i = catchUpPlayerActivity.currentIndex + 1;
                    catchUpPlayerActivity.currentIndex = i;
                    catchUpPlayerActivity.play(i);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
