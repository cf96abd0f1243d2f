package ixbeza.player4k.base.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import androidx.media3.common.MediaLibraryInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import ixbeza.player4k.models.AppInfoModel;
import ixbeza.player4k.models.SubtitleLoginModel;
import ixbeza.player4k.models.CategoryModel;
import ixbeza.player4k.models.EPGChannel;
import ixbeza.player4k.models.EpisodeModel;
import ixbeza.player4k.models.MovieModel;
import ixbeza.player4k.models.ResumeModel;
import ixbeza.player4k.models.ResumeSeriesModel;
import ixbeza.player4k.models.Season;
import ixbeza.player4k.models.SeriesModel;
import secure.strings.kit.runtime.util.lookup.StringLookup;

/**
 * The app's settings in two roles. {@code new AppSettings(context, 0)} is the preferences side:
 * {@link #store} is the SharedPreferences file "PREF". {@link #getInstance(Context)} is the
 * catalogue side: {@link #store} is the default Realm, queried by category, favourites, recents
 * and name.
 * <p>
 * Queries take the category row the user picked: "all_id" (everything), "fav_id", "resume_id"
 * and "lock_id" (the flags), otherwise the server category, matched by id, or by name when the
 * source is an M3U playlist. Sort orders, by index: 0 the source's order, 1 the most recently
 * added first, 2 names A-Z, 3 names Z-A.
 */
public class AppSettings {

    private static AppSettings instance;

    /** SharedPreferences on the preferences side, Realm on the catalogue side. */
    public Object store;

    public Gson gson = new Gson();

    private Context context;

    public AppSettings(Context context, int mode) {
        this.context = context.getApplicationContext();
        this.store = context.getSharedPreferences("PREF", mode);
    }

    private AppSettings(Realm realm) {
        this.store = realm;
    }

    public static synchronized AppSettings getInstance(Context context) {
        if (instance == null) {
            instance = new AppSettings(Realm.getDefaultInstance());
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return (SharedPreferences) store;
    }

    private Realm realm() {
        return (Realm) store;
    }

    // ---- preferences: the account ----

    /** The server address without a trailing slash, so that paths can be appended. */
    public String getServerUrl() {
        String url = prefs().getString("server_url", "");
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    public String getUsername() {
        return prefs().getString("username", "");
    }

    public String getPassword() {
        return prefs().getString("password", "");
    }

    /** True when the catalogue comes from an M3U playlist rather than a server account. */
    public boolean isM3uMode() {
        return prefs().getBoolean("is_m3u", false);
    }

    /** Tells the saved positions of one playlist from another's. */
    public String getAccountKey() {
        return prefs().getString("user_id", "");
    }

    public void saveCategoryPosition(int position) {
        prefs().edit().putInt("category_pos" + getAccountKey(), position).apply();
    }

    public void saveChannelPosition(int position) {
        prefs().edit().putInt("channel_pos" + getAccountKey(), position).apply();
    }

    public int getLastChannelPosition() {
        return prefs().getInt("channel_pos" + getAccountKey(), 0);
    }

    /** The live channels' sort order chosen in the settings. */
    public int getLiveOrder() {
        return prefs().getInt("live_order", 0);
    }

    public String getParentalPin() {
        return prefs().getString("parental_pin", "0000");
    }

    /** When the catalogue was last loaded, in seconds (saved by the splash screen). */
    public long getLastSyncTime() {
        return prefs().getLong(StringLookup.lookup("ScKit-34321a674284e239ade545b6ac2d490463fd2db40a6fa28d078dcc536aa7d374", "ScKit-3178f66dbbe6a6ee"), 0L);
    }

    /** The catalogue's update period chosen in the settings. */
    public int getCacheHours() {
        return prefs().getInt("update_period", 0);
    }

    // ---- preferences: the device and the app ----

    public String getDeviceType() {
        return prefs().getString("device_type", null);
    }

    public void setDeviceType(String deviceType) {
        prefs().edit().putString("device_type", deviceType).apply();
    }

    public String getLanguage() {
        return prefs().getString("language", null);
    }

    public void setLanguage(String language) {
        prefs().edit().putString("language", language).apply();
    }

    public int getDisplayScale() {
        return prefs().getInt("display_scale", 0);
    }

    public void setDisplayScale(int scale) {
        prefs().edit().putInt("display_scale", scale).apply();
    }

    /** The device's address as shown to the user, made once from the Android id and kept. */
    public String getMacAddress() {
        String mac = prefs().getString("mac_address", "");
        if (mac.isEmpty()) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            StringBuilder hex = new StringBuilder(androidId == null ? "" : androidId.toLowerCase(Locale.ROOT));
            while (hex.length() < 12) {
                hex.append('0');
            }
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < 12; i += 2) {
                if (i > 0) {
                    builder.append(':');
                }
                builder.append(hex, i, i + 2);
            }
            mac = builder.toString();
            prefs().edit().putString("mac_address", mac).apply();
        }
        return mac;
    }

