/*
 * Serves the TV movie player both as the result handler of the aspect-ratio picker and as a
 * storage completion callback. onIndexSelected maps the chosen index to a ratio and resize mode,
 * applies them, shows the chosen label and starts a countdown that hides it again; onComplete
 * refreshes the activity's recent-movies list from the AppSettings singleton. Neither method reads
 * type.
 */
package app.movie.player;

import android.view.View;

import androidx.media3.ui.AspectRatioFrameLayout;

import app.player.ui.TrackIndexListener;
import app.util.AppUtils;

import java.util.List;

import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.base.helper.CompletionListener;
import ixbeza.player4k.pages.movie.MoviePlayerActivity;

public final class MoviePlayerCallback implements TrackIndexListener, CompletionListener {
    public final int type;
    public final MoviePlayerActivity activity;

    public MoviePlayerCallback(MoviePlayerActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int index) {
        MoviePlayerActivity player = activity;
        player.aspectRatioIndex = index;
        // The label list is built on every call and must have the order the switch below expects;
        // an index outside it makes get throw.
        List items = AppUtils.getAspectRatios(player.strings.getFill(), player.strings.getStringDefaultAlt());
        String selected = (String) items.get(index);

        int resize;
        float ratio;
        // 0 fills the view, 1 and any unknown index fit inside it, and 2 to 5 force a
        // width-to-height ratio at fixed height: 1.7777778 is 16/9, 1.6 is 16/10, 1.3333334 is 4/3
        // and 1.5 is 3/2. A ratio of 0 sets no target ratio on the layout.
        switch (index) {
            case 0:
                ratio = 0f;
                resize = AspectRatioFrameLayout.RESIZE_MODE_FILL;
                break;
            case 1:
            default:
                ratio = 0f;
                resize = AspectRatioFrameLayout.RESIZE_MODE_FIT;
                break;
            case 2:
                ratio = 1.7777778f;
                resize = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT;
                break;
            case 3:
                ratio = 1.6f;
                resize = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT;
                break;
            case 4:
                ratio = 1.3333334f;
                resize = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT;
                break;
            case 5:
                ratio = 1.5f;
                resize = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT;
                break;
        }

        player.aspectRatioLayout.setAspectRatio(ratio);
        player.playerView.setResizeMode(resize);
        player.ratioLabel.setText(selected);
        player.ratioLabel.setVisibility(View.VISIBLE);

        // The old ticker is cancelled before it is replaced, so quick repeated picks do not leave
        // two countdowns running.
        player.handler.removeCallbacks(player.ratioLabelTicker);
        // With 2, the immediate run sets 1, one second later it is 0, and the run after that hides
        // the label, about two seconds in all.
        player.ratioLabelCountdown = 2;
        player.ratioLabelTicker = new MoviePlayerClockTicker(player, 1);
        player.ratioLabelTicker.run();
    }

    @Override
    public void onComplete() {
        MoviePlayerActivity player = activity;
        player.appSettings.setRecentMovies(AppSettings.getInstance(player).getRecentMovies());
    }
}
