// Library internal (media3 PlayerControlView.TextTrackSelectionAdapter, private; R8 renamed u1.k_2):
// only what ClickDispatcher kind 19 touches (f = the control view).
package u1;

public abstract class k_2 {
    public p_2 f;
}
