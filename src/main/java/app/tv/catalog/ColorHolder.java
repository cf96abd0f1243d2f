package app.tv.catalog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** Holder for a colour swatch. Fields stay null until the creator assigns them. */
public final class ColorHolder extends RecyclerView.ViewHolder {
    /** ImageView — tinted with the colour. */
    public ImageView colorView;
    /** ImageView — shown on the selected colour. */
    public ImageView checkView;

    public ColorHolder(View itemView) {
        super(itemView);
    }
}
