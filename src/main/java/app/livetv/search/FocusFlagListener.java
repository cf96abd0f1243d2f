/*
 * Sets the host MainActivity's leftFocusLocked flag to true when the watched view gains focus.
 * Losing focus changes nothing, and nothing happens while the fragment has no host.
 */
package app.livetv.search;

import android.view.View;

import ixbeza.player4k.base.Marker;
import ixbeza.player4k.pages.MainActivity;

/** Sets MainActivity.leftFocusLocked when the watched view gains focus. */
public final class FocusFlagListener implements View.OnFocusChangeListener {
    public final LiveSearchFragment owner;
    public final int kind;
    public FocusFlagListener(LiveSearchFragment owner, int kind) { this.owner = owner; this.kind = kind; }
    @Override public void onFocusChange(View v, boolean hasFocus) {
        LiveSearchFragment self = owner;
        // Kind 0 is used for the back button and 1 for the search field, but both branches do the
        // same thing.
        switch (kind) {
            case 0:
                if (hasFocus) {
                    Marker host = self.host;
                    if (host != null) {
                        ((MainActivity) host).leftFocusLocked = true;
                    }
                }
                break;
            default:
                if (hasFocus) {
                    Marker host = self.host;
                    if (host != null) {
                        ((MainActivity) host).leftFocusLocked = true;
                    }
                }
                break;
        }
    }
}
