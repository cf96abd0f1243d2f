/*
 * Holder with seven view slots that its constructor leaves null, so they must be assigned before
 * anything reads them.
 */
package app.tv.catalog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class IconTextHolder extends RecyclerView.ViewHolder {
    public ImageView actionIcon;
    public TextView titleText;
    public TextView subtitleText;
    public ImageView iconImage;
    public ImageView statusIcon;
    public ImageView badgeIcon;
    public ImageView markerIcon;

    public IconTextHolder(View itemView) {
        super(itemView);
    }
}
