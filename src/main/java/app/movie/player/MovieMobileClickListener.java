/*
 * Handles two click actions for the mobile movie player, chosen by mode: 0 toggles
 * picture-in-picture, and any other mode brings back hidden playback controls and restarts their
 * hide countdown.
 */
package app.movie.player;

import android.os.Build;
import android.view.View;

import ixbeza.player4k.pages.movie.MovieMobilePlayerActivity;

public final class MovieMobileClickListener implements View.OnClickListener {
    public final int mode;
    public final MovieMobilePlayerActivity parent;

    public MovieMobileClickListener(MovieMobilePlayerActivity activity, int mode) {
        this.mode = mode;
        this.parent = activity;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        MovieMobilePlayerActivity activity = this.parent;
        switch (mode) {
            case 0:
                // Below Android O mode 0 does nothing; in picture-in-picture the click closes the
                // activity, otherwise it enters that mode.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (activity.isInPictureInPictureMode()) {
                        activity.finish();
                        return;
                    } else {
                        activity.enterPip();
                        return;
                    }
                }
                return;
            default:
                // Acts only when the controls are GONE, so a click while they are VISIBLE or
                // INVISIBLE leaves the running countdown alone.
                if (activity.controlsLayout.getVisibility() == View.GONE) {
                    activity.controlsLayout.setVisibility(View.VISIBLE);
                    activity.startHideCountdown();
                    return;
                }
                return;
        }
    }
}
