/*
 * Handles clicks on SeriesMobilePlayerActivity's controls, with one behaviour per mode fixed at
 * construction. Mode 0 finishes the activity when it is already in picture-in-picture and
 * otherwise enters it. Mode 1 hides the controls, and other modes show them.
 */
package ixbeza.player4k.pages.series;

import android.os.Build;
import android.view.View;

public final class SeriesPlayerClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final SeriesMobilePlayerActivity activity;
    public SeriesPlayerClickListener(SeriesMobilePlayerActivity activity, int mode) { this.mode = mode; this.activity = activity; }
    @Override
    public void onClick(android.view.View v) {
        switch (mode) {
            case 0: {  // back: leave picture-in-picture or enter it
                // Picture-in-picture needs API 26 (O); on older versions this click does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (activity.isInPictureInPictureMode()) {
                        activity.finish();
                    } else {
                        activity.enterPip();
                    }
                }
                break;
            }
            case 1: {  // hide the controls
                if (activity.controlsLayout.getVisibility() == android.view.View.VISIBLE) {
                    // Cancels the queued hideRunnable, since the controls are being hidden right
                    // away.
                    activity.handler.removeCallbacks(activity.hideRunnable);
                    activity.controlsLayout.setVisibility(android.view.View.GONE);
                }
                break;
            }
            default: {  // show the controls
                // Acts only when the controls are GONE, so a click while they show neither changes
                // them nor restarts the countdown.
                if (activity.controlsLayout.getVisibility() == android.view.View.GONE) { activity.controlsLayout.setVisibility(android.view.View.VISIBLE); activity.startHideTimer(); }
                break;
            }
        }
    }
}
