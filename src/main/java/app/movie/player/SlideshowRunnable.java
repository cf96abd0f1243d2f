/*
 * Task that re-posts itself on MovieInfoFragment's handler after each run. Mode 0 rotates the
 * backdrop image through backdropUrls, and any other mode animates the info scroll view from top
 * to bottom. Once posted, it keeps repeating on its own.
 */
package app.movie.player;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.ViewGroup;

public final class SlideshowRunnable implements Runnable {
    public final int mode;
    public final MovieInfoFragment host;

    public SlideshowRunnable(MovieInfoFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        int height;
        switch (this.mode) {
            case 0: {
                // Shows the next image of the list every 10 seconds
                MovieInfoFragment fragment = this.host;
                if (!fragment.backdropUrls.isEmpty()) {
                    try {
                        int index = 0;
                        int currentIndex = -1;
                        // Linear search for the URL now shown, skipping null entries. Example:
                        // with three URLs and the shown one at index 2, the next index is (2 + 1)
                        // % 3 = 0, which wraps back to the first.
                        while (true) {
                            if (index >= fragment.backdropUrls.size()) {
                                break;
                            } else if (fragment.backdropUrls.get(index) != null && ((String) fragment.backdropUrls.get(index)).equals(fragment.shownBackdropUrl)) {
                                currentIndex = index;
                                break;
                            } else {
                                index++;
                            }
                        }
                        // If there is no match, the rotation starts at index 0.
                        if (currentIndex == -1) {
                            fragment.shownBackdropUrl = (String) fragment.backdropUrls.get(0);
                        } else {
                            fragment.shownBackdropUrl = (String) fragment.backdropUrls.get((currentIndex + 1) % fragment.backdropUrls.size());
                        }
                        Context context = fragment.requireContext();
                        com.bumptech.glide.Glide.with(context).load(fragment.shownBackdropUrl).into(fragment.binding.imageBackdrop);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The repost sits outside the try, so a failed load or a missing context still
                // keeps the rotation going; an empty list reposts without touching the image.
                fragment.handler.postDelayed(this, 10000);
                return;
            }
            default: {
                // Scrolls the content down over 15 seconds, repeated every 16 seconds
                int[] scrollRange = new int[2];
                scrollRange[0] = 0;
                MovieInfoFragment fragment = this.host;
                ViewGroup scrollView = fragment.binding.scrollInfo;
                // The height is read on every run, so the scroll end follows the child's current
                // height.
                height = scrollView.getChildAt(0).getHeight();
                scrollRange[1] = height;
                ObjectAnimator animator = ObjectAnimator.ofInt(scrollView, "scrollY", scrollRange);
                animator.setDuration(15000);
                animator.start();
                // Reposting at 16 s leaves about one second at the bottom before the next run
                // restarts the scroll from 0.
                fragment.handler.postDelayed(this, 16000);
                return;
            }
        }
    }
}
