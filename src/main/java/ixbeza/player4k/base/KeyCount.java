package ixbeza.player4k.base;

public final class KeyCount {

    public final String name;
    public final int count;

    public KeyCount(String name_p, int count_p) {
        name = name_p;
        count = count_p;
    }

}
