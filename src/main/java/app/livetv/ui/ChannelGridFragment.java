package app.livetv.ui;

import app.player.ui.ClickDispatcher;

/**
 * The Live TV page on phones and tablets: a tap on the player goes full screen, or in full screen
 * shows the overlay (ClickDispatcher kind 6).
 */
public class ChannelGridFragment extends LiveTvFragment {
    /** Read by ClickDispatcher kind 6. */
    public static final int DEFAULT_MODE = 0;

    @Override
    public void setupViews() {
        super.setupViews();
        rootLayout.setOnClickListener(new ClickDispatcher(6, this));
    }
}
