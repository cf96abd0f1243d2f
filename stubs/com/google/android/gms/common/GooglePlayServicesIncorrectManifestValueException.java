// Stand-in for Google Play services' exception (not served here): the manifest's services version
// meta-data has the wrong value.
package com.google.android.gms.common;

public class GooglePlayServicesIncorrectManifestValueException extends IllegalStateException {
    public GooglePlayServicesIncorrectManifestValueException(String message) {
        super(message);
    }
}
