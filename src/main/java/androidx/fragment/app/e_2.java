// Library internal (androidx.fragment DefaultSpecialEffectsController's animation-end runnable, R8
// renamed e_2): only what ProgressUpdateTask kind 15 touches (b = container, c = animated view,
// d = animation info, d() = completeSpecialEffect).
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

public final class e_2 {
    public ViewGroup b;
    public View c;
    public Effect d;

    public interface Effect {
        void d();
    }
}
