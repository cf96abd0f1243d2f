// Library internal (media3 VideoRendererEventListener.EventDispatcher, whose listener is private): a
// look-alike with only what DispatchRunnable kinds 11-13 read. Not the app's handlers.ResumeDialogCallback.
package callbacks;

public abstract class ResumeDialogCallback {
    public Object listener;
}
