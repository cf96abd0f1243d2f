/*
 * Holds a channel card's name and logo views; the constructor leaves both null until they are
 * assigned.
 */
package app.tv.catalog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ChannelViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public ImageView logoIcon;

    public ChannelViewHolder(View itemView) {
        super(itemView);
    }
}
