// Library internal (a provided dependency): only what D_2 kind 12 touches; it declares no members.
package component;

public interface Dependency {
}
