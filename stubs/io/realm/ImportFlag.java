// Stand-in for Realm Java's io.realm.ImportFlag (accepted by the copy methods; the in-memory store
// always copies every field, so the flag changes nothing).
package io.realm;

public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
