package ixbeza.player4k.pages;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import y1.W;

public final class OptionViewHolder extends W {

    public ImageView icon;
    public TextView label;

    public OptionViewHolder(View view) {
        super(view);
    }

}
