package app.movie.player;

import android.os.Build;
import android.view.View;

import ixbeza.player4k.pages.movie.MovieMobilePlayerActivity;

public final class MovieMobileClickListener implements View.OnClickListener {
    public final int mode;
    public final MovieMobilePlayerActivity parent;

    public MovieMobileClickListener(MovieMobilePlayerActivity activity, int i) {
        this.mode = i;
        this.parent = activity;
    }

    @Override
    public final void onClick(View v) {
        int i = this.mode;
        MovieMobilePlayerActivity activity = this.parent;
        switch (i) {
            case 0:
                if (Build.VERSION.SDK_INT >= 26) {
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
                if (activity.controlsLayout.getVisibility() == View.GONE) {
                    activity.controlsLayout.setVisibility(View.VISIBLE);
                    activity.startHideCountdown();
                    return;
                }
                return;
        }
    }
}
