// Library internal (a map builder whose entries D_2's map constructor copies): only what D_2 touches.
package config;

import java.util.HashMap;
import java.util.Map;

public final class MapBuilder {
    public final Map<Object, Object> entries = new HashMap<>();
}
