/*
 * Wraps a Realm object as a change event whose equality and hash come from the wrapped object
 * alone; toString always reports the changeset as null.
 */
package app.telrodor;

import io.realm.RealmModel;
import io.realm.internal.RealmObjectProxy;

public final class ObjectChange {
    public final RealmModel object;

    public ObjectChange(RealmObjectProxy object) {
        this.object = object;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ObjectChange other = (ObjectChange) o;
        return object.equals(other.object);
    }

    @Override
    public final int hashCode() {
        // The hash is the object's hash times 31, e.g. 10 gives 310.
        return object.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "ObjectChange{" +
                "object=" + object +
                ", changeset=null" +
                '}';
    }
}
