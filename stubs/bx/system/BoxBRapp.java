// Stand-in for the protection runtime's panel-key decoder (outside code). It decodes nothing: it
// gives the same opaque value as StringLookup, empty for an empty key.
package bx.system;

import secure.strings.kit.runtime.util.lookup.StringLookup;

public final class BoxBRapp {
    private BoxBRapp() {
    }

    public static String decode(String value) {
        return StringLookup.opaque(value);
    }
}
