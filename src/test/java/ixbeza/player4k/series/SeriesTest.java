package ixbeza.player4k.series;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import ixbeza.player4k.AppTest;
import ixbeza.player4k.models.CategoryModel;
import ixbeza.player4k.models.EpisodeModel;
import ixbeza.player4k.models.SeriesModel;
import ixbeza.player4k.pages.MainActivity;
import ixbeza.player4k.pages.series.SeriesDetailFragment;
import ixbeza.player4k.pages.series.SeriesListFragment;
import ixbeza.player4k.pages.series.SeriesMobilePlayerActivity;
import ixbeza.player4k.pages.series.SeriesPlayerActivity;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.annotation.Config;

import server.StubServer;

/** The series pages of the server account (a TV unless said): the list, the detail page and the players. */
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class SeriesTest extends AppTest {
    private static final String RETURN = "Harbor Lights - S02E01 - Return";
    private static final String FOG = "Harbor Lights - S02E02 - Fog";

    /** The series page, with these preferences (key, value, ...) written before the catalogue loads; a TV as the splash saves it unless said. */
    private SeriesListFragment openSeries(String... prefs) throws Exception {
        return openSeries(0, prefs);
    }

    /** The same for playlist n: 0 the server account, 1 its M3U playlist. */
    private SeriesListFragment openSeries(int playlist, String... prefs) throws Exception {
        passedCheck();
        device.pref("PREF", "device_type", "tv");
        for (int i = 0; i < prefs.length; i += 2) device.pref("PREF", prefs[i], prefs[i + 1]);
        openPlaylist(playlist);
        device.clickText("Series");
        MainActivity main = (MainActivity) top();
        waitUntil(() -> main.getCurrentFragment() instanceof SeriesListFragment && list("series_grid").getChildCount() > 0, 10000);
        settle();
        return (SeriesListFragment) main.getCurrentFragment();
    }

    /** Harbor Lights' detail page, opened from the Drama category's grid, once its seasons came. */
    private SeriesDetailFragment openHarborLights(String... prefs) throws Exception {
        openSeries(prefs);
        device.clickText("Drama Series");
        return openFirstSeries();
    }

    private SeriesDetailFragment openFirstSeries() {
        list("series_grid").getChildAt(0).performClick();
        device.pump();
        MainActivity main = (MainActivity) top();
        SeriesDetailFragment detail = (SeriesDetailFragment) main.getCurrentFragment();
        waitUntil(() -> detail.infoSerie != null, 10000);
        return detail;
    }

    private RecyclerView list(String id) {
        return (RecyclerView) device.find(id, 0);
    }

    private SharedPreferences prefs() {
        return context().getSharedPreferences("PREF", 0);
    }

    private static List<String> names(Iterable<?> series) {
        List<String> out = new ArrayList<>();
        for (Object s : series) out.add(s instanceof SeriesModel ? ((SeriesModel) s).getName() : ((CategoryModel) s).getName());
        return out;
    }

    private static String playing(SeriesPlayerActivity p) {
        return p.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    /** Job 27: the category rows, the first non-empty one selected, a category's series, the sort order kept. */
    @Test
    public void browseCategoriesAndSort() throws Exception {
        SeriesListFragment page = openSeries();
        assertEquals(Arrays.asList("Recently viewed", "All", "Favorites", "Drama Series", "Kids Series"), names(page.categories));
        assertEquals(1, page.selectedCategoryIndex);
        assertEquals(Arrays.asList("Paper Boats", "Harbor Lights"), names(page.seriesRequest));
        ((Spinner) device.find("sort_spinner", 0)).setSelection(2);
        waitUntil(() -> names(page.seriesRequest).equals(Arrays.asList("Harbor Lights", "Paper Boats")), 10000);
        assertEquals(2, prefs().getInt("series_order", 1));
        assertEquals(Arrays.asList("Harbor Lights", "Paper Boats"), names(page.seriesRequest));
        settle();
        device.clickText("Kids Series");
        waitUntil(() -> page.seriesRequest.size() == 1, 10000);
        assertEquals(Arrays.asList("Paper Boats"), names(page.seriesRequest));
        assertEquals(1, list("series_grid").getChildCount());
    }

    /** Job 28: seasons row, the last watched season and episode restored, the episodes' progress; BACK closes the page. */
    @Test
    public void detailRestoresLastEpisode() throws Exception {
        SeriesDetailFragment detail = openHarborLights(
                "recent_series", "[{\"name\":\"Harbor Lights\",\"season_pos\":1,\"episode_pos\":1}]",
                "resume_list", "[{\"name\":\"Harbor LightsSeason 2" + FOG + "\",\"last_position\":1400000,\"pro\":50}]");
        assertEquals(2, list("season_list").getChildCount());
        assertEquals(1, detail.seasonPos);
        assertEquals(1, detail.episodePos);
        assertEquals(3, list("episode_list").getAdapter().getItemCount());
        assertEquals(Arrays.asList(0, 50, 0), detail.episodeAdapter.progressValues);
        device.clickText("Season 1");
        assertEquals(0, detail.seasonPos);
        assertEquals(0, detail.episodePos);
        assertEquals(2, list("episode_list").getAdapter().getItemCount());
        device.key(KeyEvent.KEYCODE_BACK);
        assertFalse(detail.isAdded() || ((MainActivity) top()).isMenuVisible);
    }

    /**
     * Job 29: an episode plays in the TV player, fed the URL built from the server and the episode;
     * the season's episodes are handed over in prefs. A missing external player asks to install one.
     */
    @Test
    public void playEpisode() throws Exception {
        openHarborLights();
        device.clickText("Season 2");
        prefs().edit().putInt("external_player", 1).commit();
        device.clickText(FOG);
        assertEquals(1, device.dialogs().size());
        device.clickText("Cancel");
        prefs().edit().putInt("external_player", 0).commit();
        device.clickText(FOG);
        SeriesPlayerActivity p = (SeriesPlayerActivity) top();
        assertEquals(base() + "/series/demo/demo123/3022.mkv", playing(p));
        assertEquals(1, p.episodeIndex);
        assertEquals("Season 2", p.getIntent().getStringExtra("season_name"));
        assertEquals(3, p.episodes.size());
        assertTrue(prefs().getString("episode_models", "").contains("3023"));
    }

    /** Job 31: the episode strip picks an episode; at its end the next one plays, after the season's last the player closes. */
    @Test
    public void episodePickerAndNextEpisode() throws Exception {
        openHarborLights();
        device.clickText("Season 2");
        device.clickText(RETURN);
        SeriesPlayerActivity p = (SeriesPlayerActivity) top();
        assertEquals(base() + "/series/demo/demo123/3021.mkv", playing(p));
        device.click("series_btn_episodes", 0);
        list("series_episode_list").getChildAt(1).performClick();
        // the one-second S02E02 plays, then S02E03, then the player closes (the long S02E01 would still play)
        waitUntil(() -> top() instanceof MainActivity, 30000);
        assertEquals(2, p.episodeIndex);
        assertEquals(base() + "/series/demo/demo123/3023.mkv", p.streamUrl);
    }

    /** Job 31 on a phone: the episode picker dialog (EpisodesFragment) plays the chosen episode. */
    @Test
    @Config(qualifiers = "")
    public void phonePlayerEpisodePicker() throws Exception {
        openHarborLights("device_type", "mobile");
        AudioManager audio = (AudioManager) context().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        device.clickText("Season 2");
        device.clickText(RETURN);
        SeriesMobilePlayerActivity p = (SeriesMobilePlayerActivity) top();
        // the volume bar shows the volume (46 %) and leaves it as it is
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(base() + "/series/demo/demo123/3021.mkv", p.player.getCurrentMediaItem().localConfiguration.uri.toString());
        device.click("btn_episodes", 0);
        list("episode_recycler_view").getChildAt(2).performClick();
        device.pump();
        assertEquals(2, p.episodeIndex);
        assertEquals(base() + "/series/demo/demo123/3023.mkv", p.streamUrl);
    }

    /** Job 32: the favourite button and a played series show in the Favorites and Recently viewed rows, and in prefs. */
    @Test
    public void favouriteAndRecentlyWatched() throws Exception {
        SeriesDetailFragment detail = openHarborLights();
        device.clickText("Add to favorites");
        waitUntil(() -> detail.isFavorite, 10000);
        assertTrue(detail.isFavorite);
        assertEquals("[\"Harbor Lights\"]", prefs().getString("favorite_series", ""));
        device.clickText("Season 2");
        device.clickText(FOG);
        waitUntil(() -> top() instanceof MainActivity, 30000);
        assertTrue(prefs().getString("recent_series", "").contains("\"season_pos\":1"));
        device.key(KeyEvent.KEYCODE_BACK);
        SeriesListFragment page = (SeriesListFragment) ((MainActivity) top()).getCurrentFragment();
        settle();
        device.clickText("Recently viewed");
        waitUntil(() -> page.seriesRequest.size() == 1, 10000);
        assertEquals(Arrays.asList("Harbor Lights"), names(page.seriesRequest));
        settle();
        device.clickText("Favorites");
        waitUntil(() -> page.seriesRequest.size() == 1 && page.selectedCategoryIndex == 2, 10000);
        assertEquals(Arrays.asList("Harbor Lights"), names(page.seriesRequest));
    }

    /** Job 30: a stopped episode past two minutes keeps its position; played again it asks, and Yes resumes there. */
    @Test
    public void episodeResume() throws Exception {
        openHarborLights();
        device.clickText("Season 2");
        device.clickText(RETURN);
        SeriesPlayerActivity p = (SeriesPlayerActivity) top();
        waitUntil(() -> p.player.getDuration() > 0, 10000);
        p.playPauseButton.performClick();
        for (int i = 0; i < 5; i++) device.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(150000, p.player.getCurrentPosition());
        device.key(KeyEvent.KEYCODE_BACK);
        device.key(KeyEvent.KEYCODE_BACK);
        device.clickText("Yes");
        String saved = prefs().getString("resume_list", "");
        assertTrue(saved.contains("Harbor LightsSeason 2Harbor Lights - S02E01 - Return"));
        device.clickText(RETURN);
        SeriesPlayerActivity again = (SeriesPlayerActivity) top();
        assertEquals(1, device.dialogs().size());
        // nothing plays before the answer
        assertTrue(again.player == null);
        device.clickText("Yes");
        assertTrue(again.player.getCurrentPosition() >= 150000);
    }

    /** M3U mode: the seasons come from the stored episodes, and the player plays the episode's own URL. */
    @Test
    public void m3uSeasonsAndEpisodeUrl() throws Exception {
        openSeries(1);
        SeriesDetailFragment detail = openFirstSeries();
        assertEquals("Harbor Lights", detail.series.getName());
        assertEquals(2, detail.infoSerie.getSeasons().size());
        device.clickText("S02");
        device.click("btn_play", 0);
        SeriesPlayerActivity p = (SeriesPlayerActivity) top();
        assertEquals(3, p.episodes.size());
        assertEquals(base() + "/series/demo/demo123/3021.mkv", playing(p));
    }

    /** M3U mode, a series whose episodes are gone from the store: its page shows no season, and Play says there is no episode. */
    @Test
    public void m3uSeriesWithoutEpisodes() throws Exception {
        openSeries(1);
        Realm.getDefaultInstance().executeTransaction(realm -> realm.delete(EpisodeModel.class));
        SeriesDetailFragment detail = openFirstSeries();
        assertTrue(detail.infoSerie.getSeasons().isEmpty());
        device.events.clear();
        device.click("btn_play", 0);
        assertEquals(Arrays.asList("TOAST No episode"), device.events);
    }

    /** The series info can't be had (server gone): a toast, no episodes row, and Play only repeats the toast. */
    @Test
    public void detailWithoutSeriesInfo() throws Exception {
        openSeries();
        server.stop();
        try {
            list("series_grid").getChildAt(0).performClick();
            waitUntil(() -> device.events.contains("TOAST No episode"), 10000);
            assertTrue(device.events.contains("TOAST No episode"));
            SeriesDetailFragment detail = (SeriesDetailFragment) ((MainActivity) top()).getCurrentFragment();
            assertEquals(View.GONE, detail.binding.episodesRow.getVisibility());
            device.events.clear();
            device.click("btn_play", 0);
            assertEquals(Arrays.asList("TOAST No episode"), device.events);
        } finally {
            server = new StubServer(catalogue);
            port = server.start(0);
        }
    }

    /** An episode the server has no file for: the player retries, then shows the error dialog; its first button closes the player. */
    @Test
    public void episodeThatCannotPlay() throws Exception {
        openSeries();
        device.clickText("Kids Series");
        openFirstSeries();
        device.clickText("Paper Boats - S01E02 - Rain");
        SeriesPlayerActivity p = (SeriesPlayerActivity) top();
        waitUntil(() -> !device.dialogs().isEmpty(), 30000);
        assertEquals(4, p.pendingSeekCount);
        assertEquals(base() + "/series/demo/demo123/3112.mp4", p.streamUrl);
        device.findText("Playback error");
        device.click("ok_button", 0);
        assertTrue(top() instanceof MainActivity);
    }

    private static File catalogue;

    /** The sample catalogue, but Harbor Lights' S02E01 is three silent minutes (resume needs more than two) and Paper Boats' S01E02 has no file. */
    @BeforeClass
    public static void longFirstEpisode() throws Exception {
        Path dir = Files.createTempDirectory("catalogue");
        catalogue = dir.toFile();
        Path sample = Paths.get("stubs/server/catalogue");
        for (Path f : (Iterable<Path>) Files.walk(sample)::iterator) {
            if (!f.equals(sample)) Files.copy(f, dir.resolve(sample.relativize(f).toString()));
        }
        Path series = dir.resolve("series.json");
        Files.write(series, new String(Files.readAllBytes(series), "UTF-8").replace("{\"id\": \"3021\",", "{\"id\": \"3021\", \"file\": \"long.wav\",")
                .replace("{\"id\": \"3112\",", "{\"id\": \"3112\", \"file\": \"missing.wav\",").getBytes("UTF-8"));
        int size = 8000 * 180;
        ByteBuffer b = ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + size).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(size);
        Files.write(dir.resolve("long.wav"), b.array());
        server.stop();
        server = new StubServer(catalogue);
        port = server.start(0);
    }
}
