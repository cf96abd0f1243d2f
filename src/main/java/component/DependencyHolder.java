// Library internal (a holder wrapping a provided dependency): only what SharedCallbacks kind 12 touches.
package component;

public final class DependencyHolder {
    public DependencyHolder(Dependency dependency) {
    }
}
