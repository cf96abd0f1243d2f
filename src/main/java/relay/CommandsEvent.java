// Library internal (media3 AudioRendererEventListener.EventDispatcher, whose listener is private): a
// look-alike with only what DispatchRunnable kind 24 reads.
package relay;

public abstract class CommandsEvent {
    public Object listener;
}
