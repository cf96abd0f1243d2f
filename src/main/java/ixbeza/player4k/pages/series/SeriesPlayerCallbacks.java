/*
 * Handles the three player dialogs for SeriesPlayerActivity. Each instance fixes its activity and
 * mode at construction, and every callback switches on mode. The callbacks drive playback, the
 * controls' visibility and the hide countdown through the activity's public fields and methods.
 * Unlike SeriesMobileCallbacks, it also makes the seek bar unfocusable each time the controls are
 * shown, before focus is placed on play/pause.
 */
package ixbeza.player4k.pages.series;

import app.player.ui.DialogActions;

/**
 * The player's dialog callbacks by mode: 0 the resume dialog, 1 the exit dialog, 2 the playback
 * error dialog. As ConfirmDialogFragment's callback, onNegative runs for its primary button (Yes),
 * onPositive for its secondary one (No), and onDismissed on every dismissal.
 */
public final class SeriesPlayerCallbacks implements DialogActions {
    public final int mode;
    public final SeriesPlayerActivity activity;
    public SeriesPlayerCallbacks(SeriesPlayerActivity activity, int mode) { this.mode = mode; this.activity = activity; }
    private void ignore() {}


    @Override
    public void onNegative() {
        switch (mode) {
            case 0: {  // resume dialog: continue from the saved position
                activity.resumeDialog.dismiss();
                activity.controlsLayout.setVisibility(android.view.View.VISIBLE);
                // Takes the seek bar out of focus before the play/pause button requests focus on
                // the line below.
                activity.seekBar.setFocusable(false);
                activity.playPauseButton.requestFocus();
                // Continues from resumePosition, the point the resume dialog offered, rather than
                // 0.
                activity.startPlayback(activity.resumePosition, activity.streamUrl);
                // Removing a queued hideRunnable first keeps a single countdown on the handler
                // when startHideTimer posts a new one.
                activity.handler.removeCallbacks(activity.hideRunnable);
                activity.startHideTimer();
                break;
            }
            case 1: {  // exit dialog: confirmed
                activity.exitDialog.dismiss();
                // Saves the resume point and releases the player before finish, so the position is
                // not lost on exit.
                activity.saveResumeAndRelease();
                activity.finish();
                break;
            }
            default: {
                // Mode 2, the error dialog: its primary button closes the player.
                activity.finish();
                break;
            }
        }
    }


    @Override
    public void onPositive() {
        switch (mode) {
            case 0: {
                showControls();
                break;
            }
            case 1: {
                // No on the exit dialog stays in the player and shows the controls again with a
                // fresh countdown.
                activity.handler.removeCallbacks(activity.hideRunnable);
                activity.controlsLayout.setVisibility(android.view.View.VISIBLE);
                activity.startHideTimer();
                activity.playPauseButton.requestFocus();
                break;
            }
            default: {  // play the next episode
                // Bounds the index: with 10 episodes the last index is 9, so on episode 9 there is
                // no next episode and nothing happens.
                if (activity.episodeIndex < activity.episodes.size() - 1) {
                    activity.episodeIndex++;
                    activity.saveResumeAndRelease();
                    activity.playEpisode(activity.episodeIndex);
                }
                break;
            }
        }
    }


    /**
     * Restarts from position 0 and shows the controls with a new countdown; mode 0 reaches this
     * both from No and from a dismissal.
     */
    public void showControls() {
        activity.controlsLayout.setVisibility(android.view.View.VISIBLE);
        activity.startPlayback(0L, activity.streamUrl);
        activity.handler.removeCallbacks(activity.hideRunnable);
        activity.startHideTimer();
        activity.seekBar.setFocusable(false);
        activity.playPauseButton.requestFocus();
    }
    @Override
    public void onDismissed() {
        // Only the resume dialog acts on dismissal; the other modes ignore it.
        switch (mode) {
            case 0: {
                showControls();
                break;
            }
            default:
                break;
        }
    }

}
