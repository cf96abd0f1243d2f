// Library internal (a future's private "cancelled" value): only the type DispatchRunnable kind 21 tests.
package tasks;

public final class CancelledState {
}
