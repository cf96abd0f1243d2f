// Library internal (the channel a status reporter writes to): only what ProgressUpdateTask kind 6 touches.
package session;

public interface StatusChannel {
    void reset(int state);

    void send(int code, Status status);
}
