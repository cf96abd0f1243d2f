package app.livetv.ui;

import android.view.View;

import ixbeza.player4k.pages.MainActivity;

/**
 * Focus on LivePlayerFragment's own controls: kind 0 the EPG / favourite buttons, 1 the channel
 * search field, 2 the category search field (the left column: D-pad left opens the side menu).
 * A focused control ends the grid focus that canGoBack restores.
 */
public final class FocusListener implements View.OnFocusChangeListener {
    public final LivePlayerFragment fragment;
    public final int kind;

    public FocusListener(LivePlayerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        fragment.focusedGrid = -1;
        if (fragment.mainActivity != null) {
            ((MainActivity) fragment.mainActivity).leftFocusLocked = this.kind == 2;
        }
    }
}
