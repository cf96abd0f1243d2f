package handlers;

import android.view.View;
import android.widget.Toast;

import app.player.ui.DialogActions;
import app.player.ui.InputCallback;
import app.player.ui.SearchDialogFragment;

import ixbeza.player4k.models.EPGChannel;
import ixbeza.player4k.pages.movie.MovieMobilePlayerActivity;
import ixbeza.player4k.pages.movie.MoviePlayerActivity;

/**
 * A dialog's answer, by kind. As ConfirmDialogFragment's callback (DialogActions: onNegative its
 * Yes button, onPositive its No button, onDismissed every dismissal) the resume question of a movie
 * player, payload the stream URL: 9 MovieMobilePlayerActivity, 10 MoviePlayerActivity; Yes plays on
 * from the saved position, No from the start. As PinInputDialogFragment's callback (InputCallback:
 * onCancel an empty entry, onConfirm a wrong PIN, onDismiss the right one): 3 the locked channel
 * picked in SearchDialogFragment, payload the channel.
 */
public final class ResumeDialogCallback implements DialogActions, InputCallback {
    public final Object target;
    public final int kind;
    public final Object payload;

    public ResumeDialogCallback(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    private void play(boolean resume) {
        String url = (String) this.payload;
        if (this.kind == 9) {
            MovieMobilePlayerActivity activity = (MovieMobilePlayerActivity) this.target;
            if (!resume) {
                activity.resumePosition = 0;
            }
            activity.controlsLayout.setVisibility(View.VISIBLE);
            activity.startPlayback(activity.resumePosition, url);
            activity.handler.removeCallbacks(activity.hideTask);
            activity.startHideCountdown();
        } else {
            MoviePlayerActivity activity = (MoviePlayerActivity) this.target;
            if (!resume) {
                activity.resumePosition = 0;
            }
            activity.controlsLayout.setVisibility(View.VISIBLE);
            activity.playPauseButton.requestFocus();
            activity.startPlayback(activity.resumePosition, url);
            activity.scheduleHide();
        }
    }

    @Override
    public void onNegative() {
        if (this.kind == 9) {
            ((MovieMobilePlayerActivity) this.target).resumeDialog.dismiss();
        } else {
            ((MoviePlayerActivity) this.target).resumeDialog.dismiss();
        }
        play(true);
    }

    @Override
    public void onPositive() {
        play(false);
    }

    @Override
    public void onDismissed() {
    }

    @Override
    public void onCancel() {
        SearchDialogFragment fragment = (SearchDialogFragment) this.target;
        Toast.makeText(fragment.getContext(), fragment.words.getPut_pin_code(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConfirm() {
        SearchDialogFragment fragment = (SearchDialogFragment) this.target;
        Toast.makeText(fragment.getContext(), fragment.words.getPin_incorrect(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDismiss() {
        SearchDialogFragment fragment = (SearchDialogFragment) this.target;
        fragment.adapter.onChannelSelected((EPGChannel) this.payload);
        fragment.dismiss();
    }
}
