// Library internal (a media3 message target): only what ScrollRunnable kind 5 touches.
package app.handlers;

public interface MessageReceiver {
    void handleMessage(int messageType, Object message);
}
