// Library internal (androidx.fragment FragmentManager's menu provider, R8 renamed C_2): only what SharedCallbacks
// touches (a = the fragment manager, o() = dispatch of the selected options item).
package androidx.fragment.app;

public final class C_2 {
    public Dispatcher a;

    public interface Dispatcher {
        boolean o();
    }
}
