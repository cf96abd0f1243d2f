// Stand-in for Google Play services' manifest meta-data reader (minified, named SeriesFragment by the
// decompiler; not served here): the cached services version, and the package check (none here).
package A2;

import android.content.pm.PackageInfo;

public final class SeriesFragment {
    public static final Object lock = new Object();
    public static boolean loaded;
    public static int manifestVersion;

    private SeriesFragment() {
    }

    public static void verifyPackage(PackageInfo packageInfo) {
    }
}
