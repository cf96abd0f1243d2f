package ixbeza.player4k.models;

import java.io.Serializable;

/** Part of AudioEntity (nothing reads its content). */
public class TagsEntity implements Serializable {
}
