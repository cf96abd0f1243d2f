// Library internal (androidx.datastore Preferences.Key): only what ConsumerAdapter kind 5 touches.
package app.prefstore;

public final class PrefKey {
}
