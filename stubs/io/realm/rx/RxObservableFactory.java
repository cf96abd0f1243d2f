// Stand-in for Realm Java's io.realm.rx.RxObservableFactory (a type only: app/telrodor's factory
// implements it; nothing in the app hands it to a RealmConfiguration).
package io.realm.rx;

public interface RxObservableFactory {
}
