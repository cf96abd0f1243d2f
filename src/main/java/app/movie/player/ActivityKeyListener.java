/*
 * Translates D-pad left and right key-down events into seek calls of 30 on one of three player
 * activities, chosen by the mode given at construction. The stored activity is cast to the type
 * the mode implies, so the caller must pass a matching activity: 0 for the movie player, 1 for the
 * catch-up player, and any other value for the series player. Only left and right on ACTION_DOWN
 * are consumed; key-up events and every other key return false.
 */
package app.movie.player;

import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ixbeza.player4k.pages.catchup.CatchUpPlayerActivity;
import ixbeza.player4k.pages.movie.MoviePlayerActivity;
import ixbeza.player4k.pages.series.SeriesPlayerActivity;

public final class ActivityKeyListener implements View.OnKeyListener {

    /**
     * Selects the cast done in onKey; an activity of another type than the mode implies makes that
     * cast throw ClassCastException.
     */
    public final int mode;
    public final AppCompatActivity activity;

    public ActivityKeyListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean consumed = false;

        switch (this.mode) {
            case 0:
                MoviePlayerActivity player = (MoviePlayerActivity) this.activity;

                // Acting only on ACTION_DOWN means each auto-repeat down event of a held key seeks
                // again, while the matching ACTION_UP passes through unconsumed.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        player.seekBackward(30);
                        consumed = true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        player.seekForward(30);
                        consumed = true;
                    }
                }
                break;

            case 1:
                CatchUpPlayerActivity catchupPlayer = (CatchUpPlayerActivity) this.activity;

                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        catchupPlayer.seekBackward(30);
                        consumed = true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        catchupPlayer.seekForward(30);
                        consumed = true;
                    }
                }
                break;

            // Every mode other than 0 and 1, negatives included, lands here.
            default:
                SeriesPlayerActivity seriesPlayer = (SeriesPlayerActivity) this.activity;

                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        seriesPlayer.seekBackward(30);
                        consumed = true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        seriesPlayer.seekForward(30);
                        consumed = true;
                    }
                }
                break;
        }

        // True tells the view system the key was handled, so it is not dispatched further.
        return consumed;
    }
}
