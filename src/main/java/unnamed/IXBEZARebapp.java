/*
 * Holds two static strings, each produced by NativeBridge.decrypt from a byte array when the class
 * loads.
 */
package unnamed;

import cn.beingyi.sckit.shell.stringencryptionv3.NativeBridge;

public class IXBEZARebapp {
    public static String PanelKey = NativeBridge.decrypt(new byte[]{ });
    public static String Dev = NativeBridge.decrypt(new byte[]{ });
}
