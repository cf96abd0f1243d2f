// Stand-in for Google Play services' Wrappers (not served here): a PackageWrapper for a context.
package F2;

import android.content.Context;

public final class PackageWrappers {
    private PackageWrappers() {
    }

    public static PackageWrapper get(Context context) {
        return new PackageWrapper(context);
    }
}
