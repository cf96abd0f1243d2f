// Stand-in for Realm Java's io.realm.OrderedRealmCollectionChangeListener: like
// RealmChangeListener, with what changed (see OrderedCollectionChangeSet).
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T t, OrderedCollectionChangeSet changeSet);
}
