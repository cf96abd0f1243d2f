package ixbeza.player4k.pages;

import android.view.View;
import android.widget.ImageView;

import y1.W;

public final class IconViewHolder extends W {

    public ImageView icon;

    public IconViewHolder(View view) {
        super(view);
    }
}
