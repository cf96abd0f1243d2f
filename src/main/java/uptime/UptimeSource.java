// Library internal (a monotonic time source): only what D_2 touches (its constructor).
package uptime;

public final class UptimeSource {
}
