// Library internal (R8-merged P3.c_2: Firebase Crashlytics' SettingsProvider for DispatchWrapper, a
// datatransport uploader for PendingAction): only what they touch (d = the uploader's scheduler).
package P3;

public final class c_2 {
    public Object d;
}
