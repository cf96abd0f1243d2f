package app.player.ui;

/** The row picked in TrackSelectFragment (TrackSelectionCallback, DispatchCallback). */
public interface TrackIndexListener {
    void onIndexSelected(int index);
}
