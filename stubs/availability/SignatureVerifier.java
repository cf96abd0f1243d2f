// Stand-in for Google Play services' GoogleSignatureVerifier (not served here): it knows no Google
// certificate, so no package is trusted, and so Google Play services count as missing.
package availability;

import android.content.pm.PackageInfo;

public final class SignatureVerifier {
    public static SignatureVerifier instance;

    public static boolean isTrusted(PackageInfo packageInfo) {
        return false;
    }
}
