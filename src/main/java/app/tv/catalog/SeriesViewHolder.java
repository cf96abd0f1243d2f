/*
 * Holds a series card's title and cover views, both left null by the constructor until they are
 * assigned.
 */
package app.tv.catalog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SeriesViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public ImageView coverImage;

    public SeriesViewHolder(View itemView) {
        super(itemView);
    }
}
