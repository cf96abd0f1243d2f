/*
 * Gson type token capturing List<Season> so the seasons JSON array can be deserialized.
 */
package ixbeza.player4k.pages.series;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ixbeza.player4k.models.Season;

class SeasonListTypeToken extends TypeToken<List<Season>> {
    public SeasonListTypeToken() {
    }
}
