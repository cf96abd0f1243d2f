// Library internal (a map builder whose entries SharedCallbacks's map constructor copies): only what SharedCallbacks touches.
package config;

import java.util.HashMap;
import java.util.Map;

public final class MapBuilder {
    public final Map<Object, Object> entries = new HashMap<>();
}
