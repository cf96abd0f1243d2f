package ixbeza.player4k.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import io.realm.Realm;

import java.io.File;
import java.util.List;

import ixbeza.player4k.AppTest;
import ixbeza.player4k.base.BaseActivity;
import ixbeza.player4k.base.ScKitConfig;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.models.AppInfoModel;
import ixbeza.player4k.models.CategoryModel;
import ixbeza.player4k.models.EPGChannel;
import ixbeza.player4k.models.EpisodeModel;
import ixbeza.player4k.models.MovieModel;
import ixbeza.player4k.models.SeriesModel;
import ixbeza.player4k.pages.MainActivity;
import ixbeza.player4k.pages.SplashActivity;
import ixbeza.player4k.pages.playlist.PlaylistActivity;

import org.junit.Test;

import server.StubServer;

/** The data layer: a playlist loaded by the app's own loaders from the stub server into the store. */
public class CatalogueLoadTest extends AppTest {

    /** Opens playlist n of the stored app info (0 the account, 1 the M3U) from the playlist screen. */
    private void load(AppInfoModel.UrlModel playlist) {
        ((BaseActivity) top()).openPlaylist(playlist);
        waitUntil(() -> top() instanceof MainActivity || !device.dialogs().isEmpty(), 30000);
    }

    private AppInfoModel.UrlModel playlist(int n) throws Exception {
        passedCheck();
        device.open("PlaylistActivity");
        return ((BaseActivity) top()).appInfo.getResult().get(n);
    }

    @Test
    public void accountCategoriesAndStreamsAreStored() throws Exception {
        load(playlist(0));
        assertTrue(device.events.toString(), top() instanceof MainActivity);
        assertEquals(5, Realm.getDefaultInstance().where(EPGChannel.class).count());
        assertEquals(4, Realm.getDefaultInstance().where(MovieModel.class).count());
        assertEquals(2, Realm.getDefaultInstance().where(SeriesModel.class).count());
        assertEquals("11", Realm.getDefaultInstance().where(EPGChannel.class).equalTo("name", "Sport One").findFirst().getCategory_id());
        AppSettings settings = new AppSettings(context(), 0);
        // the fixed rows (recent, all, favourites, locked) before the server's three live categories
        List<CategoryModel> live = settings.getLiveCategories();
        assertEquals(7, live.size());
        assertEquals("Adult Night", live.get(6).getName());
        assertTrue(ScKitConfig.adultLiveCategoryIds.contains(live.get(6).getId()));
        assertEquals(6, settings.getVodCategories().size());
        assertEquals(5, settings.getSeriesCategories().size());
    }

    @Test
    public void m3uPlaylistIsSplitIntoLiveMoviesAndSeries() throws Exception {
        load(playlist(1));
        assertTrue(device.events.toString(), top() instanceof MainActivity);
        assertEquals(5, Realm.getDefaultInstance().where(EPGChannel.class).count());
        assertEquals(4, Realm.getDefaultInstance().where(MovieModel.class).count());
        assertEquals(7, Realm.getDefaultInstance().where(EpisodeModel.class).count());
        assertEquals(2, Realm.getDefaultInstance().where(SeriesModel.class).count());
        assertEquals("Sports", Realm.getDefaultInstance().where(EPGChannel.class).equalTo("name", "Sport One").findFirst().getCategory_name());
        assertEquals(3, Realm.getDefaultInstance().where(EpisodeModel.class).equalTo("series_name", "Harbor Lights").equalTo("season_name", "S02").count());
        // live categories from the channel groups, after the four fixed rows; series ones from the episodes' groups, after three
        assertEquals(7, new AppSettings(context(), 0).getLiveCategories().size());
        assertEquals(5, new AppSettings(context(), 0).getSeriesCategories().size());
        assertEquals("Drama Series", Realm.getDefaultInstance().where(SeriesModel.class).equalTo("name", "Harbor Lights").findFirst().getCategory_name());
    }

