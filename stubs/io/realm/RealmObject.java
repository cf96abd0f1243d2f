// Stand-in for Realm Java's io.realm.RealmObject: the base of the stored models. An object is
// managed once the store holds it (copyToRealm, insert ...); queries hand out the stored objects
// themselves, so their setters change the stored data (inside a transaction, as Realm requires).
package io.realm;

public abstract class RealmObject implements RealmModel {
    // transient: neither Gson nor the store copies them.
    transient boolean realmManaged;
    transient boolean realmDeleted;

    public RealmObject() {
    }

    /** Removes this object from the store; it is no longer valid afterwards. */
    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    /** False once the object was deleted from the store; unmanaged objects are always valid. */
    public final boolean isValid() {
        return !realmDeleted;
    }

    public boolean isManaged() {
        return realmManaged;
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        if (!(object instanceof RealmObject) || !((RealmObject) object).realmManaged) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (!InMemoryStore.INSTANCE.inTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        InMemoryStore.INSTANCE.remove(object);
    }

    public static <E extends RealmModel> boolean isValid(E object) {
        return !(object instanceof RealmObject) || ((RealmObject) object).isValid();
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return object instanceof RealmObject && ((RealmObject) object).realmManaged;
    }
}
