package runtime;

import kotlin.jvm.internal.Intrinsics;

/**
 * A fixed version value whose ordering, equality and hash all work on the packed int.
 */
public final class KotlinVersion implements Comparable<KotlinVersion> {

    public static final KotlinVersion CURRENT = new KotlinVersion();

    // Encoded as (major << 16) + (minor << 8) + patch
    public final int version = (2 << 16) + (2 << 8) + 10;

    @Override
    public final int compareTo(KotlinVersion other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Because every instance has the same version, this returns 0, and equals holds for any
        // two instances.
        return this.version - other.version;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        KotlinVersion kotlinVersion = other instanceof KotlinVersion ? (KotlinVersion) other : null;
        if (kotlinVersion == null) return false;

        return this.version == kotlinVersion.version;
    }

    @Override
    public final int hashCode() {
        return this.version;
    }

    @Override
    public final String toString() {
        return "2.2.10";
    }
}
