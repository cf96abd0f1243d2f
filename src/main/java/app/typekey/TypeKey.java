/*
 * Keys a type together with an annotation type and compares both by equality; of() pairs a type
 * with NoAnnotation.
 */
package app.typekey;

public final class TypeKey {
    public final Class type;
    public final Class annotationType;

    public TypeKey(Class annotationType, Class type) {
        this.annotationType = annotationType;
        this.type = type;
    }

    public static TypeKey of(Class type) {
        return new TypeKey(NoAnnotation.class, type);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TypeKey other = (TypeKey) o;
        if (!type.equals(other.type)) return false;
        return annotationType.equals(other.annotationType);
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as 31 * type + annotation, consistent with equals; a null field
        // would throw here.
        int result = type.hashCode();
        result = 31 * result + annotationType.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        Class type = this.type;
        Class annotationType = this.annotationType;
        // With NoAnnotation only the type name is printed, e.g. java.lang.String; otherwise the
        // annotation name comes first with an @ prefix.
        if (annotationType == NoAnnotation.class) {
            return type.getName();
        }
        return "@" + annotationType.getName() + " " + type.getName();
    }
}
