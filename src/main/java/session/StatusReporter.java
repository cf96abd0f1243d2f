// Library internal (a status reporter): only what ProgressUpdateTask kind 6 touches.
package session;

public abstract class StatusReporter {
    public StatusChannel channel;

    public abstract void report(Status status);
}
