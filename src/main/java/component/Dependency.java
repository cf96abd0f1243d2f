// Library internal (a provided dependency): only what SharedCallbacks kind 12 touches; it declares no members.
package component;

public interface Dependency {
}
