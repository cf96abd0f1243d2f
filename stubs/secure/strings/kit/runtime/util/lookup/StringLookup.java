// Stand-in for the string-protection runtime's lookup (outside code; the app reaches it under seven
// package spellings, all pointed here). It decodes nothing: each cipher argument gives an opaque
// value made of digits, the same for the same argument, so that it stays inert as text, a key, a
// date or regex pattern and a URL part.
package secure.strings.kit.runtime.util.lookup;

public final class StringLookup {
    private StringLookup() {
    }

    public static String lookup(String cipher, String key) {
        return opaque(cipher);
    }

    /** FNV-1a over the characters, printed as an unsigned decimal number. */
    public static String opaque(String value) {
        if (value == null || value.isEmpty()) {
            return "";
        }
        long hash = 0xcbf29ce484222325L;
        for (int i = 0; i < value.length(); i++) {
            hash = (hash ^ value.charAt(i)) * 0x100000001b3L;
        }
        return Long.toUnsignedString(hash);
    }
}
