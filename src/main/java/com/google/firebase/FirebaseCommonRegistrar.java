// Library internal (Firebase common registrar, not served): only what DispatchCallback calls (a = the
// installer name made safe for a user-agent value).
package com.google.firebase;

public abstract class FirebaseCommonRegistrar {
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
