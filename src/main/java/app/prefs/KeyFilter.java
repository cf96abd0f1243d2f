// Library internal (androidx.datastore SharedPreferencesMigration's should-run lambda): only what
// ConsumerAdapter kind 4 touches.
package app.prefs;

import java.util.Set;

public final class KeyFilter {
    public KeyFilter(Set keysToMigrate, Object state, int kind) {
    }
}
