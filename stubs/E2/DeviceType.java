// Stand-in for Google Play services' DeviceProperties (not served here): this is no wearable, and the
// cached feature answer starts unset.
package E2;

import android.content.Context;

public final class DeviceType {
    public static Boolean cachedFeature;

    private DeviceType() {
    }

    public static boolean check(Context context) {
        return false;
    }
}
