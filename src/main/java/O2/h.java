// Library internal (Google Play services tasks' SuccessContinuation, not served; R8 renamed O2.h): only
// the method DispatchWrapper implements (q = then).
package O2;

public interface h {
    q_2 q(Object result);
}
