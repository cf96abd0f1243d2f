package ixbeza.player4k.pages.series;

import java.util.List;

import ixbeza.player4k.models.Season;

class SeasonListTypeToken extends q4.a_2<List<Season>> {
    public SeasonListTypeToken() {
    }
}
