// Stand-in for Google Play services' PackageManagerWrapper (not served here): the context whose
// package manager it reads.
package F2;

import android.content.Context;

public final class PackageWrapper {
    public final Context context;

    public PackageWrapper(Context context) {
        this.context = context;
    }
}
