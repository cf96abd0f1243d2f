// Library internal (Firebase Crashlytics' CrashlyticsController, not served; R8 renamed H3.n_2): only
// what DispatchWrapper's Firebase kinds touch (m = report manager, e = its workers, q = a result
// listener, a = a task of the controller). Never reached.
package H3;

import I3.c_2;
import O2.q_2;

public abstract class n_2 {
    public Reports m;
    public Workers e;
    public Listener q;

    public static q_2 a(n_2 controller) {
        return null;
    }

    public interface Reports {
        q_2 x(Object settings, c_2 worker);
    }

    public static final class Workers {
        public c_2 a;
    }

    public interface Listener {
        void b(Object value);
    }
}
