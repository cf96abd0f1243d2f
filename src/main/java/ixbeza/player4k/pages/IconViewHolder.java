/*
 * Row holder for icon-only option lists; the adapter assigns icon after inflating the layout.
 */
package ixbeza.player4k.pages;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class IconViewHolder extends RecyclerView.ViewHolder {

    public ImageView icon;

    public IconViewHolder(View view) {
        super(view);
    }
}
