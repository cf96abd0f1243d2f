package ixbeza.player4k.pages.series;

import app.player.ui.PlayEndListener;
import app.player.ui.PlayerControlsListener;

public final class SeriesMobileCallbacks implements PlayerControlsListener, PlayEndListener {
    public final int mode;
    public final SeriesMobilePlayerActivity activity;
    public SeriesMobileCallbacks(SeriesMobilePlayerActivity activity, int mode) { this.mode = mode; this.activity = activity; }
    private void ignore() {}


    @Override
    public void onPlayNext() {
        switch (mode) {
            case 0: {  // resume dialog: continue from the saved position
                activity.resumeDialog.dismiss();
                activity.controlsLayout.setVisibility(android.view.View.VISIBLE);
                activity.playPauseButton.requestFocus();
                activity.startPlayback(activity.resumePosition, activity.streamUrl);
                activity.handler.removeCallbacks(activity.hideRunnable);
                activity.startHideTimer();
                break;
            }
            case 1: {  // exit dialog: confirmed
                activity.exitDialog.dismiss();
                activity.saveResumeAndRelease();
                activity.finish();
                break;
            }
            default: {
                activity.finish();
                break;
            }
        }
    }


    @Override
    public void onExit() {
        switch (mode) {
            case 0: {
                showControls();
                break;
            }
            case 1: {
                activity.handler.removeCallbacks(activity.hideRunnable);
                activity.controlsLayout.setVisibility(android.view.View.VISIBLE);
                activity.startHideTimer();
                activity.playPauseButton.requestFocus();
                break;
            }
            default: {  // play the next episode
                if (activity.episodeIndex < activity.episodes.size() - 1) {
                    activity.episodeIndex++;
                    activity.saveResumeAndRelease();
                    activity.playEpisode(activity.episodeIndex);
                }
                break;
            }
        }
    }


    public void showControls() {
        int i = SeriesMobilePlayerActivity.ZERO_VALUE;
        activity.controlsLayout.setVisibility(android.view.View.VISIBLE);
        activity.startPlayback(0L, activity.streamUrl);
        activity.handler.removeCallbacks(activity.hideRunnable);
        activity.startHideTimer();
        activity.playPauseButton.requestFocus();
    }
    @Override
    public void onHide() {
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
