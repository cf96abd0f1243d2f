package ixbeza.player4k.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.movie.player.MovieListFragment;
import app.settings.SettingsFragment;

import ixbeza.player4k.AppTest;
import ixbeza.player4k.R;
import ixbeza.player4k.app.MyApp;
import ixbeza.player4k.base.KeyCount;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.models.CategoryModel;
import ixbeza.player4k.pages.MainActivity;
import ixbeza.player4k.pages.series.SeriesListFragment;

import org.junit.Test;

/** The settings page (issue 10): each entry, from the main screen of the server account. */
public class SettingsTest extends AppTest {
    private MainActivity main;
    private SettingsFragment settings;

    /** The settings page behind a passed check; pairs of (text, replacement) change the panel's app info. */
    private void openSettings(String... changes) throws Exception {
        passedCheck();
        String info = prefs().getString("app_info", "");
        for (int i = 0; i < changes.length; i += 2) {
            info = info.replace(changes[i], changes[i + 1]);
        }
        device.pref("PREF", "app_info", info);
        main = openPlaylist(0);
        device.key(KeyEvent.KEYCODE_BACK);
        device.clickText("Settings");
        settings = (SettingsFragment) main.getCurrentFragment();
    }

    /** Scrolls the entries to the one with this label and clicks it. */
    private void entry(String label) {
        for (int i = 0; i < settings.items.size(); i++) {
            if (((KeyCount) settings.items.get(i)).name.equals(label)) {
                settings.binding.recyclerView.scrollToPosition(i);
            }
        }
        device.pump();
        device.clickText(label);
    }

    private SharedPreferences prefs() {
        return context().getSharedPreferences("PREF", 0);
    }

    private String text(String id) {
        return ((TextView) device.find(id, 0)).getText().toString();
    }

    /** Change language: the chosen language's texts show on the page and in the menu. */
    @Test
    public void languageChangesTheTexts() throws Exception {
        openSettings();
        entry("Change language");
        device.clickText("Français");
        device.click("okButton", 0);
        assertEquals("fr", new AppSettings(context(), 0).getLanguage());
        assertEquals("Paramètres", text("settings_title"));
        device.findText("TV en direct");
    }

