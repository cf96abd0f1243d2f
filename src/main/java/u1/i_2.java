// Library internal (media3 PlayerControlView.SettingViewHolder, private; R8 renamed u1.i_2): only
// what ClickDispatcher kind 18 touches (x = the control view).
package u1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class i_2 extends RecyclerView.ViewHolder {
    public p_2 x;

    public i_2(View itemView) {
        super(itemView);
    }
}
