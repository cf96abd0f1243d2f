// Stand-in for Google Play services' GooglePlayServicesUtilLight flags (not served here): both unset.
package availability;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AvailabilityFlags {
    public static final AtomicBoolean statusFlag = new AtomicBoolean();
    public static final AtomicBoolean skipManifestCheck = new AtomicBoolean();

    private AvailabilityFlags() {
    }
}
