// Library internal (media3 PlayerControlViewLayoutManager, package-private; R8 renamed u1.u_2): only
// what ClickDispatcher's default kind touches (g = resetHideCallbacks, q / r = the overflow show /
// hide animators).
package u1;

import android.animation.Animator;

public abstract class u_2 {
    public Animator q;
    public Animator r;

    public abstract void g();
}