    public String getDeviceKey() {
        String key = getAppInfo().getDevice_key();
        return key == null ? "" : key;
    }

    public String getAppType() {
        return "android";
    }

    public AppInfoModel getAppInfo() {
        String json = prefs().getString("app_info", "");
        AppInfoModel model = null;
        try {
            model = gson.fromJson(json, AppInfoModel.class);
        } catch (Exception e) {
            // an unreadable copy counts as none
        }
        return model == null ? new AppInfoModel() : model;
    }

    /** The subtitle service's login kept in prefs (subtitle_login), or null when there is none. */
    public SubtitleLoginModel getSubtitleLogin() {
        try {
            return gson.fromJson(prefs().getString("subtitle_login", ""), SubtitleLoginModel.class);
        } catch (Exception e) {
            return null;
        }
    }

    public void storeAppInfo(AppInfoModel appInfo) {
        prefs().edit().putString("app_info", gson.toJson(appInfo)).apply();
    }

    // ---- preferences: subtitles and playback ----

    public int getSubtitleSize() {
        return prefs().getInt("subtitle_size", 20);
    }

    public void setSubtitleSize(int size) {
        prefs().edit().putInt("subtitle_size", size).apply();
    }

    public String getSubtitleTextColor() {
        return prefs().getString("subtitle_color", "#FFFFFF");
    }

    public String getSubtitleBackgroundColor() {
        return prefs().getString("subtitle_bg_color", "#000000");
    }

    public boolean isSubtitleEnabled() {
        return prefs().getBoolean("subtitle_enable", true);
    }

    /** Subtitles are preferred in the app's language. */
    public String getSubtitleLanguage() {
        String language = getLanguage();
        return language != null ? language : Locale.getDefault().getLanguage();
    }

    public String getUserAgent() {
        return prefs().getString("user_agent", MediaLibraryInfo.VERSION_SLASHY);
    }

    // ---- preferences: saved lists ----

    /** The episodes of the season being played, saved by the series screen. */
    public List getEpisodes() {
        return readList("episode_models", EpisodeModel.class);
    }

    /** Episode resume points, keyed by series, season and episode name. */
    public List getResumeList() {
        return readList("resume_list", ResumeModel.class);
    }

    public void setResumeList(List resumeList) {
        writeList("resume_list", resumeList);
    }

    /** The recently watched movies (a copy of the store's, kept over catalogue reloads). */
    public ArrayList getMovieModels() {
        return readList("recent_movies", ResumeModel.class);
    }

    public void setRecentMovies(List movies) {
        writeList("recent_movies", movies);
    }

    /** The recently watched series (a copy of the store's, kept over catalogue reloads). */
    public ArrayList getSeriesModels() {
        return readList("recent_series", ResumeSeriesModel.class);
    }

    public void setRecentSeries(List series) {
        writeList("recent_series", series);
    }

    /** Copies of the store's favourite and locked names, kept over catalogue reloads. */
    public void setFavoriteIds(List names) {
        writeList("favorite_channels", names);
    }

    public ArrayList getSavedFavoriteIds() {
        return readList("favorite_channels", String.class);
    }

    public void setLockedIds(List names) {
        writeList("locked_channels", names);
    }

    public ArrayList getSavedLockedIds() {
        return readList("locked_channels", String.class);
    }

    public void setFavoriteMovies(List names) {
        writeList("favorite_movies", names);
    }

    public ArrayList getSavedFavoriteMovies() {
        return readList("favorite_movies", String.class);
    }

    public void setFavoriteSeries(List names) {
        writeList("favorite_series", names);
    }

    public ArrayList getSavedFavoriteSeries() {
        return readList("favorite_series", String.class);
    }

    /** The category lists of the last catalogue load, with the fixed rows first. */
    public void saveLiveCategories(List categories) {
        writeList("live_categories", categories);
    }

    public void saveVodCategories(List categories) {
        writeList("vod_categories", categories);
    }

    public void saveSeriesCategories(List categories) {
        writeList("series_categories", categories);
    }

    public ArrayList getLiveCategories() {
        return readList("live_categories", CategoryModel.class);
    }

    public ArrayList getVodCategories() {
        return readList("vod_categories", CategoryModel.class);
    }

