/*
 * Gives Gson the full List<CatchUpEpg> type, kept at runtime through this subclass.
 */
package ixbeza.player4k.pages.catchup;

import java.util.List;

import ixbeza.player4k.models.CatchUpEpg;

import com.google.gson.reflect.TypeToken;

class EpgListTypeToken extends TypeToken<List<CatchUpEpg>> {
    public EpgListTypeToken() {
    }
}
