package app.tv.catalog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Holder for the episode label card of the episode picker. Fields stay null until the creator assigns them. */
public final class EpisodeTextHolder extends RecyclerView.ViewHolder {
    /** TextView — S{N}.E{M} label. */
    public TextView titleView;
    /** ImageView — episode poster. */
    public ImageView posterView;

    public EpisodeTextHolder(View itemView) {
        super(itemView);
    }
}
