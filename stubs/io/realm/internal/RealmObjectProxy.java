// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy (a type only: named by the app's
// copy of Realm's Rx support, app/telrodor).
package io.realm.internal;

import io.realm.RealmModel;

public interface RealmObjectProxy extends RealmModel {
}
