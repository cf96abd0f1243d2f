// Library internal (a media3 message-delivery runnable's owner): only what ScrollRunnable kind 5 touches.
package app.messages;

public final class MessageTarget {
    public Object receiver;
}
