package ixbeza.player4k.base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import api.ApiClient;
import api.PaymentService;

import app.loader.DataCallback;
import app.loader.ListLoadTask;
import app.loader.M3uLoadTask;
import app.player.ui.DispatchCallback;

import io.realm.Realm;
import io.realm.RealmResults;

import ixbeza.player4k.app.MyApp;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.models.AppInfoModel;
import ixbeza.player4k.models.CategoryModel;
import ixbeza.player4k.models.DataRequestBody;
import ixbeza.player4k.models.EPGChannel;
import ixbeza.player4k.models.EpisodeModel;
import ixbeza.player4k.models.MovieModel;
import ixbeza.player4k.models.SeriesModel;
import ixbeza.player4k.models.WordModels;
import ixbeza.player4k.pages.playlist.PlaylistActivity;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The base of the app's screens: settings, texts, the store, the app info from the panel (the
 * licence / expiry check that the screens apply in {@link #onAppInfoLoaded}) and the loading of
 * a playlist's content into the store.
 * <p>
 * A server account loads in six parallel steps ({@link ContentLoadTask} kinds 0-5: channels,
 * movies, series and their three category lists), each retried, counted down on one latch; the
 * last one ends the load. An M3U playlist is read by {@link M3uLoadTask}, split by
 * {@link ResultHandler}, then channels, movies and series are stored one after the other by
 * {@link ListLoadTask}s. Either way the screen hears {@link #onLoadResult(boolean)}.
 */
public abstract class BaseActivity extends AppCompatActivity implements DataCallback {

    /** The request code of the app-info request to the panel. */
    public static final int APP_INFO_REQUEST = 2000;

    /** How many times a request is tried before the load fails. */
    public static final int MAX_ATTEMPTS = 3;

    /** The steps of a server account's load: three lists and three category lists. */
    public static final int LOAD_STEPS = 6;

    /** Set when the catalogue must come from the server even if the stored copy is recent. */
    public static boolean reloadRequired;

    public AppSettings appSettings;
    public WordModels strings;
    public AppInfoModel appInfo;
    public Realm realm;
    public String username = "";
    public String password = "";
    public boolean paused;
    public boolean exitRequested;
    public int retryCount;
    public ListLoadTask fetchTask;

    private CountDownLatch activeLatch;

    public static void setReloadRequired(boolean required) {
        reloadRequired = required;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appSettings = new AppSettings(this, 0);
        strings = AppHelper.getWordModels(this);
        appInfo = appSettings.getAppInfo();
        realm = Realm.getDefaultInstance();
        username = appSettings.getUsername();
        password = appSettings.getPassword();
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            realm.close();
        }
    }

    // ---- what the screens show; each screen overrides what it uses ----

    public void showLoading() {
    }

    public void hideLoading() {
    }

    /** The panel's app info arrived; the screen applies the expiry rule. */
    public void onAppInfoLoaded(AppInfoModel appInfoModel) {
    }

    /** The panel gave no app info (it could not be reached). */
    public void onEmptyResult() {
    }

    /** Opens the saved playlist (the screen decides whether it may). */
    public void checkAndOpen() {
    }

    /** The panel's answer to a data request other than the app info (a payment). */
    public void onPaymentResponse(DataRequestBody body) {
    }

    /** A playlist's content is in the store (true), or could not be loaded (false). */
    public void onLoadResult(boolean success) {
    }

    // ---- the app info ----

    /** Asks the panel for the device's app info; the answer goes to {@link #onData}. */
    public void loadAppInfo() {
        showLoading();
        JSONObject request = new JSONObject();
        try {
            request.put("mac_address", appSettings.getMacAddress());
            request.put("app_type", appSettings.getAppType());
            request.put("version", MyApp.versionName);
        } catch (Exception ignored) {
        }
        PaymentService.sendRequest(this, APP_INFO_REQUEST, new DataRequestBody(request.toString()), ScKitConfig.cacheKey);
    }

    @Override
    public void onData(DataRequestBody body, int code) {
        if (code != APP_INFO_REQUEST) {
            onPaymentResponse(body);
            return;
        }
        if (exitRequested) {
            return;
        }
        AppInfoModel model = null;
        try {
            model = appSettings.gson.fromJson(body.getData(), new AppInfoTask().getType());
        } catch (Exception ignored) {
        }
        if (model == null) {
            if (retryCount < MAX_ATTEMPTS) {
                retryCount++;
                loadAppInfo();
            } else {
                hideLoading();
                onEmptyResult();
            }
            return;
        }
        appInfo = model;
        appSettings.storeAppInfo(model);
        onAppInfoLoaded(model);
    }

    /**
     * Shows the expiry rule's message. Then: with playlists (count above 0) the saved one opens,
     * with none (0) the playlist screen opens, and after an expiry (below 0) the screen closes.
     */
    public void showMessage(String title, int count, String description) {
        hideLoading();
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(description)
                .setCancelable(false)
                .setPositiveButton(strings.getOk(), (dialog, which) -> {
                    if (count > 0) {
                        checkAndOpen();
                        return;
                    }
                    if (count == 0 && !(this instanceof PlaylistActivity)) {
                        startActivity(new Intent(this, PlaylistActivity.class));
                    }
                    finish();
                })
                .show();
    }

    // ---- loading a playlist ----

    /**
     * Makes the playlist the current account and loads its content: a server account when it has
     * a user name (url is the server), else an M3U playlist at url. Another playlist than the
     * current one first empties the store of the current one's channels, movies and series.
     */
    public void openPlaylist(AppInfoModel.UrlModel playlist) {
        String url = playlist.getUrl() == null ? "" : playlist.getUrl();
        String user = playlist.getUsername() == null ? "" : playlist.getUsername();
        String pass = playlist.getPassword() == null ? "" : playlist.getPassword();
        String id = playlist.getId() == null ? "" : playlist.getId();
        boolean m3u = user.isEmpty();
        if (!id.equals(appSettings.getAccountKey())) {
            setReloadRequired(true);
            realm.executeTransaction(r -> {
                r.delete(EPGChannel.class);
                r.delete(MovieModel.class);
                r.delete(SeriesModel.class);
                r.delete(EpisodeModel.class);
            });
        }
        ((SharedPreferences) appSettings.store).edit()
                .putString("server_url", url)
                .putString("username", user)
                .putString("password", pass)
                .putBoolean("is_m3u", m3u)
                .putString("user_id", id)
                .apply();
        username = user;
        password = pass;
        activeLatch = null;
        showLoading();
        if (m3u) {
            M3uLoadTask task = new M3uLoadTask(url, this);
            task.resultListener = new ResultHandler(this, 0);
            task.execute(null, null);
            return;
        }
        ApiClient.create(appSettings.getServerUrl()).getAccountInfo(user, pass).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                JsonObject info = body != null && body.has("user_info") && body.get("user_info").isJsonObject()
                        ? body.getAsJsonObject("user_info") : null;
                JsonElement auth = info == null ? null : info.get("auth");
                if (response.isSuccessful() && auth != null && auth.isJsonPrimitive() && "1".equals(auth.getAsString())) {
                    ((SharedPreferences) appSettings.store).edit().putString("login_models", info.toString()).apply();
                    loadContent();
                } else {
                    new ResultHandler(BaseActivity.this, 3).runTask();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                failLoad();
            }
        });
    }

    /** Starts the six steps of a server account's load. */
    public void loadContent() {
        CountDownLatch latch = new CountDownLatch(LOAD_STEPS);
        activeLatch = latch;
        for (int kind = 0; kind < LOAD_STEPS; kind++) {
            new Thread(new ContentLoadTask(this, latch, kind)).start();
        }
    }

    public void retryMovies(Call call, CountDownLatch latch, int attempt) {
        retry(call, latch, attempt, 0);
    }

    public void retrySeries(Call call, CountDownLatch latch, int attempt) {
        retry(call, latch, attempt, 1);
    }

    public void retryLiveCategories(Call call, CountDownLatch latch, int attempt) {
        retry(call, latch, attempt, 2);
    }

    public void retryVodCategories(Call call, CountDownLatch latch, int attempt) {
        retry(call, latch, attempt, 3);
    }

    public void retrySeriesCategories(Call call, CountDownLatch latch, int attempt) {
        retry(call, latch, attempt, 4);
    }

    public void retryChannels(Call call, CountDownLatch latch, int attempt) {
        retry(call, latch, attempt, 5);
    }

    private void retry(Call call, CountDownLatch latch, int attempt, int kind) {
        if (attempt >= MAX_ATTEMPTS) {
            loadFailed(latch);
            return;
        }
        call.clone().enqueue(new LoadCallback(this, latch, attempt, kind));
    }

    /** One step of a server account's load is done; after the last the load has succeeded. */
    public void notifyLoaded(CountDownLatch latch) {
        runOnUiThread(() -> {
            if (latch == activeLatch && latch.getCount() == 0) {
                activeLatch = null;
                new ResultHandler(this, 2).runTask();
            }
        });
    }

    /** A step gave up: the load fails once. */
    public void loadFailed(CountDownLatch latch) {
        runOnUiThread(() -> {
            if (latch == activeLatch) {
                activeLatch = null;
                failLoad();
            }
        });
    }

    private void failLoad() {
        setReloadRequired(false);
        if (!paused) {
            finishLoad(false);
        }
    }

    /** Hands the load's result to the screen, unless the user has left it. */
    public void finishLoad(boolean success) {
        if (!exitRequested) {
            onLoadResult(success);
        }
    }

    // ---- the steps of an M3U playlist's load ----

    /** Live categories from the playlist's channel groups. */
    public void applyChannels(List channels) {
        List<CategoryModel> groups = new ArrayList<>();
        for (Object channel : channels) {
            addGroup(groups, ((EPGChannel) channel).getCategory_name());
        }
        new LoadCallback(this, new CountDownLatch(1), 0, 2).onResponse(null, Response.success(groups));
    }

    /** VOD categories from the playlist's movie groups. */
    public void applyMovies(List movies) {
        List<CategoryModel> groups = new ArrayList<>();
        for (Object movie : movies) {
            addGroup(groups, ((MovieModel) movie).getCategory_name());
        }
        new LoadCallback(this, new CountDownLatch(1), 0, 3).onResponse(null, Response.success(groups));
    }

    /** One series row per series name of the playlist's episodes, and the series categories from their groups. */
    public void showItems(List episodes) {
        Map<String, SeriesModel> series = new LinkedHashMap<>();
        List<CategoryModel> groups = new ArrayList<>();
        for (Object episode : episodes) {
            JsonObject fields = appSettings.gson.toJsonTree(episode).getAsJsonObject();
            String name = fields.has("series_name") ? fields.get("series_name").getAsString() : "";
            String group = fields.has("category_name") ? fields.get("category_name").getAsString() : "";
            addGroup(groups, group);
            if (!series.containsKey(name)) {
                JsonObject row = new JsonObject();
                row.addProperty("name", name);
                row.addProperty("series_id", name);
                row.addProperty("category_id", group);
                row.addProperty("category_name", group);
                row.addProperty("cover", ((EpisodeModel) episode).getStream_icon());
                row.addProperty("genre", "");
                row.addProperty("rating", "");
                series.put(name, appSettings.gson.fromJson(row, SeriesModel.class));
            }
        }
        List<SeriesModel> rows = new ArrayList<>(series.values());
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).setNum(i + 1);
        }
        realm.executeTransaction(r -> {
            r.delete(SeriesModel.class);
            r.insert(rows);
        });
        new LoadCallback(this, new CountDownLatch(1), 0, 4).onResponse(null, Response.success(groups));
    }

    private static void addGroup(List<CategoryModel> groups, String name) {
        if (name == null || name.isEmpty()) {
            return;
        }
        for (CategoryModel group : groups) {
            if (group.getName().equals(name)) {
                return;
            }
        }
        groups.add(new CategoryModel(name, name, CategoryType.LIVE));
    }

    /** After the channels: the movies, from the store while it is recent, else converted anew. */
    public void refreshChannels() {
        RealmResults cached = realm.where(MovieModel.class).findAll();
        if (isRecent(cached)) {
            if (!paused) {
                applyMovies(new ArrayList(cached));
            }
            refreshMovies();
            return;
        }
        ListLoadTask task = new ListLoadTask(this, 2);
        fetchTask = task;
        task.resultListener = new ListSyncCallback(this, cached, appSettings.getSavedFavoriteMovies(), appSettings.getMovieModels(), 1);
        task.completionHandler = new ResultHandler(this, 1);
        task.execute(null, null);
    }

    /** After the movies: the series episodes; then the load is done. */
    public void refreshMovies() {
        RealmResults cached = realm.where(EpisodeModel.class).findAll();
        if (isRecent(cached)) {
            if (!paused) {
                showItems(new ArrayList(cached));
            }
            new ResultHandler(this, 2).runTask();
            return;
        }
        ListLoadTask task = new ListLoadTask(this, 1);
        fetchTask = task;
        task.resultListener = new DispatchCallback(this, 0, cached);
        task.completionHandler = new ResultHandler(this, 2);
        task.execute(null, null);
    }

    /** The stored rows may be used: there are some, no reload is asked and they are recent. */
    private boolean isRecent(RealmResults cached) {
        long now = System.currentTimeMillis() / 1000;
        return !cached.isEmpty() && !reloadRequired
                && now <= appSettings.getCacheHours() * 3600L + appSettings.getLastSyncTime();
    }
}
