/*
 * Immutable value pairing a library name with a version string. Two instances are equal only when
 * both strings are equal, and hashCode mixes the same two fields, so equal instances hash alike.
 */
package app.versions;

import app.player.ui.FragmentUtils;

public final class LibraryVersion {

    public final String libraryName;

    public final String version;

    public LibraryVersion(String libraryName, String version) {

        this.libraryName = libraryName;

        // Only the version is checked for null. equals and hashCode also dereference the name, so
        // callers must pass a non-null name.
        if (version == null) {

            throw new NullPointerException("Null version");

        }

        this.version = version;

    }

    @Override

    public final boolean equals(Object obj) {

        if (obj == this) {

            return true;

        }

        if (obj instanceof LibraryVersion) {

            LibraryVersion other = (LibraryVersion) obj;

            return this.libraryName.equals(other.libraryName) &&

                   this.version.equals(other.version);

        }

        return false;

    }

    @Override

    public final int hashCode() {

        // The name hash is XORed with 1000003, multiplied by 1000003 with int overflow wrapping,
        // and then XORed with the version hash.
        int hash = 1000003;

        return ((hash ^ this.libraryName.hashCode()) * hash) ^

               this.version.hashCode();

    }

    @Override

    public final String toString() {

        return FragmentUtils.appendAndBuild(new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="),

                this.version, "}");

    }

}
