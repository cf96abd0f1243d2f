/*
 * Captures the generic type List<LanguageModel> so Gson can deserialize JSON into that list.
 */
package ixbeza.player4k.pages;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ixbeza.player4k.models.LanguageModel;

class LanguageListTypeToken extends TypeToken<List<LanguageModel>> {
    public LanguageListTypeToken() {
    }
}
