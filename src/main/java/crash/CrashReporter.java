// Library internal (Firebase Crashlytics, not served): only what DispatchRunnable kinds 9 and 10 touch.
package crash;

import android.content.Context;

public abstract class CrashReporter {
    public Core core;
    public Context context;

    public abstract void onResult(String text, Boolean fatal);

    public abstract static class Core {
        public Object metadata;
    }
}
