// Library internal (a material textfield end-icon delegate, package-private; R8 renamed o3.j_2): only
// what ClickDispatcher kind 14 calls (t).
package o3;

public abstract class j_2 {
    public abstract void t();
}
