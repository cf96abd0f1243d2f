// Library internal (androidx.datastore SharedPreferencesMigration): only what ConsumerAdapter kind 4 touches.
package app.datastoremigration;

import java.util.LinkedHashSet;

public final class MigrationKeys {
    /** The key set that means "migrate every key". */
    public static final LinkedHashSet DEFAULT_KEYS = new LinkedHashSet();
}
