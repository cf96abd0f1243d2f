// Library internal (a creation context made of the application context, two clocks and a backend
// index): only what SharedCallbacks's get() touches (its constructor).
package runtime;

import android.content.Context;

import clock.WallTimeSource;
import uptime.UptimeSource;

public final class RuntimeContext {
    public RuntimeContext(Context context, WallTimeSource wallClock, UptimeSource monotonicClock, int backend) {
    }
}
