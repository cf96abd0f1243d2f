package app.tv.catalog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Holder for landscape episode card. */
public final class EpisodeCardHolder extends RecyclerView.ViewHolder {
    /** TextView — S{N}.E{M} label. */
    public TextView titleView;
    /** ImageView — episode poster/logo. */
    public ImageView posterView;
    /** ImageView — currently-playing indicator (visible when selected). */
    public ImageView playingIcon;

    public EpisodeCardHolder(View itemView) {
        super(itemView);
    }
}
