// Library internal (Google Play services tasks' Task, not served; R8 renamed O2.q_2): only what
// DispatchWrapper's crash handler calls (c = continueWithTask).
package O2;

import java.util.concurrent.Executor;

public abstract class q_2 {
    public abstract q_2 c(Executor executor, Object continuation);
}
