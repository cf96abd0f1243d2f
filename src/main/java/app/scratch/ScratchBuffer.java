// Library internal (a per-thread scratch value of ThreadLocalDefaults); it declares no members.
package app.scratch;

public final class ScratchBuffer {
}
