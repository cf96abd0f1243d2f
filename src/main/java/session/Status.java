// Library internal (a reported status value): only what ProgressUpdateTask kind 6 touches.
package session;

public final class Status {
}
