// Library internal (a factory holding the application context): only what D_2 touches.
package appcontext;

public final class ContextHolder {
    public Object context;
}
