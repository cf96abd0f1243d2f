// Library internal (a Firebase Crashlytics task, not served): only what DispatchRunnable kind 10 reads.
package crash;

public abstract class UrlCheckTask {
    public CrashReporter reporter;
}
