// Library internal (androidx.datastore SharedPreferencesMigration): only what ConsumerAdapter kind 4 touches.
package app.prefsmigration;

import java.util.LinkedHashSet;

public final class PrefsMigrationDefaults {
    public static final LinkedHashSet KEYS = new LinkedHashSet();
}
