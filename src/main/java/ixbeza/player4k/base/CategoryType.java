package ixbeza.player4k.base;

/** What a category holds; the ordinal is the kind (0 live, 1 movies, 2 series). */
public enum CategoryType {
    LIVE,
    VOD,
    SERIES
}