    public ArrayList getSeriesCategories() {
        return readList("series_categories", CategoryModel.class);
    }

    /** The user's own channel groups, by name. */
    public List getCustomGroups() {
        return new ArrayList(readGroups().keySet());
    }

    /** The category ids in one of the user's groups. */
    public List getGroupCategoryIds(String group) {
        List ids = readGroups().get(group);
        return ids == null ? new ArrayList() : ids;
    }

    private Map<String, List> readGroups() {
        String json = prefs().getString("custom_groups", "");
        Map<String, List> groups = null;
        try {
            groups = gson.fromJson(json, TypeToken.getParameterized(LinkedHashMap.class, String.class, ArrayList.class).getType());
        } catch (Exception e) {
            // an unreadable copy counts as none
        }
        return groups == null ? new LinkedHashMap<>() : groups;
    }

    private ArrayList readList(String key, Class type) {
        String json = prefs().getString(key, "");
        ArrayList list = null;
        try {
            list = gson.fromJson(json, TypeToken.getParameterized(ArrayList.class, type).getType());
        } catch (Exception e) {
            // an unreadable copy counts as none
        }
        return list == null ? new ArrayList() : list;
    }

    private void writeList(String key, List list) {
        prefs().edit().putString(key, gson.toJson(list)).apply();
    }

    // ---- store: queries ----

    private static <E> RealmQuery<E> filter(RealmQuery<E> query, CategoryModel category, String search, boolean m3u) {
        String id = category.getId();
        if ("fav_id".equalsIgnoreCase(id)) {
            query.equalTo("is_favorite", true);
        } else if ("resume_id".equalsIgnoreCase(id)) {
            query.equalTo("is_recent", true);
        } else if ("lock_id".equalsIgnoreCase(id)) {
            query.equalTo("is_locked", true);
        } else if (!"all_id".equalsIgnoreCase(id)) {
            if (m3u) {
                query.equalTo("category_name", category.getName());
            } else {
                query.equalTo("category_id", id);
            }
        }
        if (search != null && !search.isEmpty()) {
            query.contains("name", search, Case.INSENSITIVE);
        }
        return query;
    }

    private static <E> RealmQuery<E> order(RealmQuery<E> query, int order, String addedField) {
        switch (order) {
            case 1:
                return query.sort(addedField, Sort.DESCENDING);
            case 2:
                return query.sort("name", Sort.ASCENDING);
            case 3:
                return query.sort("name", Sort.DESCENDING);
            default:
                return query;
        }
    }

    /** Live channels of a category row; archiveOnly keeps the channels with a catch-up archive. */
    public RealmQuery<EPGChannel> queryChannels(CategoryModel category, String search, boolean m3u, int order, boolean archiveOnly) {
        RealmQuery<EPGChannel> query = filter(realm().where(EPGChannel.class), category, search, m3u);
        if (archiveOnly) {
            query.equalTo("tv_archive", "1");
        }
        return order(query, order, "added");
    }

    public RealmResults<EPGChannel> getChannels(CategoryModel category, String search, boolean m3u, int order, boolean archiveOnly) {
        return queryChannels(category, search, m3u, order, archiveOnly).findAllAsync();
    }

    public long countChannels(CategoryModel category, String search, boolean m3u, int order) {
        return queryChannels(category, search, m3u, order, false).count();
    }

    /** Live channels of the given categories (one of the user's groups). */
    public RealmQuery<EPGChannel> queryChannelsByCategories(String search, List categoryIds) {
        RealmQuery<EPGChannel> query = realm().where(EPGChannel.class)
                .in("category_id", (String[]) categoryIds.toArray(new String[0]));
        if (search != null && !search.isEmpty()) {
            query.contains("name", search, Case.INSENSITIVE);
        }
        return query;
    }

    public RealmResults<EPGChannel> getChannelsByCategories(String search, List categoryIds) {
        return queryChannelsByCategories(search, categoryIds).findAllAsync();
    }

    public RealmQuery<MovieModel> queryMovies(CategoryModel category, String search, boolean m3u, int order) {
        return order(filter(realm().where(MovieModel.class), category, search, m3u), order, "added");
    }

    public RealmQuery<SeriesModel> querySeries(CategoryModel category, String search, boolean m3u, int order) {
        return order(filter(realm().where(SeriesModel.class), category, search, m3u), order, "last_modified");
    }

    public MovieModel getMovieByName(String name) {
        return realm().where(MovieModel.class).equalTo("name", name).findFirst();
    }

