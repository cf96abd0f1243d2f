// Library internal (a wall-clock time source): only what SharedCallbacks touches (its constructor).
package clock;

public final class WallTimeSource {
}
