// Library internal (androidx.datastore preferencesDataStore delegate): only what ConsumerAdapter
// kind 4 touches.
package app.prefs;

public final class PrefsStoreSpec {
    public String preferencesName;
}
