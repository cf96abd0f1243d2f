// Stand-in for the protection runtime's class initialiser (outside code; also named nx.Bootstrap,
// nx.NativeBridge and nx.bx_2 by the app, all pointed here). The real one registers native method
// bodies; the app's own native methods get Java bodies instead, so there is nothing to register.
package nx;

public final class NativeLoader {
    private NativeLoader() {
    }

    public static void classesInit0(int index) {
    }
}
