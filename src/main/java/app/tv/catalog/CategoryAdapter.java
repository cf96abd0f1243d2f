/*
 * Lists categories from item_category, each with a count of matching channels that is queried when
 * the row is bound. The row at selectedPosition gets the selected colour and its indicator.
 * Positions from MyApp.GRID_COLUMNS up to GRID_COLUMNS plus the number of custom groups are
 * treated as custom groups. For those, the group key at position minus GRID_COLUMNS is resolved to
 * category ids and channels are counted across them. Every other position counts channels for its
 * own CategoryModel.
 */
package app.tv.catalog;

import ixbeza.player4k.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.datepicker.CommonHelpers;

import java.util.List;

import ixbeza.player4k.app.MyApp;
import ixbeza.player4k.models.CategoryModel;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.browse.ClickListener;
import app.ui.browse.FocusListener;
import ixbeza.player4k.base.helper.AppSettings;
import kotlin.jvm.functions.Function3;

public final class CategoryAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final Function3 listener;
    public List categories;
    public final boolean showLiveCount;
    /**
     * Supplies the custom group list and each group's category ids; the counting itself goes
     * through AppSettings.getInstance.
     */
    public final AppSettings helper;
    /**
     * Changing it redraws nothing; rows pick up the new highlight only when they are rebound.
     */
    public int selectedPosition;

    public CategoryAdapter(Context context, List categories, boolean showLiveCount, int selectedPosition, Function3 listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
        this.showLiveCount = showLiveCount;
        this.selectedPosition = selectedPosition;
        this.helper = new AppSettings(context, 0);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(CommonHelpers.inflate(parent, R.layout.item_category, parent, false));
    }

    @Override
    public final int getItemCount() {
        return this.categories == null ? 0 : this.categories.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
        CategoryModel category = (CategoryModel) this.categories.get(position);

        TextView nameText = categoryHolder.nameText;
        TextView countText = categoryHolder.countText;
        View indicator = categoryHolder.indicator;
        View itemView = categoryHolder.itemView;

        nameText.setText(category.getName());

        long count;

        // Example: if GRID_COLUMNS were 3 with two custom groups, positions 3 and 4 map to groups
        // 0 and 1, while positions 0 to 2 and 5 onward use the normal query. The count is queried
        // afresh on every bind.
        if (position > MyApp.GRID_COLUMNS - 1 && position < this.helper.getCustomGroups().size() + MyApp.GRID_COLUMNS) {
            // Custom category
            if (this.helper.getCustomGroups().isEmpty()) {
                count = 10;
            } else {
                String key = (String) this.helper.getCustomGroups().get(position - MyApp.GRID_COLUMNS);
                List filteredList = this.helper.getGroupCategoryIds(key);
                // One count covers every category id that belongs to the group key.
                count = AppSettings.getInstance(this.context).queryChannelsByCategories("", filteredList).count();
            }
        } else {
            // Normal categories
            count = AppSettings.getInstance(this.context)
                    .queryChannels(category, "", this.showLiveCount, 0, false)
                    .count();
        }

        countText.setText(String.valueOf(count));
        countText.setVisibility(View.VISIBLE);

        itemView.setOnFocusChangeListener(new FocusListener(this, categoryHolder, category, position, 6));

        itemView.setOnClickListener(new ClickListener(this, position, category, 10));

        // Both branches set the colours and the indicator, so a recycled row loses any earlier
        // highlight.
        if (this.selectedPosition == position) {
            nameText.setTextColor(this.context.getResources().getColor(R.color.text_selected));
            countText.setTextColor(this.context.getResources().getColor(R.color.text_selected));
            indicator.setVisibility(View.VISIBLE);
        } else {
            nameText.setTextColor(this.context.getResources().getColor(R.color.text_normal));
            countText.setTextColor(this.context.getResources().getColor(R.color.text_normal));
            indicator.setVisibility(View.GONE);
        }
    }
}
