// Library internal (Firebase components LazySet, not served): only what DispatchRunnable kind 2
// touches (values = the resolved set, null until resolved; pending = the providers waiting).
package components;

import java.util.Set;

public abstract class ListenableHolder {
    public Set values;
    public Set pending;
}
