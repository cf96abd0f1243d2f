// Library internal (media3 PlayerControlView's settings row holder, private): a look-alike with only
// what ChoiceOptions mode 2 touches (its title, sub text and icon views).
package playback;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.ui.PlayerControlView;
import androidx.recyclerview.widget.RecyclerView;

import ixbeza.player4k.R;

public final class MenuItemHandler extends RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView subtitle;
    public final ImageView icon;

    public MenuItemHandler(PlayerControlView controlView, View itemView) {
        super(itemView);
        this.title = itemView.findViewById(R.id.exo_main_text);
        this.subtitle = itemView.findViewById(R.id.exo_sub_text);
        this.icon = itemView.findViewById(R.id.exo_icon);
    }
}
