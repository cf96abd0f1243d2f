// A single-choice list dialog named only by FunctionAdapter kind 7 (a row click closes it and hands
// the row to the listener); nothing in the app opens it: only what that kind touches.
package app.player.ui;

public class ResolutionFragment extends androidx.fragment.app.DialogFragment {
    public int selectedIndex;
    public TrackIndexListener listener;
}
