// Stand-in for Realm Java's io.realm.RealmModel (Realm is not served and its native core cannot
// load on the JVM; see stubs/io/realm/InMemoryStore.java): the marker of classes kept in the store.
package io.realm;

public interface RealmModel {
}
