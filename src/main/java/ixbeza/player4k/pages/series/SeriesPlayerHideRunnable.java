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
                int i = activity.controlsHideSeconds;
                if (i < 1) {
                    activity.setControlsVisible(false);
                    activity.controlsLayout.setVisibility(View.GONE);
                } else {
                    activity.controlsHideSeconds = i - 1;
                    long l = SystemClock.uptimeMillis() + 1000;
                    activity.handler.postAtTime(activity.hideRunnable, l);
                }
                break;
            }
            default: {  // count down, then hide the brightness bar
                SeriesPlayerActivity activity = this.activity;
                int i = activity.brightnessHideSeconds;
                if (i < 1) {
                    activity.brightnessBar.setVisibility(View.GONE);
                } else {
                    activity.brightnessHideSeconds = i - 1;
                    long l = SystemClock.uptimeMillis() + 1000;
                    activity.handler.postAtTime(activity.brightnessHideRunnable, l);
                }
                break;
            }
        }
    }
}
