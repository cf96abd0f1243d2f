// Stand-in for the EasyPrefs-like preferences helper that the protection runtime ships (outside code,
// not served here): a builder that opens the named SharedPreferences file (or the app's default one)
// and keeps it as the shared instance. Only what the app calls: the builder.
package bx.system;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class Prefs {
    private static SharedPreferences prefs;

    private Prefs() {
    }

    public static final class Builder {
        private Context context;
        private int mode = ContextWrapper.MODE_PRIVATE;
        private String prefsName;
        private boolean useDefault;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setPrefsName(String prefsName) {
            this.prefsName = prefsName;
            return this;
        }

        public Builder setUseDefaultSharedPreference(boolean useDefault) {
            this.useDefault = useDefault;
            return this;
        }

        /** Opens the preferences: the default file when asked for, else the named one. */
        public void build() {
            if (context == null) {
                throw new RuntimeException("Context not set, please set context before building the Prefs instance.");
            }
            if (useDefault) {
                prefs = PreferenceManager.getDefaultSharedPreferences(context);
            } else {
                String name = prefsName == null || prefsName.isEmpty() ? context.getPackageName() : prefsName;
                prefs = context.getSharedPreferences(name, mode);
            }
        }
    }
}
