// Library internal (a monotonic time source): only what SharedCallbacks touches (its constructor).
package uptime;

public final class UptimeSource {
}
