// Library internal (OkHttp 5 RealConnectionPool, not in the served OkHttp 3; R8 renamed M5.t_2): only
// the constructor DispatchWrapper kind 26 calls.
package M5;

import java.util.concurrent.TimeUnit;

public final class t_2 {
    public t_2(L5.e_2 taskRunner, TimeUnit timeUnit, f_2 connectionListener, I5.j_2 settings) {
    }
}
