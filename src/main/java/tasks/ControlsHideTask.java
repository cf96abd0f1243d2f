package tasks;

import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.livetv.ui.LivePlayerFragment;
import app.livetv.ui.LiveTvFragment;

import ixbeza.player4k.pages.movie.MovieMobilePlayerActivity;
import ixbeza.player4k.pages.playlist.PlaylistActivity;
import ixbeza.player4k.pages.series.SeriesMobilePlayerActivity;

/**
 * Runnables by kind. 1 LivePlayerFragment (posted 7 s after the overlay shows): the overlay hides.
 * 2 LiveTvFragment: the typed channel number waits while numberEntryCountdown counts down once a second;
 * at 0 the channel at that number plays and the typing is cleared. 3 MovieMobilePlayerActivity and 19 SeriesMobilePlayerActivity: the controls'
 * countdown, run once a second from the starter's 10 (startHideCountdown / startHideTimer); at 0 the
 * controls hide. 4 PlaylistActivity (posted to its grid): the focus goes back to the grid, on the
 * remembered playlist.
 */
public final class ControlsHideTask implements Runnable {
    public final int kind;
    public final Object target;

    public ControlsHideTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                ((LivePlayerFragment) this.target).setOverlayVisible(false);
                return;
            }
            case 2: {
                LiveTvFragment fragment = (LiveTvFragment) this.target;
                if (fragment.numberEntryCountdown < 1) {
                    int number = fragment.typedNumber;
                    fragment.channelNumberLabel.setText("");
                    fragment.typedNumberText = "";
                    fragment.typedNumber = 0;
                    fragment.openChannelNumber(number);
                    return;
                }
                fragment.numberEntryCountdown--;
                fragment.handler.postAtTime(this, SystemClock.uptimeMillis() + 1000L);
                return;
            }
            case 3: {
                MovieMobilePlayerActivity activity = (MovieMobilePlayerActivity) this.target;
                if (activity.hideCountdown < 1) {
                    activity.controlsLayout.setVisibility(View.GONE);
                    return;
                }
                activity.hideCountdown--;
                activity.handler.postAtTime(this, SystemClock.uptimeMillis() + 1000L);
                return;
            }
            case 4: {
                PlaylistActivity activity = (PlaylistActivity) this.target;
                int position = Math.max(activity.savedPosition, 0);
                RecyclerView.ViewHolder holder = activity.playlistGrid.findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    holder.itemView.requestFocus();
                } else {
                    activity.playlistGrid.requestFocus();
                }
                return;
            }
            default: {
                SeriesMobilePlayerActivity activity = (SeriesMobilePlayerActivity) this.target;
                if (activity.controlsHideSeconds < 1) {
                    activity.controlsLayout.setVisibility(View.GONE);
                    return;
                }
                activity.controlsHideSeconds--;
                activity.handler.postAtTime(this, SystemClock.uptimeMillis() + 1000L);
            }
        }
    }
}