    private boolean shows(String text) {
        try {
            device.findText(text);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** Choose option n of a list entry and confirm. */
    private void choose(String label, String option) {
        entry(label);
        device.clickText(option);
        device.click("okButton", 0);
    }

    /** Hide live / movies / series and the clock: the menu loses the page, the bottom bar goes; show brings the page back. */
    @Test
    public void switchesHidePagesAndTheClock() throws Exception {
        openSettings();
        entry("Hide live");
        entry("Hide movies");
        entry("Hide clock");
        assertTrue(shows("Show live") && shows("Show movies") && shows("Show clock"));
        assertEquals(View.GONE, main.findViewById(R.id.bottomBar).getVisibility());
        device.key(KeyEvent.KEYCODE_BACK);
        assertFalse(menu().contains("Live TV") || menu().contains("Catch up") || menu().contains("Movies"));
        assertTrue(menu().contains("Series"));
        device.key(KeyEvent.KEYCODE_BACK);
        entry("Show live");
        device.key(KeyEvent.KEYCODE_BACK);
        assertTrue(menu().contains("Live TV"));
    }

    /** The side menu's entries. */
    private java.util.List<String> menu() {
        java.util.List<String> names = new java.util.ArrayList<>();
        try {
            for (int n = 0; ; n++) {
                names.add(((TextView) device.find("tv_name", n)).getText().toString());
            }
        } catch (IllegalArgumentException end) {
            return names;
        }
    }

    /** D-pad down moves a row down the entries (two a row); the list entries save the chosen option where the app reads it. */
    @Test
    public void optionListsSaveTheChoice() throws Exception {
        openSettings();
        device.key(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(2, settings.focusIndex);
        choose("Live sort", "Z-A");
        assertEquals(3, new AppSettings(context(), 0).getLiveOrder());
        choose("Live stream format", "HLS (.m3u8)");
        assertEquals("m3u8", prefs().getString("live_stream_format", ""));
        choose("Live stream format", "MPEG-TS (.ts)");
        assertEquals("ts", prefs().getString("live_stream_format", ""));
        choose("Allow protocol", "Yes");
        assertTrue(prefs().getBoolean("is_allow_protocol", false));
        choose("External player", "VLC");
        assertEquals(1, prefs().getInt("external_player", 0));
        choose("Automatic", "After 2 hours");
        assertEquals(2, new AppSettings(context(), 0).getCacheHours());
        choose("Time format", "24-hour clock");
        assertEquals("HH:mm", AppHelper.getTimeFormat(context()));
        choose("Select device type", "Mobile");
        assertEquals("mobile", new AppSettings(context(), 0).getDeviceType());
        entry("Live sort");
        device.clickText("A-Z");
        device.click("cancelButton", 0);
        assertEquals(3, new AppSettings(context(), 0).getLiveOrder());
    }

    /** Parental control: a new password that doesn't match is refused; a checked one goes to the panel (hidden address: its error path). */
    @Test
    public void parentalPasswordIsCheckedThenSentToThePanel() throws Exception {
        openSettings();
        entry("Parent control");
        device.type("parent_control_current", "0000");
        device.type("parent_control_new", "1234");
        device.type("parent_control_confirm", "1243");
        device.click("parent_control_ok", 0);
        assertEquals(settings.wordModels.getConfirm_pass_not_matched(), ((TextView) device.find("parent_control_confirm", 0)).getError().toString());
        ((TextView) device.find("parent_control_confirm", 0)).setText("1234");
        device.click("parent_control_ok", 0);
        waitUntil(() -> device.events.contains("TOAST The parental password could not be changed"), 10000);
        assertTrue(device.events.contains("TOAST The parental password could not be changed"));
        assertEquals("0000", new AppSettings(context(), 0).getParentalPin());
    }

    /** Change playlist opens the playlist screen; add playlist checks its form and the account, then the panel (hidden: "playlist is not working"). */
    @Test
    public void playlistEntries() throws Exception {
        openSettings();
        entry("Add playlist");
        device.click("setup_submit_button", 0);
        assertEquals(settings.wordModels.getFill_fields(), text("setup_error_view"));
        device.type("setup_name_field", "demo");
        device.type("setup_url_field", "127.0.0.1");
        device.type("setup_password_field", "demo123");
        device.click("setup_submit_button", 0);
        assertEquals(settings.wordModels.getInvalid_url(), text("setup_error_view"));
        ((TextView) device.find("setup_url_field", 0)).setText(base());
        device.click("setup_submit_button", 0);
        waitUntil(() -> device.dialogs().size() > 1, 10000);
        assertEquals(settings.wordModels.getPlaylist_is_not_working(), text("tv_detail"));
        device.key(KeyEvent.KEYCODE_BACK);
        device.key(KeyEvent.KEYCODE_BACK);
        entry("Change playlist");
        assertEquals("PlaylistActivity", top().getClass().getSimpleName());
    }

    private boolean hasCategory(java.util.List list, String name) {
        for (Object c : list) {
            if (((CategoryModel) c).getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /** Hide categories: the checked categories leave the live / movie lists; show all brings them back. */
    @Test
    public void hiddenCategoriesLeaveTheirLists() throws Exception {
        openSettings();
        entry("Hide live category");
        device.clickText("Sports");
        device.click("ok_button", 0);
        assertFalse(hasCategory(MyApp.liveCategories, "Sports"));
        assertTrue(hasCategory(MyApp.liveCategories, "News"));
        entry("Hide vod category");
        device.clickText("Comedy");
        device.click("ok_button", 0);
        assertFalse(hasCategory(MyApp.movieCategories, "Comedy"));
        entry("Hide series category");
        device.clickText("Kids Series");
        device.click("ok_button", 0);
        assertFalse(hasCategory(MyApp.seriesCategories, "Kids Series"));
        entry("Hide live category");
        device.clickText("Sports");
        device.click("ok_button", 0);
        assertTrue(hasCategory(MyApp.liveCategories, "Sports"));
    }

    /** Opens page n of the side menu's first list (4 movies, 5 series). */
    private Object page(int n) {
        device.key(KeyEvent.KEYCODE_BACK);
        device.click("main_item", n);
        return main.getCurrentFragment();
    }

    /** Movie / series categories hidden while their page is open leave that page too. */
    @Test
    public void hiddenCategoriesLeaveAnOpenedPage() throws Exception {
        openSettings();
        MovieListFragment movies = (MovieListFragment) page(4);
        SeriesListFragment series = (SeriesListFragment) page(5);
        device.key(KeyEvent.KEYCODE_BACK);
        device.clickText("Settings");
        settings = (SettingsFragment) main.getCurrentFragment();
        entry("Hide vod category");
        device.clickText("Comedy");
        device.click("ok_button", 0);
        entry("Hide series category");
        device.clickText("Kids Series");
        device.click("ok_button", 0);
        assertTrue(page(4) == movies && !hasCategory(movies.categories, "Comedy") && hasCategory(movies.categories, "Action"));
        assertTrue(page(5) == series && !hasCategory(series.categories, "Kids Series"));
    }

    /** Clear history: the checked channels / movies leave the recent ones, the others stay; select all clears the series. */
    @Test
    public void clearHistory() throws Exception {
        openSettings();
        device.pref("PREF", "recent_movies", "[{\"name\": \"Fast Road\", \"stream_id\": \"201\"}, {\"name\": \"Iron Harbor\", \"stream_id\": \"202\"}]");
        entry("Clear history movies");
        device.clickText("Fast Road");
        device.click("ok_button", 0);
        waitUntil(() -> device.dialogs().isEmpty(), 5000);
        java.util.List movies = new AppSettings(context(), 0).getMovieModels();
        assertEquals(1, movies.size());
        assertEquals("Iron Harbor", ((ixbeza.player4k.models.ResumeModel) movies.get(0)).getName());
        device.pref("PREF", "recent_series", "[{\"name\": \"Harbor Lights\"}, {\"name\": \"Paper Boats\"}]");
        entry("Clear history series");
        // one checked, then select all twice: none, then every one
        device.clickText("Paper Boats");
        device.click("show_all_button", 0);
        device.click("show_all_button", 0);
        device.click("ok_button", 0);
        waitUntil(() -> device.dialogs().isEmpty(), 5000);
        assertTrue(new AppSettings(context(), 0).getSeriesModels().isEmpty());

        AppSettings store = AppSettings.getInstance(context());
        store.addToRecent("City News", true, null);
        store.addToRecent("Sport One", true, null);
        device.pump();
        entry("Clear history channels");
        device.clickText("City News");
        device.click("ok_button", 0);
        waitUntil(() -> device.dialogs().isEmpty(), 5000);
        assertEquals(java.util.Collections.singletonList("Sport One"), store.getChannelNames());
    }

    /** Home VOD / series category: the home page shows the chosen categories' rows. */
    @Test
    public void homeCategoriesChooseTheHomeRows() throws Exception {
        openSettings();
        entry(settings.wordModels.getHomeVod());
        device.clickText("Comedy");
        device.click("ok_button", 0);
        entry(settings.wordModels.getHomeSeries());
        device.clickText("Kids Series");
        device.click("ok_button", 0);
        assertEquals("21", prefs().getString("home_vod_category", ""));
        device.key(KeyEvent.KEYCODE_BACK);
        device.clickText("Home");
        app.ui.browse.DetailFragment home = (app.ui.browse.DetailFragment) main.getCurrentFragment();
        assertEquals("Comedy", ((CategoryModel) home.rows.get(0)).getName());
        assertEquals("Kids Series", ((CategoryModel) home.rows.get(1)).getName());
    }

    /** Subtitle settings: size, on/off and the text colour (from the colour picker, shown in its square) are saved on OK. */
    @Test
    public void subtitleSettingsAreSaved() throws Exception {
        openSettings();
        entry("Subtitle settings");
        int size = new AppSettings(context(), 0).getSubtitleSize();
        device.click("subtitle_size_increase", 0);
        device.click("enable_layout", 0);
        String shown = text("subtitle_size_value");
        device.click("subtitle_color_layout", 0);
        ((View) device.find("img_color", 1).getParent()).performClick();
        device.click("color_picker_ok", 0);
        ImageView color = (ImageView) device.find("subtitle_color_preview", 0), background = (ImageView) device.find("subtitle_background_preview", 0);
        assertTrue(color.getDrawable() == null && background.getDrawable() == null);
        assertEquals(Color.YELLOW, ((ColorDrawable) color.getBackground()).getColor());
        device.click("ok", 0);
        AppSettings saved = new AppSettings(context(), 0);
        assertEquals("#FFFF00", saved.getSubtitleTextColor());
        assertEquals(shown, saved.getSubtitleSize() + "pt");
        assertTrue(saved.getSubtitleSize() > size);
        assertFalse(saved.isSubtitleEnabled());
    }

    /** Update now (offered when the panel has a newer version): downloads the APK from the panel's link and hands it to the installer. */
    @Test
    public void updateNowDownloadsTheApk() throws Exception {
        openSettings("\"app_version\": \"1.0\"", "\"app_version\": \"9.0\"", "\"apk_link\": \"\"", "\"apk_link\": \"" + base() + "/images/3366cc.png\"");
        entry("Update now");
        device.click("ok", 0);
        waitUntil(() -> device.events.stream().anyMatch(e -> e.startsWith("INTENT")), 10000);
        // the installer may not be used yet: the app asks for the permission first
        assertTrue(device.events.stream().anyMatch(e -> e.startsWith("INTENT Intent { act=android.settings.MANAGE_UNKNOWN_APP_SOURCES")));
        assertTrue(new java.io.File(context().getExternalFilesDir(null), "examplemedia.player4k.apk").length() > 0);
    }

    /** Update now with a link the server doesn't have: the download fails with its message. */
    @Test
    public void updateNowReportsAFailedDownload() throws Exception {
        openSettings("\"app_version\": \"1.0\"", "\"app_version\": \"9.0\"", "\"apk_link\": \"\"", "\"apk_link\": \"" + base() + "/none.apk\"");
        entry("Update now");
        device.click("ok", 0);
        String failed = "TOAST " + settings.wordModels.getUpdate_failed();
        waitUntil(() -> device.events.contains(failed), 10000);
        assertTrue(device.events.contains(failed));
    }

    /** Rate us opens the app's store page. */
    @Test
    public void rateUsOpensTheStorePage() throws Exception {
        openSettings();
        entry("Rate us");
        assertTrue(device.events.contains("INTENT Intent { act=android.intent.action.VIEW dat=market://details/... }"));
    }
}
