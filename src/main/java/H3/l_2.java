// Library internal (Firebase Crashlytics' uncaught-exception task, not served; R8 renamed H3.l_2): only
// what DispatchWrapper touches (its constructor, e = the controller).
package H3;

public final class l_2 {
    public final n_2 e;

    public l_2(n_2 controller, long timestampMillis, Throwable error, Thread thread, P3.c_2 settingsProvider) {
        this.e = controller;
    }
}
