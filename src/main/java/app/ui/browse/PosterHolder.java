package app.ui.browse;

import android.view.View;
import android.widget.ImageView;

import y1.W;

public final class PosterHolder extends W {
    public ImageView poster;
    public PosterHolder(View view) {
        super(view);
    }
}
