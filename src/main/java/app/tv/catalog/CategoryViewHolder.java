package app.tv.catalog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {

    public final TextView nameText;
    public final TextView countText;
    public final View indicator;

    /**
     * Views are looked up once here. The inflated layout must contain these ids, or the fields are
     * null.
     */
    public CategoryViewHolder(View itemView) {
        super(itemView);
        this.nameText = itemView.findViewById(2131428345);
        this.countText = itemView.findViewById(2131428320);
        this.indicator = itemView.findViewById(2131428398);
    }
}
