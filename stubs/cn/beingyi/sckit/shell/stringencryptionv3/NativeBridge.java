// Stand-in for the string-protection runtime's native bridge (outside code). It loads no library
// and decrypts nothing: decrypt gives the same opaque value as StringLookup, empty for no bytes.
package cn.beingyi.sckit.shell.stringencryptionv3;

import java.nio.charset.StandardCharsets;

import secure.strings.kit.runtime.util.lookup.StringLookup;

public final class NativeBridge {
    private NativeBridge() {
    }

    public static void loadLibrary() {
    }

    public static String decrypt(byte[] data) {
        return StringLookup.opaque(new String(data, StandardCharsets.ISO_8859_1));
    }
}