    /** Job 15: the M3U playlist is downloaded at most once a day: loaded again the same day, it comes from the saved file. */
    @Test
    public void m3uIsDownloadedOnceADay() throws Exception {
        AppInfoModel.UrlModel m3u = playlist(1);
        load(m3u);
        server.stop();
        try {
            device.open("PlaylistActivity");
            load(m3u);
            assertTrue(device.events.toString(), top() instanceof MainActivity);
        } finally {
            server = new StubServer(new File("stubs/server/catalogue"));
            port = server.start(0);
        }
    }

    /** Stored rows older than the update period (here 1 hour, the rows 2 hours old) are loaded anew from the server. */
    @Test
    public void catalogueOlderThanTheUpdatePeriodIsLoadedAgain() throws Exception {
        AppInfoModel.UrlModel account = playlist(0);
        load(account);
        MovieModel before = Realm.getDefaultInstance().where(MovieModel.class).equalTo("name", "Iron Harbor").findFirst();
        context().getSharedPreferences("PREF", 0).edit().putInt("update_period", 1)
                .putLong(SplashActivity.LAST_SYNC_KEY, System.currentTimeMillis() / 1000 - 7200).commit();
        device.open("PlaylistActivity");
        load(account);
        waitUntil(() -> Realm.getDefaultInstance().where(MovieModel.class).equalTo("name", "Iron Harbor").findFirst() != before, 20000);
        assertTrue(Realm.getDefaultInstance().where(MovieModel.class).equalTo("name", "Iron Harbor").findFirst() != before);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        playlist(0);
        Gson gson = new Gson();
        load(gson.fromJson("{\"id\":\"7\",\"url\":\"" + base() + "\",\"username\":\"demo\",\"password\":\"wrong\"}", AppInfoModel.UrlModel.class));
        assertTrue(top() instanceof PlaylistActivity);
        assertEquals(1, device.dialogs().size());
        assertTrue(device.events.toString(), device.events.contains("TOAST Username or password incorrect"));
        device.click("btn_fallback", 0);
        // the M3U playlist behind the same wrong password
        load(gson.fromJson("{\"id\":\"8\",\"url\":\"" + base() + "/get.php?username=demo&password=wrong&type=m3u_plus\"}", AppInfoModel.UrlModel.class));
        assertTrue(top() instanceof PlaylistActivity);
        assertEquals(1, device.dialogs().size());
        assertEquals(0, Realm.getDefaultInstance().where(EPGChannel.class).count());
        assertEquals(0, Realm.getDefaultInstance().where(MovieModel.class).count());
    }

    /** A favourite and a resume point, copied to the preferences as the movie screens do, outlive a reload. */
    @Test
    public void favouritesAndResumePositionsAreKeptOverAReload() throws Exception {
        AppInfoModel.UrlModel account = playlist(0);
        load(account);
        AppSettings store = AppSettings.getInstance(context());
        AppSettings prefs = new AppSettings(context(), 0);
        boolean[] done = new boolean[2];
        store.setMovieFavorite("Iron Harbor", true, () -> done[0] = true);
        store.saveWatchProgress("202", "55", true, 600000L, 40, () -> done[1] = true);
        waitUntil(() -> done[0] && done[1], 5000);
        prefs.setFavoriteMovies(store.getFavoriteMovies());
        prefs.setRecentMovies(store.getRecentMovies());

        MovieModel before = Realm.getDefaultInstance().where(MovieModel.class).equalTo("name", "Iron Harbor").findFirst();
        BaseActivity.setReloadRequired(true);
        load(account);
        waitUntil(() -> Realm.getDefaultInstance().where(MovieModel.class).equalTo("name", "Iron Harbor").findFirst() != before, 20000);
        waitUntil(() -> !BaseActivity.reloadRequired, 20000);
        MovieModel after = Realm.getDefaultInstance().where(MovieModel.class).equalTo("name", "Iron Harbor").findFirst();
        assertTrue(after != before);
        assertTrue(after.isIs_favorite());
        assertEquals(600000L, after.getTime());
        assertEquals(40, after.getPro());
        assertEquals(1, store.getFavoriteMovies().size());
    }
}
