package app.movie.player;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.ViewGroup;

public final class SlideshowRunnable implements Runnable {
    public final int mode;
    public final MovieInfoFragment host;

    public SlideshowRunnable(MovieInfoFragment movieInfoFragment, int i) {
        this.mode = i;
        this.host = movieInfoFragment;
    }

    @Override
    public final void run() {
        int height;
        switch (this.mode) {
            case 0:
                // Shows the next image of the list every 10 seconds
                MovieInfoFragment movieInfoFragment = this.host;
                // An empty list changes no image but still reschedules, so the slideshow resumes
                // once entries arrive.
                if (!movieInfoFragment.videoList.isEmpty()) {
                    try {
                        int i = 0;
                        int i2 = -1;
                        while (true) {
                            // Finds the index of the image currently shown; null entries are
                            // skipped.
                            if (i >= movieInfoFragment.videoList.size()) {
                                break;
                            } else if (movieInfoFragment.videoList.get(i) != null && ((String) movieInfoFragment.videoList.get(i)).equals(movieInfoFragment.href)) {
                                i2 = i;
                                break;
                            } else {
                                i++;
                            }
                        }
                        // Not found, as on the first run or after the list changed, restarts at
                        // index 0.
                        if (i2 == -1) {
                            movieInfoFragment.href = (String) movieInfoFragment.videoList.get(0);
                        } else {
                            // Wraps around: with 3 entries, index 2 advances to (2 + 1) % 3 = 0.
                            movieInfoFragment.href = (String) movieInfoFragment.videoList.get((i2 + 1) % movieInfoFragment.videoList.size());
                        }
                        Context context = movieInfoFragment.requireContext();
                        com.bumptech.glide.Glide.with(context).load(movieInfoFragment.href).into(movieInfoFragment.binding.imageBackdrop);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reposts itself every 10 s; it repeats until removed from the handler.
                movieInfoFragment.handler.postDelayed(this, 10000);
                return;
            default:
                // Scrolls the content down over 15 seconds, repeated every 16 seconds
                int[] iArr = new int[2];
                iArr[0] = 0;
                MovieInfoFragment movieInfoFragment2 = this.host;
                ViewGroup viewGroup = movieInfoFragment2.binding.scrollInfo;
                // The scroll target is the first child's full height; a container without children
                // throws here.
                height = viewGroup.getChildAt(0).getHeight();
                iArr[1] = height;
                ObjectAnimator ofInt = ObjectAnimator.ofInt(viewGroup, "scrollY", iArr);
                // Each run lasts 15 s and the next starts after 16 s, so it pauses 1 s at the
                // bottom and then restarts from 0.
                ofInt.setDuration(15000);
                ofInt.start();
                movieInfoFragment2.handler.postDelayed(this, 16000);
                return;
        }
    }
}
