// Stand-in for Realm Java's io.realm.OrderedRealmCollection (the part of it the app calls).
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
    boolean isValid();

    boolean isManaged();

    boolean isLoaded();

    boolean load();

    boolean deleteAllFromRealm();

    E first();

    E last();
}
