// Library internal (an R8-merged library class, Z3.d_2): only the constructor DispatchWrapper kind 18 calls.
package Z3;

public final class d_2 {
    public d_2(int kind) {
    }
}
