// Library internal (leanback, a class R8 renamed o_2): only what ProgressUpdateTask kind 18 calls.
package androidx.leanback.widget;

public abstract class o_2 {
    public abstract void C0();
}
