// Library internal (Firebase Crashlytics custom keys, not served): only what DispatchRunnable kind 10 calls.
package metadata;

public interface CustomKeys {
    void set(String key, String value);
}
