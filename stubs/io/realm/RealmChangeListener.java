// Stand-in for Realm Java's io.realm.RealmChangeListener: called on the looper of the thread that
// made the results, after a committed transaction touched them or an async query delivered them.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