    public MovieModel getMovieById(String streamId) {
        return realm().where(MovieModel.class).equalTo("stream_id", streamId).findFirst();
    }

    /** The seasons of a playlist series, built from its stored episodes in their order. */
    public ArrayList getSeasons(String seriesName) {
        LinkedHashMap<String, Season> seasons = new LinkedHashMap<>();
        for (EpisodeModel episode : realm().where(EpisodeModel.class).equalTo("series_name", seriesName).findAll()) {
            Season season = seasons.get(episode.getSeason_name());
            if (season == null) {
                season = new Season(episode.getSeason_name(), episode.getSeason(), null);
                seasons.put(episode.getSeason_name(), season);
            }
            season.getEpisodeModels().add(episode);
        }
        return new ArrayList(seasons.values());
    }

    // ---- store: lists for the preferences' copies ----

    /** Names of the recently watched channels. */
    public ArrayList getChannelNames() {
        return channelNames("is_recent");
    }

    public ArrayList getFavoriteIds() {
        return channelNames("is_favorite");
    }

    public ArrayList getLockedIds() {
        return channelNames("is_locked");
    }

    private ArrayList channelNames(String flag) {
        ArrayList names = new ArrayList();
        for (EPGChannel channel : realm().where(EPGChannel.class).equalTo(flag, true).findAll()) {
            names.add(channel.getName());
        }
        return names;
    }

    public ArrayList getFavoriteMovies() {
        ArrayList names = new ArrayList();
        for (MovieModel movie : realm().where(MovieModel.class).equalTo("is_favorite", true).findAll()) {
            names.add(movie.getName());
        }
        return names;
    }

    public ArrayList getFavoriteSeries() {
        ArrayList names = new ArrayList();
        for (SeriesModel series : realm().where(SeriesModel.class).equalTo("is_favorite", true).findAll()) {
            names.add(series.getName());
        }
        return names;
    }

    /** The recently watched movies with their resume points. */
    public ArrayList getRecentMovies() {
        ArrayList list = new ArrayList();
        for (MovieModel movie : realm().where(MovieModel.class).equalTo("is_recent", true).findAll()) {
            ResumeModel resume = new ResumeModel();
            resume.setName(movie.getName());
            resume.setStream_id(movie.getStream_id());
            resume.setTmdb_id(movie.getTmdb_id());
            resume.setLast_position(movie.getTime());
            resume.setPro(movie.getPro());
            list.add(resume);
        }
        return list;
    }

    // ---- store: writes, committed in the background; the listener runs on the caller's looper ----

    private void write(Realm.Transaction transaction, CompletionListener listener) {
        realm().executeTransactionAsync(transaction, () -> {
            if (listener != null) {
                listener.onComplete();
            }
        });
    }

    public void setMovieFavorite(String name, boolean favorite, CompletionListener listener) {
        write(realm -> {
            for (MovieModel movie : realm.where(MovieModel.class).equalTo("name", name).findAll()) {
                movie.setIs_favorite(favorite);
            }
        }, listener);
    }

    public void setSeriesFavorite(String name, boolean favorite, CompletionListener listener) {
        write(realm -> {
            for (SeriesModel series : realm.where(SeriesModel.class).equalTo("name", name).findAll()) {
                series.setIs_favorite(favorite);
            }
        }, listener);
    }

    /** Adds a channel to the recently watched ones, or with recent false takes it out. */
    public void addToRecent(String name, boolean recent, CompletionListener listener) {
        write(realm -> {
            for (EPGChannel channel : realm.where(EPGChannel.class).equalTo("name", name).findAll()) {
                channel.setIs_recent(recent);
            }
        }, listener);
    }

    /** A movie's resume point; with recent false the movie leaves the recently watched ones. */
    public void saveWatchProgress(String streamId, String tmdbId, boolean recent, long position, int percent, CompletionListener listener) {
        write(realm -> {
            for (MovieModel movie : realm.where(MovieModel.class).equalTo("stream_id", streamId).findAll()) {
                movie.setIs_recent(recent);
                movie.setTime(position);
                movie.setPro(percent);
                movie.setTmdb_id(tmdbId);
            }
        }, listener);
    }

    /** A series' last season and episode; with recent false it leaves the recently watched ones. */
    public void updateSeriesPosition(String name, boolean recent, int seasonPos, int episodePos, CompletionListener listener) {
        write(realm -> {
            for (SeriesModel series : realm.where(SeriesModel.class).equalTo("name", name).findAll()) {
                series.setIs_recent(recent);
                series.setSeason_pos(seasonPos);
                series.setEpisode_pos(episodePos);
            }
        }, listener);
    }
}
