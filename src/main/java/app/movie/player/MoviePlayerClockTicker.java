/*
 * Runnable countdowns for the TV movie player that hide a view once their counter runs out. Mode 0
 * counts down controlsCountdown and hides the controls; any other mode counts down
 * ratioLabelCountdown and hides the ratio label. Each run with a count above zero takes one off
 * and posts the activity's stored runnable again one second later on its handler.
 */
package app.movie.player;

import android.os.SystemClock;
import android.view.View;

import ixbeza.player4k.pages.movie.MoviePlayerActivity;

public final class MoviePlayerClockTicker implements Runnable {

    public final int mode;
    public final MoviePlayerActivity activity;

    public MoviePlayerClockTicker(MoviePlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                MoviePlayerActivity player = this.activity;
                int remaining = player.controlsCountdown;

                // A count of N hides the view after N more one-second ticks; zero or a negative
                // count hides it at once.
                if (remaining < 1) {
                    player.controlsLayout.setVisibility(View.GONE);
                    return;
                }

                player.controlsCountdown = remaining - 1;
                // postAtTime measures time by uptimeMillis, so the next run is one second of
                // uptime from now.
                long nextTick = SystemClock.uptimeMillis() + 1000L;
                // Posts the runnable held in hideRunnable rather than this object, so the
                // countdown goes on only while that field holds a mode-0 ticker.
                player.handler.postAtTime(player.hideRunnable, nextTick);
                break;

            default:
                player = this.activity;
                remaining = player.ratioLabelCountdown;

                if (remaining < 1) {
                    player.ratioLabel.setVisibility(View.GONE);
                    return;
                }

                player.ratioLabelCountdown = remaining - 1;
                nextTick = SystemClock.uptimeMillis() + 1000L;
                player.handler.postAtTime(player.ratioLabelTicker, nextTick);
                break;
        }
    }
}
