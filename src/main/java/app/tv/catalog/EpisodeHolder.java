package app.tv.catalog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Holder for grid episode card. */
public final class EpisodeHolder extends RecyclerView.ViewHolder {
    /** TextView — episode title. */
    public TextView titleView;
    /** TextView — S{}.E{}. */
    public TextView numberView;
    /** ImageView — playing indicator. */
    public ImageView playingIndicator;
    /** ImageView — poster. */
    public ImageView posterView;
    /** TextView — duration. */
    public TextView durationView;
    /** ProgressBar — watch progress. */
    public ProgressBar progressBar;

    public EpisodeHolder(View itemView) {
        super(itemView);
    }
}
