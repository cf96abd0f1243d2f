// Library internal (an R8-merged media3 class, A0.b_2): only the constructor DispatchWrapper kind 1 calls.
package A0;

public final class b_2 {
    public b_2(int kind) {
    }
}
