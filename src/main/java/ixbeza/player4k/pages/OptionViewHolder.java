/*
 * Row holder for labelled option lists; the adapter sets icon and label after inflation and
 * restyles the label on focus.
 */
package ixbeza.player4k.pages;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class OptionViewHolder extends RecyclerView.ViewHolder {

    public ImageView icon;
    public TextView label;

    public OptionViewHolder(View view) {
        super(view);
    }

}
