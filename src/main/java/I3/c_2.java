// Library internal (Firebase Crashlytics' CrashlyticsWorker, not served; R8 renamed I3.c_2): only what
// DispatchWrapper touches (r = lock, s = the tail task, q = its executor).
package I3;

import java.util.concurrent.Executor;

import O2.q_2;

public final class c_2 {
    public final Object r = new Object();
    public q_2 s;
    public Executor q;
}
