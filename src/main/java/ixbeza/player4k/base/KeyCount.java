/*
 * Immutable holder pairing a name with an integer count.
 */
package ixbeza.player4k.base;

public final class KeyCount {

    public final String name;
    public final int count;

    public KeyCount(String name, int count) {
        this.name = name;
        this.count = count;
    }

}
