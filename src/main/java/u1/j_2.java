// Library internal (media3 PlayerControlView.SubSettingViewHolder, private; R8 renamed u1.j_2): a
// look-alike with only what CatalogAdapter kind 5 touches (u = text view, v = check view).
package u1;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class j_2 extends RecyclerView.ViewHolder {
    public TextView u;
    public View v;

    public j_2(View itemView) {
        super(itemView);
    }
}
