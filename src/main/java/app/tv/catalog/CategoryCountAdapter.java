/*
 * Lists categories from item_category with a per-row count of movies or series, chosen by
 * showLiveCount, and highlights the row at selectedPosition. Each bind queries the count through
 * AppSettings.getInstance and passes countFavorites into the query. Focus and click listener
 * objects then receive this adapter, the category and its position.
 */
package app.tv.catalog;

import ixbeza.player4k.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.datepicker.CommonHelpers;

import java.util.ArrayList;
import java.util.List;

import ixbeza.player4k.models.CategoryModel;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.browse.ClickListener;
import app.ui.browse.FocusListener;
import ixbeza.player4k.base.helper.AppSettings;
import kotlin.jvm.functions.Function3;

public final class CategoryCountAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final Function3 listener;
    /**
     * Passed unchanged as the third argument of both the movie query and the series query.
     */
    public final boolean countFavorites;
    public List items;
    /**
     * Read only during binding, so a new value shows only after the rows are rebound.
     */
    public int selectedPosition;
    /**
     * True counts movies for each category and false counts series; it stays fixed for the
     * adapter's lifetime.
     */
    public final boolean showLiveCount;

    public CategoryCountAdapter(Context context, ArrayList items, int selectedPosition, boolean countFavorites, boolean showLiveCount, Function3 listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.selectedPosition = selectedPosition;
        this.countFavorites = countFavorites;
        this.showLiveCount=showLiveCount;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(CommonHelpers.inflate(parent, R.layout.item_category, parent, false));
    }

    @Override
    public final int getItemCount() {
        // A null list yields no rows instead of throwing.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
        CategoryModel category = (CategoryModel) this.items.get(position);

        TextView nameText = categoryHolder.nameText;
        TextView countText = categoryHolder.countText;
        View indicator = categoryHolder.indicator;
        View itemView = categoryHolder.itemView;
        nameText.setText(category.getName());
        long count;
        // Both branches write the count as text, so the count view is refreshed on every bind.
        if  (showLiveCount) {
            count = AppSettings.getInstance(this.context).queryMovies(category, "", countFavorites, 0).count();
            countText.setText("" + count);
        } else {
            count = AppSettings.getInstance(this.context).querySeries(category, "", countFavorites, 0).count();
            countText.setText("" + count);
	}

        itemView.setOnFocusChangeListener(new FocusListener(this, category, position, categoryHolder, 10));

        itemView.setOnClickListener(new ClickListener(this, position, category, 14));

        // Setting both colours and the indicator in each branch resets rows recycled from the
        // highlighted position.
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
