// Library internal (a wall-clock time source): only what D_2 touches (its constructor).
package clock;

public final class WallTimeSource {
}
