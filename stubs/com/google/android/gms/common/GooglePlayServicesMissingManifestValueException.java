// Stand-in for Google Play services' exception (not served here): the app's manifest lacks the
// services version meta-data.
package com.google.android.gms.common;

public class GooglePlayServicesMissingManifestValueException extends IllegalStateException {
    public GooglePlayServicesMissingManifestValueException() {
        super("A required meta-data tag in your app's AndroidManifest.xml does not exist.");
    }
}
