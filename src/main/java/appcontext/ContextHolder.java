// Library internal (a factory holding the application context): only what SharedCallbacks touches.
package appcontext;

public final class ContextHolder {
    public Object context;
}
