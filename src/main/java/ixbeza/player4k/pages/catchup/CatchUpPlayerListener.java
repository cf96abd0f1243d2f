package ixbeza.player4k.pages.catchup;

import android.view.View;
import app.player.ui.PlayEndDialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

public final class CatchUpPlayerListener implements Player.Listener {
    public final CatchUpPlayerActivity activity;

    public CatchUpPlayerListener(CatchUpPlayerActivity catchUpPlayerActivity) {
        this.activity = catchUpPlayerActivity;
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        if (i == 4) {
            int savedPosition = CatchUpPlayerActivity.savedPosition;
            if (this.activity.currentIndex < this.activity.episodeList.size() - 1) {
                this.activity.play(++this.activity.currentIndex);
                return;
            }
            this.activity.releasePlayer();
            this.activity.startPlayback(this.activity.streamUrl);
        } else if (i == 3) {
            this.activity.retryCount = 0;
            this.activity.loadingIndicator.setVisibility(View.GONE);
            this.activity.bufferingIndicator.setVisibility(View.GONE);
        } else if (i == 2 && this.activity.controlsLayout.getVisibility() == View.VISIBLE) {
            this.activity.handler.removeCallbacks(this.activity.hideRunnable);
            this.activity.scheduleOverlayHide();
        }
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        if (playbackException.errorCode == 1002) {
            this.activity.loadingIndicator.setVisibility(View.GONE);
            this.activity.bufferingIndicator.setVisibility(View.GONE);
            this.activity.releasePlayer();
            this.activity.startPlayback(this.activity.streamUrl);
            return;
        }
        int i = this.activity.retryCount;
        CatchUpPlayerActivity catchUpPlayerActivity;
        FragmentTransaction transaction;
        Fragment existing;
        if (i > 2) {
            this.activity.releasePlayer();
            catchUpPlayerActivity = this.activity;
            FragmentManager manager = catchUpPlayerActivity.getSupportFragmentManager();
            transaction = manager.beginTransaction();
            existing = manager.findFragmentByTag("fragment_error");
            if (existing != null) {
                com.google.android.material.datepicker.CommonHelpers.removeFragment(transaction, existing, null, false);
                return;
            }
            PlayEndDialogFragment newInstance = PlayEndDialogFragment.newInstance(catchUpPlayerActivity.strings.getPlay_back_error(), catchUpPlayerActivity.strings.getPlay_back_error_description(), false);
            newInstance.listener = new CatchUpPlayerCallback(catchUpPlayerActivity, 0);
            newInstance.show(manager, "fragment_error");
            return;
        }
        catchUpPlayerActivity = this.activity;
        catchUpPlayerActivity.retryCount = catchUpPlayerActivity.retryCount + 1;
        this.activity.releasePlayer();
        this.activity.startPlayback(this.activity.streamUrl);
    }
}
