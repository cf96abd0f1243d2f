/*
 * Runs two one-second countdowns on SeriesPlayerActivity's handler: mode 0 hides the controls, and
 * other modes hide the brightness bar. Each run hides its view once its counter is below 1, or
 * else decrements the counter and posts the activity's runnable again one second later. The
 * counters live on the activity, so changing them there changes a countdown that is already
 * running.
 */
package ixbeza.player4k.pages.series;

import android.view.View;
import android.os.SystemClock;

public final class SeriesPlayerHideRunnable implements Runnable {
    public final int mode;
    public final SeriesPlayerActivity activity;
    public SeriesPlayerHideRunnable(SeriesPlayerActivity activity, int mode) { this.mode = mode; this.activity = activity; }
    @Override
    public void run() {
        switch (mode) {
            case 0: {  // count down, then hide the controls
                SeriesPlayerActivity activity = this.activity;
                // With controlsHideSeconds at 3, the runs at 3, 2 and 1 each decrement and
                // re-post, and the run at 0 hides the controls about three seconds after the first
                // run.
                int secondsLeft = activity.controlsHideSeconds;
                if (secondsLeft < 1) {
                    // Clears the activity's visibility flag as well as hiding the layout.
                    activity.setControlsVisible(false);
                    activity.controlsLayout.setVisibility(View.GONE);
                } else {
                    activity.controlsHideSeconds = secondsLeft - 1;
                    long nextTick = SystemClock.uptimeMillis() + 1000;
                    // Posts activity.hideRunnable, not this instance, so the next tick runs
                    // whatever runnable the activity holds in that field.
                    activity.handler.postAtTime(activity.hideRunnable, nextTick);
                }
                break;
            }
            default: {  // count down, then hide the brightness bar
                SeriesPlayerActivity activity = this.activity;
                int secondsLeft = activity.brightnessHideSeconds;
                if (secondsLeft < 1) {
                    activity.brightnessBar.setVisibility(View.GONE);
                } else {
                    activity.brightnessHideSeconds = secondsLeft - 1;
                    long nextTick = SystemClock.uptimeMillis() + 1000;
                    // Same one-second step as above, using brightnessHideSeconds and
                    // brightnessHideRunnable.
                    activity.handler.postAtTime(activity.brightnessHideRunnable, nextTick);
                }
                break;
            }
        }
    }
}
