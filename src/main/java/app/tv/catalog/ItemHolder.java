package app.tv.catalog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ixbeza.player4k.R;

/**
 * Row of item_day (catch-up days, seasons, item actions): a title and a selection bar. The views
 * are looked up here, since the adapters only construct it.
 */
public final class ItemHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final View selectedIndicator;

    public ItemHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.txt_title);
        this.selectedIndicator = itemView.findViewById(R.id.selected_indicator);
    }
}
