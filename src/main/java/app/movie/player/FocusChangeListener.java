package app.movie.player;

import android.view.View;

import ixbeza.player4k.base.Marker;
import ixbeza.player4k.pages.MainActivity;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int mode;
    public final MovieInfoFragment host;

    public FocusChangeListener(MovieInfoFragment movieInfoFragment, int i) {
        this.mode = i;
        this.host = movieInfoFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // Modes 0 and default set leftFocusLocked to true on gaining focus; modes 1 and 2 set it
        // to false.
        switch (this.mode) {
            case 0:
                MovieInfoFragment movieInfoFragment = this.host;
                if (z) {
                    Marker marker = movieInfoFragment.callback;
                    // A null callback skips the update, so nothing changes.
                    if (marker != null) {
                        ((MainActivity) marker).leftFocusLocked = true;
                        return;
                    }
                    return;
                }
                // getClass() only throws if the host is null; losing focus has no other effect.
                movieInfoFragment.getClass();
                return;
            case 1:
                MovieInfoFragment movieInfoFragment2 = this.host;
                if (z) {
                    Marker marker2 = movieInfoFragment2.callback;
                    if (marker2 != null) {
                        ((MainActivity) marker2).leftFocusLocked = false;
                        return;
                    }
                    return;
                }
                movieInfoFragment2.getClass();
                return;
            case 2:
                MovieInfoFragment movieInfoFragment3 = this.host;
                if (z) {
                    Marker marker3 = movieInfoFragment3.callback;
                    if (marker3 != null) {
                        ((MainActivity) marker3).leftFocusLocked = false;
                        return;
                    }
                    return;
                }
                movieInfoFragment3.getClass();
                return;
            default:
                MovieInfoFragment movieInfoFragment4 = this.host;
                if (z) {
                    Marker marker4 = movieInfoFragment4.callback;
                    if (marker4 != null) {
                        ((MainActivity) marker4).leftFocusLocked = true;
                        return;
                    }
                    return;
                }
                movieInfoFragment4.getClass();
                return;
        }
    }
}
