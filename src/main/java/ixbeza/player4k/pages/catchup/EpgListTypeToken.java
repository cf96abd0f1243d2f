package ixbeza.player4k.pages.catchup;

import java.util.List;

import ixbeza.player4k.models.CatchUpEpg;

import types.TypeHolder;

class EpgListTypeToken extends TypeHolder<List<CatchUpEpg>> {
    public EpgListTypeToken() {
    }
}
