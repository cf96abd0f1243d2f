// Stand-in for Realm Java's io.realm.DynamicRealm (a type only: named by app/telrodor).
package io.realm;

public class DynamicRealm extends BaseRealm {
    DynamicRealm(RealmConfiguration configuration) {
        super(configuration);
    }
}
