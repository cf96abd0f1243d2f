// Library internal (Firebase Crashlytics Utils, not served; R8 renamed H3.x_2): only what DispatchWrapper
// calls (a = wait for a task, even on the main thread). Never reached.
package H3;

import java.util.concurrent.TimeoutException;

import O2.q_2;

public final class x_2 {
    public static Object a(q_2 task) throws InterruptedException, TimeoutException {
        return null;
    }
}
