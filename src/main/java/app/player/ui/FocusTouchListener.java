/*
 * Touch listener whose kind fixes both the target's type and the behaviour. Kinds 0 and 1 give
 * pressed feedback on EpisodesFragment's more button and see-all text and act on release, kind 1
 * by closing the series player. Any other kind treats target as an InputController, feeds it taps
 * and tracks the time between them.
 */
package app.player.ui;

import ixbeza.player4k.R;
import android.view.MotionEvent;
import android.view.View;

import input.InputController;
import ixbeza.player4k.pages.series.SeriesMobilePlayerActivity;

public final class FocusTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public FocusTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0: {
                EpisodesFragment fragment = (EpisodesFragment) this.target;
                // ACTION_CANCEL restores the idle tint. ACTION_DOWN shows the pressed tint and
                // returns true, so the view's own touch handling skips the press. ACTION_UP
                // restores the tint and dismisses.
                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    fragment.moreButton.setColorFilter(fragment.getResources().getColor(R.color.transparent));
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    fragment.moreButton.setColorFilter(fragment.getResources().getColor(R.color.text_pressed));
                } else {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        fragment.moreButton.setColorFilter(fragment.getResources().getColor(R.color.transparent));
                        fragment.dismiss();
                    }
                    return false;
                }
                return true;
            }
            case 1: {
                EpisodesFragment fragment = (EpisodesFragment) this.target;
                // Same event handling as kind 0 but with text colours; release calls
                // saveResumeAndRelease, finishes the player activity and then dismisses this
                // dialog.
                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    fragment.seeAllText.setTextColor(fragment.getResources().getColor(R.color.text_idle));
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    fragment.seeAllText.setTextColor(fragment.getResources().getColor(R.color.text_pressed));
                } else {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        fragment.seeAllText.setTextColor(fragment.getResources().getColor(R.color.text_idle));
                        SeriesMobilePlayerActivity activity = fragment.seriesPlayer.activity;
                        activity.saveResumeAndRelease();
                        activity.finish();
                        fragment.dismiss();
                    }
                    return false;
                }
                return true;
            }
            default:
                // target must be an InputController here, while kinds 0 and 1 cast it to
                // EpisodesFragment.
                InputController inputController = (InputController) this.target;
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // Taps further apart than 300 ms reset the double-tap state
                    long elapsed = System.currentTimeMillis() - inputController.lastTapTime;
                    // elapsed is the gap since the previous tap: a last tap at 1000 ms and this
                    // one at 1250 give 250 and keep doubleTapArmed; at 1400 the gap is 400 and
                    // clears it. A negative gap, from a clock set back, also clears it.
                    if (elapsed < 0 || elapsed > 300) {
                        inputController.doubleTapArmed = false;
                    }
                    inputController.handleTap();
                    // Re-arms and stamps the time after handleTap, so the next tap is measured
                    // from this one.
                    inputController.doubleTapArmed = true;
                    inputController.lastTapTime = System.currentTimeMillis();
                    break;
                }
                break;
        }
        // Every path except ACTION_DOWN in kinds 0 and 1 returns false, leaving the event to the
        // view's own handling.
        return false;
    }
}
