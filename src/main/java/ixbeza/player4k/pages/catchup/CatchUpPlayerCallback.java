package ixbeza.player4k.pages.catchup;

import app.player.ui.DialogActionListener;
import app.player.ui.PlayEndListener;

public final class CatchUpPlayerCallback implements PlayEndListener, DialogActionListener {
    public final int kind;
    public final CatchUpPlayerActivity activity;

    public CatchUpPlayerCallback(CatchUpPlayerActivity catchUpPlayerActivity, int i) {
        this.kind = i;
        this.activity = catchUpPlayerActivity;
    }

    private void noop() {
    }

    public final void onDismiss() {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPlayNext() {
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
    public final void onExit() {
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
