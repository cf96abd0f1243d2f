/*
 * A self-rescheduling task on the fragment's handler that runs one of two loops, chosen by mode.
 * Mode 0 cycles the series backdrop image every 10 seconds, loading each URL with Glide into the
 * backdrop view. Any other mode slowly scrolls the detail scroll view from the top to the bottom
 * of its content, once every 16 seconds. Both loops read the fragment's shared handler, binding
 * and backdrop state, and each run posts itself again.
 */
package ixbeza.player4k.pages.series;

import android.animation.ObjectAnimator;
import android.content.Context;

import java.util.ArrayList;

public final class BackdropSlideshow implements Runnable {
    /**
     * Mode 0 selects the backdrop cycle; every other value selects the auto-scroll.
     */
    public final int mode;
    public final SeriesDetailFragment fragment;

    public BackdropSlideshow(SeriesDetailFragment seriesDetailFragment, int mode) {
        this.mode = mode;
        this.fragment = seriesDetailFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int currentIndex;
        switch (this.mode) {
            case 0: {
                SeriesDetailFragment seriesDetailFragment = this.fragment;
                // With no URLs yet, the task keeps polling every 10 seconds, so backdrops added
                // later start cycling without a new post.
                if (seriesDetailFragment.backdropUrls.isEmpty()) {
                    seriesDetailFragment.handler.postDelayed(this, 10000L);
                    return;
                }
                try {
                    // A missing current backdrop restarts the cycle at the first image
                    currentIndex = seriesDetailFragment.currentBackdrop == null ? -1 : seriesDetailFragment.backdropUrls.indexOf(seriesDetailFragment.currentBackdrop);
                    if (currentIndex == -1) {
                        seriesDetailFragment.currentBackdrop = (String) seriesDetailFragment.backdropUrls.get(0);
                    } else {
                        ArrayList backdrops = seriesDetailFragment.backdropUrls;
                        // Advances with wrap-around; with 3 URLs and the current one at index 2,
                        // (2 + 1) % 3 = 0 returns to the first.
                        seriesDetailFragment.currentBackdrop = (String) backdrops.get((currentIndex + 1) % backdrops.size());
                    }
                    Context context = seriesDetailFragment.getContext();
                    com.bumptech.glide.Glide.with(context).load(seriesDetailFragment.currentBackdrop).into(seriesDetailFragment.binding.backdropImage);
                } catch (Exception e) {
                    // A failure while picking or loading is only printed, and the loop still
                    // reschedules below.
                    e.printStackTrace();
                }
                seriesDetailFragment.handler.postDelayed(this, 10000L);
                return;
            }
            default: {
                SeriesDetailFragment seriesDetailFragment = this.fragment;
                // Animates scrollY from 0 to the full height of the scroll view's first child; the
                // 16 s repost leaves 1 s after the 15 s animation before it restarts from the top.
                ObjectAnimator scroller = ObjectAnimator.ofInt(seriesDetailFragment.binding.scrollView, "scrollY", 0, seriesDetailFragment.binding.scrollView.getChildAt(0).getHeight());
                scroller.setDuration(15000L);
                scroller.start();
                seriesDetailFragment.handler.postDelayed(this, 16000L);
                return;
            }
        }
    }
}
