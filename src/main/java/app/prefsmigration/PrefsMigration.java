// Library internal (androidx.datastore SharedPreferencesMigration): only what ConsumerAdapter kind 4 touches.
package app.prefsmigration;

import android.content.Context;

import java.util.Set;

import app.datastoremigration.MigrationStep;
import app.prefs.KeyFilter;

public final class PrefsMigration {
    public PrefsMigration(Context context, String sharedPreferencesName, Set keysToMigrate, KeyFilter shouldRunMigration, MigrationStep migrate) {
    }
}
