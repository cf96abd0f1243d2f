// Stand-in for Google Play services' GoogleCertificates (not served here): the context it was set up
// with, and no certificates.
package availability;

import android.content.Context;

public final class SignatureRegistry {
    public static final SignatureEntry defaultEntry = new SignatureEntry();
    public static Context appContext;

    private SignatureRegistry() {
    }
}
