package app.telrodor;

import io.realm.M_2;
import io.realm.internal.y_2;

/**
 * Wraps one object. Equality and hash depend only on that object, and toString always reports the
 * changeset as null.
 */
public final class ObjectChange {
    public final M_2 object;

    public ObjectChange(y_2 object) {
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
