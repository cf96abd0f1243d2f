package app.tv.catalog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of two row layouts: a channel row (item_channel, CatalogAdapter kind 2: nameView ..
 * selectedIndicator) and a programme row (item_epg, CatchUpEpgAdapter and EpgAdapter kind 1: titleText ..
 * durationIcon; archiveIcon is shared). The constructor looks up no views: the creator assigns
 * the fields of its layout, the others stay null.
 */
public final class ChannelHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public TextView numberView;
    public ImageView logoView;
    public ImageView favoriteIcon;
    public ImageView archiveIcon;
    public ImageView lockIcon;
    public View selectedIndicator;

    public TextView titleText;
    public TextView startText;
    public TextView stopText;
    public TextView durationText;
    public ImageView durationIcon;
    public View selectedMarker;

    public ChannelHolder(View itemView) {
        super(itemView);
    }
}
