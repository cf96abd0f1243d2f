// Library internal (Firebase platform-info user-agent provider, not served): only what DispatchCallback
// reads (0 target SDK, 1 min SDK, 2 device form factor, else installer).
package platforminfo;

public abstract class SystemInfoProvider {
    public int type;
}
