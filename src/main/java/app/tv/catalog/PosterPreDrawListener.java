/*
 * Sits between EpisodeAdapter and ImageLoader. The adapter registers one listener per bind on the
 * poster view's tree observer, and this listener reads the measured size to request a poster
 * scaled to exactly that view.
 */
package app.tv.catalog;

import ixbeza.player4k.R;
import android.view.ViewTreeObserver;

import images.ImageLoader;

/**
 * Removes itself on the first pre-draw and, once the poster view has a size,
 * loads the episode poster at that size.
 */
public final class PosterPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final EpisodeAdapter owner;
    public final EpisodeHolder  holder;
    public final String         imageUrl;

    public PosterPreDrawListener(EpisodeAdapter owner, EpisodeHolder holder, String imageUrl) {
        this.owner    = owner;
        this.holder   = holder;
        this.imageUrl = imageUrl;
    }

    @Override
    public boolean onPreDraw() {
        // Removing the listener first makes it run once per registration, whether the load below
        // happens or not.
        holder.posterView.getViewTreeObserver().removeOnPreDrawListener(this);

        int width  = holder.posterView.getWidth();
        int height = holder.posterView.getHeight();

        // A view that has not been laid out reports 0 by 0, and then no load is made for this
        // bind.
        if (width > 0 && height > 0) {
            ImageLoader.loadRounded(owner.context,
                    holder.posterView, imageUrl,
                    R.drawable.ic_episode_placeholder, R.drawable.ic_episode_placeholder,
                    width, height, 12);
        }
        // Returning true lets the current draw pass go ahead.
        return true;
    }
}
