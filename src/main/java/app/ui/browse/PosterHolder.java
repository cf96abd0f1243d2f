/*
 * Holds a poster item view and its ImageView, which PosterAdapter looks up once when it creates
 * the holder.
 */
package app.ui.browse;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class PosterHolder extends RecyclerView.ViewHolder {
    public ImageView poster;
    public PosterHolder(View view) {
        super(view);
    }
}
