/*
 * Caches the title, count and selection indicator views of an item_category row once per holder,
 * so both category adapters bind rows without repeated lookups.
 */
package app.tv.catalog;

import ixbeza.player4k.R;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {

    public final TextView nameText;
    public final TextView countText;
    public final View indicator;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        this.nameText = itemView.findViewById(R.id.txt_title);
        this.countText = itemView.findViewById(R.id.txt_count);
        this.indicator = itemView.findViewById(R.id.selected_indicator);
    }
}
