// Library internal (androidx.datastore MutablePreferences): only what ConsumerAdapter kind 5 touches.
package app.prefstore;

import java.util.Map;

public interface MutablePrefs {
    Map asMap();

    void put(PrefKey key, Object value);

    Object remove(PrefKey key);
}
