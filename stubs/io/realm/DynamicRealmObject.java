// Stand-in for Realm Java's io.realm.DynamicRealmObject (a type only: named by app/telrodor).
package io.realm;

import io.realm.internal.RealmObjectProxy;

public class DynamicRealmObject extends RealmObject implements RealmObjectProxy {
    DynamicRealmObject() {
    }
}
