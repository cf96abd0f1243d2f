package ixbeza.player4k.pages;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ixbeza.player4k.models.AppInfoModel;

/** The type of the bundled playlist list that SplashActivity copies into the preferences. */
class PlaylistTypeToken extends TypeToken<List<AppInfoModel.UrlModel>> {
    public PlaylistTypeToken() {
    }
}
