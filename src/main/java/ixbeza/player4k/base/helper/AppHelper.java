package ixbeza.player4k.base.helper;

import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import ixbeza.player4k.models.WordModels;
import secure.strings.kit.runtime.util.lookup.StringLookup;

/**
 * Static helpers: device kind, the selected playlist, the UI texts, time format and the
 * stream addresses of the Xtream layout (server/movie|series/user/pass/id.ext).
 */
public final class AppHelper {

    private AppHelper() {
    }

    /**
     * TV unless the saved device type is the mobile one. The splash screen saves its own value
     * for each kind, the settings screen saves "tv", "amazon" or "mobile". Before any type is
     * saved the UI mode decides.
     */
    public static boolean isTvDevice(Context context) {
        String deviceType = new AppSettings(context, 0).getDeviceType();
        if (deviceType == null) {
            UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
            return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
        }
        return !(deviceType.equals("mobile")
                || deviceType.equals(StringLookup.lookup("ScKit-a88d14294d41826b036bc9c643dca11d", "ScKit-ac5084d4b6eb532e")));
    }

    /** The playlist index that the playlist screen saved. */
    public static int getSelectedPlaylistIndex(Context context) {
        SharedPreferences prefs = (SharedPreferences) new AppSettings(context, 0).store;
        return prefs.getInt(StringLookup.lookup("ScKit-018e68a4c521e40826b685ea1ae99e8adbfb42c2eb37dfa5ff7c249a701dce1a", "ScKit-361c580f186fe95e"), 0);
    }

    /**
     * The UI texts in the chosen language: assets/languages/<code>.json (keys = WordModels' field
     * names); a missing file or key keeps the English default.
     */
    public static WordModels getWordModels(Context context) {
        String language = context == null ? null : new AppSettings(context, 0).getLanguage();
        if (language != null) {
            try (InputStreamReader reader = new InputStreamReader(context.getAssets().open("languages/" + language + ".json"), StandardCharsets.UTF_8)) {
                WordModels words = new Gson().fromJson(reader, WordModels.class);
                if (words != null) {
                    return words;
                }
            } catch (Exception e) {
                // no texts for this language: the default ones
            }
        }
        return new WordModels();
    }

    /** Pref time_format: 0 is the 12-hour clock, otherwise the 24-hour clock. */
    public static String getTimeFormat(Context context) {
        SharedPreferences prefs = (SharedPreferences) new AppSettings(context, 0).store;
        return prefs.getInt("time_format", 0) == 0 ? "hh:mm a" : "HH:mm";
    }

    /** The names of the sort orders, by the index that AppSettings' queries take. */
    public static ArrayList getSortOptions(WordModels words) {
        ArrayList options = new ArrayList();
        options.add(words.getSort_default());
        options.add(words.getSort_added());
        options.add(words.getSort_a_z());
        options.add(words.getSort_z_a());
        return options;
    }

    public static String buildMovieUrl(String server, String username, String password, String streamId, String extension) {
        return streamUrl(server, "movie", username, password, streamId, extension);
    }

    public static String buildSeriesUrl(String server, String username, String password, String episodeId, String extension) {
        return streamUrl(server, "series", username, password, episodeId, extension);
    }

    private static String streamUrl(String server, String kind, String username, String password, String id, String extension) {
        return server + "/" + kind + "/" + username + "/" + password + "/" + id + "." + extension;
    }

    /** The subtitle search results as a list of their own, for the selection dialog. */
    public static ArrayList toSubtitleList(List models) {
        return new ArrayList(models);
    }
}
