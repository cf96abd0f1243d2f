package ixbeza.player4k.pages;

import java.util.List;

import ixbeza.player4k.models.LanguageModel;

class LanguageListTypeToken extends q4.a_2<List<LanguageModel>> {
    public LanguageListTypeToken() {
    }
}
