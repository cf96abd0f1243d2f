// Library internal (androidx.datastore SharedPreferencesMigration's migrate lambda): only what
// ConsumerAdapter kind 4 touches.
package app.datastoremigration;

public final class MigrationStep {
    public MigrationStep(int kind, Object state) {
    }
}
