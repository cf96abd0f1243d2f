// Library internal (Glide RequestManager, whose lifecycle is package-private; R8 renamed l_2): only
// what ProgressUpdateTask kind 20 touches (s = lifecycle, c = addListener).
package com.bumptech.glide;

public abstract class l_2 {
    public Lifecycle s;

    public interface Lifecycle {
        void c(l_2 listener);
    }
}
