// Library internal (a creation context made of the application context, two clocks and a backend
// index): only what D_2's get() touches (its constructor).
package runtime;

import android.content.Context;

import clock.WallTimeSource;
import uptime.UptimeSource;

public final class RuntimeContext {
    public RuntimeContext(Context context, WallTimeSource wallClock, UptimeSource monotonicClock, int backend) {
    }
}
