/*
 * Focus listener for views of MovieInfoFragment. When a view gains focus, it sets MainActivity's
 * leftFocusLocked flag through the fragment's callback, and the mode given at construction decides
 * whether the flag is set or cleared. Losing focus changes nothing, and a null callback turns
 * every branch into a no-op.
 */
package app.movie.player;

import android.view.View;

import ixbeza.player4k.base.Marker;
import ixbeza.player4k.pages.MainActivity;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    /**
     * Mode 0 and any value other than 1 or 2 lock the flag (true); modes 1 and 2 unlock it
     * (false).
     */
    public final int mode;
    public final MovieInfoFragment host;

    public FocusChangeListener(MovieInfoFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.mode) {
            case 0: {
                MovieInfoFragment fragment = this.host;
                if (hasFocus) {
                    Marker marker = fragment.callback;
                    if (marker != null) {
                        ((MainActivity) marker).leftFocusLocked = true;
                        return;
                    }
                    return;
                }
                // On focus loss only this getClass call runs; it throws NullPointerException if
                // host is null, and the flag keeps its last value.
                fragment.getClass();
                return;
            }
            case 1: {
                MovieInfoFragment fragment = this.host;
                if (hasFocus) {
                    Marker marker = fragment.callback;
                    if (marker != null) {
                        ((MainActivity) marker).leftFocusLocked = false;
                        return;
                    }
                    return;
                }
                fragment.getClass();
                return;
            }
            case 2: {
                MovieInfoFragment fragment = this.host;
                if (hasFocus) {
                    Marker marker = fragment.callback;
                    if (marker != null) {
                        ((MainActivity) marker).leftFocusLocked = false;
                        return;
                    }
                    return;
                }
                fragment.getClass();
                return;
            }
            default: {
                MovieInfoFragment fragment = this.host;
                if (hasFocus) {
                    Marker marker = fragment.callback;
                    if (marker != null) {
                        ((MainActivity) marker).leftFocusLocked = true;
                        return;
                    }
                    return;
                }
                fragment.getClass();
                return;
            }
        }
    }
}
