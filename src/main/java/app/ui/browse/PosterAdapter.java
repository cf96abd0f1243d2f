/*
 * Shows one horizontal row of posters from a list of models, loading each image and attaching a
 * type-0 click listener and focus listener to each item. The creating row adapter sets every field
 * before attaching this adapter, and items must be non-null because getItemCount reads its size.
 */
package app.ui.browse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import images.ImageLoader;

import java.util.List;

import ixbeza.player4k.R;
import ixbeza.player4k.models.BaseModel;

import androidx.recyclerview.widget.RecyclerView;

public final class PosterAdapter extends RecyclerView.Adapter {

    public List items;
    public ModelCallback clickListener;

    public BooleanCallback onFocusLeft;
    public BooleanCallback onFocusRight;


    /**
     * Index of the owning category row, not of a selected poster.
     */
    public int selectedPosition;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PosterHolder holder = (PosterHolder) viewHolder;
        final View itemView = holder.itemView;
        final BaseModel baseModel = (BaseModel) this.items.get(position);
        // A null or empty image string shows the error drawable directly instead of starting a
        // load.
        if (baseModel.getImage() != null && (!baseModel.getImage().isEmpty())) {
            ImageLoader.load(itemView.getContext(), holder.poster, baseModel.getImage(), R.drawable.poster_placeholder,
                    R.drawable.poster_error,
                    670, 1000, 40);
        } else {
            holder.poster.setImageResource(R.drawable.poster_error);
        }
        // New listeners are created on each bind so they carry the current position and model.
        itemView.setOnClickListener(new ClickListener(this, position, baseModel, 0));
        itemView.setOnFocusChangeListener(new FocusListener(this, position, holder, baseModel));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PosterHolder vh = new PosterHolder(com.google.android.material.datepicker.CommonHelpers.inflate(parent, R.layout.item_poster_row, parent, false));
        vh.poster = (ImageView) vh.itemView.findViewById(R.id.poster_row_img_cat_poster);
        return vh;
    }

}
