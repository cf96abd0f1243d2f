// Library internal (media3 PlayerControlView.AudioTrackSelectionAdapter, private; R8 renamed
// u1.e_2): only what ClickDispatcher kinds 17-18 touch (f = the control view).
package u1;

import androidx.recyclerview.widget.RecyclerView;

public abstract class e_2 extends RecyclerView.Adapter {
    public p_2 f;
}
