/*
 * Sets or clears MainActivity's leftFocusLocked flag when a view of the series page gains focus,
 * with the chosen value depending on mode. Modes 1 and 2 clear the flag. Mode 0 and every other
 * mode set it. Losing focus never changes the flag. The fragment's navigator must be a
 * MainActivity, or the cast throws on focus.
 */
package ixbeza.player4k.pages.series;

import android.view.View;

import ixbeza.player4k.pages.MainActivity;

public final class FocusFlagListener implements View.OnFocusChangeListener {
    /**
     * Picks the flag value written on focus: false for 1 and 2, true for anything else.
     */
    public final int mode;
    public final SeriesDetailFragment fragment;

    public FocusFlagListener(SeriesDetailFragment seriesDetailFragment, int mode) {
        this.mode = mode;
        this.fragment = seriesDetailFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.mode) {
            case 0: {
                SeriesDetailFragment seriesDetailFragment = this.fragment;
                if (hasFocus) {
                    ((MainActivity) seriesDetailFragment.navigator).leftFocusLocked = true;
                    return;
                } else {
                    // Losing focus leaves the flag as it is, so it keeps the value written by
                    // whichever view gained focus last.
                    seriesDetailFragment.getClass();
                    return;
                }
            }
            case 1: {
                SeriesDetailFragment seriesDetailFragment = this.fragment;
                if (hasFocus) {
                    ((MainActivity) seriesDetailFragment.navigator).leftFocusLocked = false;
                    return;
                } else {
                    seriesDetailFragment.getClass();
                    return;
                }
            }
            case 2: {
                SeriesDetailFragment seriesDetailFragment = this.fragment;
                if (hasFocus) {
                    ((MainActivity) seriesDetailFragment.navigator).leftFocusLocked = false;
                    return;
                } else {
                    seriesDetailFragment.getClass();
                    return;
                }
            }
            // Any mode other than 0, 1 or 2 acts exactly like mode 0.
            default: {
                SeriesDetailFragment seriesDetailFragment = this.fragment;
                if (hasFocus) {
                    ((MainActivity) seriesDetailFragment.navigator).leftFocusLocked = true;
                    return;
                } else {
                    seriesDetailFragment.getClass();
                    return;
                }
            }
        }
    }
}
