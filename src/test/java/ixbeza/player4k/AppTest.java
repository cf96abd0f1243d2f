package ixbeza.player4k;

import android.app.Activity;
import android.content.Context;

import ixbeza.player4k.app.MyApp;
import ixbeza.player4k.base.BaseActivity;
import ixbeza.player4k.base.ScKitConfig;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.dev.Device;
import ixbeza.player4k.dev.ShadowGifViewUtils;
import ixbeza.player4k.pages.MainActivity;

import io.realm.Realm;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StubServer;

/**
 * Base of the app's tests: the stub IPTV server with the sample catalogue on a free port, an empty
 * store, and the device (Device) that starts activities and passes the user's input.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class)
public abstract class AppTest {
    protected static StubServer server;
    protected static int port;
    protected Device device;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer(new File("stubs/server/catalogue"));
        port = server.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void emptyStore() throws Exception {
        // as in a new process: the previous test's store handle is closed, so that the queries of its
        // pages (a search page's listeners) hear nothing of this test's changes
        java.lang.reflect.Field single = AppSettings.class.getDeclaredField("instance");
        single.setAccessible(true);
        AppSettings previous = (AppSettings) single.get(null);
        if (previous != null) ((Realm) previous.store).close();
        single.set(null, null);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(Realm::deleteAll);
        MyApp.movieCategories.clear();
        MyApp.liveCategories.clear();
        MyApp.catchUpCategories.clear();
        MyApp.seriesCategories.clear();
        ScKitConfig.adultLiveCategoryIds.clear();
        ScKitConfig.adultVodCategoryIds.clear();
        device = new Device(null);
        // animations off, as on a test device: Robolectric plays an animation's frames at once, each moving the
        // clock, so a page's 15 s scroll would let 10 s timers of a page opened after it fire in one step
        android.animation.ValueAnimator.setDurationScale(0f);
    }

    /**
     * The server's answers to the requests in flight reach the pages before the next step (a page
     * switched meanwhile would get another's answer); after a test they land in it, not in the next one.
     */
    @After
    public void settle() {
        waitUntil(() -> api.ApiClient.config.dispatcher().runningCallsCount() == 0, 30000);
        device.pump();
    }

    protected Context context() {
        return device.app();
    }

    protected String base() {
        return "http://127.0.0.1:" + port;
    }

    /**
     * What a passed licence check leaves (the panel's answer, stored where BaseActivity keeps it):
     * the app info whose playlists point at this machine's stub server: 0 the account, 1 the M3U.
     */
    protected void passedCheck() throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("src/test/resources/app_info.json")), StandardCharsets.UTF_8);
        device.pref("PREF", "app_info", json.replace("http://127.0.0.1:8080", base()));
        ((MyApp) context().getApplicationContext()).loadVersionName();
    }

    /** Behind the check: playlist n of the app info (0 the account, 1 the M3U) chosen on the playlist screen, then the main screen. */
    protected MainActivity openPlaylist(int playlist) {
        device.open("PlaylistActivity");
        BaseActivity playlists = (BaseActivity) top();
        playlists.openPlaylist(playlists.appInfo.getResult().get(playlist));
        waitUntil(() -> top() instanceof MainActivity, 30000);
        return (MainActivity) top();
    }

    /** Lets the app's background work (HTTP, the store) finish until the condition holds. */
    protected void waitUntil(java.util.function.BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            device.waitFor(50);
        }
    }

    protected Activity top() {
        return device.top();
    }
}
