// Library internal (Firebase heartbeat storage on DataStore): only what ConsumerAdapter kind 5 touches.
package app.usage;

import app.prefstore.PrefKey;

public abstract class UsageDateStore {
    public static final PrefKey COUNT_KEY = new PrefKey();

    public abstract String dateKey(long millis);
}
