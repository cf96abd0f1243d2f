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

    public CatchUpPlayerCallback(CatchUpPlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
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
                this.activity.exitDialog.dismiss();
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
                    CatchUpPlayerActivity activity = this.activity;
                    int nextIndex = activity.currentIndex + 1;
                    activity.currentIndex = nextIndex;
                    activity.play(nextIndex);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
