// Library internal (an R8-merged holder, A2.g: as media3's VideoRendererEventListener.EventDispatcher
// r = its private handler; as a Firebase Crashlytics pair s = the controller): a look-alike with only
// the fields DispatchWrapper reads.
package A2;

public class g {
    public Object r;
    public Object s;
}
