package ixbeza.player4k.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.livetv.search.LiveSearchFragment;
import app.livetv.ui.LivePlayerFragment;
import app.movie.player.MovieInfoFragment;

import ixbeza.player4k.AppTest;
import ixbeza.player4k.R;
import ixbeza.player4k.base.ScKitConfig;
import ixbeza.player4k.pages.MainActivity;
import ixbeza.player4k.pages.series.SeriesDetailFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Job 12: the search page (LiveSearchFragment) over the server account's catalogue, on a TV. */
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class SearchTest extends AppTest {
    private MainActivity main;

    private LiveSearchFragment search(String query) throws Exception {
        passedCheck();
        main = openPlaylist(0);
        device.key(KeyEvent.KEYCODE_BACK);
        device.clickText("Search");
        LiveSearchFragment page = (LiveSearchFragment) main.getCurrentFragment();
        device.type("edit_search", query);
        // the three queries answered, and the menu slid out (its timer frees the D-pad's up key on a TV)
        waitUntil(() -> page.liveLoaded && page.movieLoaded && page.seriesLoaded && !main.upFocusLocked, 10000);
        return page;
    }

    private int count(String row) {
        RecyclerView.Adapter adapter = ((RecyclerView) device.find(row, 0)).getAdapter();
        return adapter.getItemCount();
    }

    private Object shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
    }

    /** Three store queries fill the rows (the adult channel left out); D-pad moves between them; a pick opens its page. */
    @Test
    public void searchOpensChannelMovieAndSeries() throws Exception {
        LiveSearchFragment page = search("or");
        assertEquals(3, count("row_live_results"));
        assertEquals(1, count("row_movie_results"));
        assertEquals(1, count("row_series_results"));
        // a remote's key leaves touch mode (the device hands keys to the activity directly)
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        device.focus("edit_search", 0);
        device.key(KeyEvent.KEYCODE_DPAD_DOWN);
        assertFalse(page.binding.searchField.hasFocus());
        device.key(KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(page.binding.searchField.hasFocus());

        device.clickText("Harbor Lights");
        assertTrue(shown() instanceof SeriesDetailFragment);
        // its info first, so that the answer reaches the page that asked (after leaving it would restart the page's scroll loop)
        waitUntil(() -> ((SeriesDetailFragment) shown()).infoSerie != null, 10000);
        main.getSupportFragmentManager().popBackStackImmediate();
        device.clickText("Iron Harbor");
        assertTrue(shown() instanceof MovieInfoFragment);
        main.getSupportFragmentManager().popBackStackImmediate();
        device.clickText("Sport One");
        LivePlayerFragment live = (LivePlayerFragment) shown();
        assertTrue(live.fullScreen);
        assertEquals("Sport One", live.selectedChannel.getName());
        assertEquals(base() + "/live/demo/demo123/103.ts", live.player.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    /** A movie of a locked category asks for the PIN (a wrong one is told); a query without results is told. */
    @Test
    public void lockedMovieAsksForThePinAndNoResultIsTold() throws Exception {
        LiveSearchFragment page = search("happy");
        ScKitConfig.adultVodCategoryIds.add("21");
        device.clickText("Happy Days Off");
        device.type("pin_input_field", "1234");
        device.click("okButton", 0);
        assertTrue(device.events.toString(), device.events.contains("TOAST " + page.wordModels.getPin_incorrect()));
        device.type("pin_input_field", "0000");
        device.click("okButton", 0);
        assertTrue(shown() instanceof MovieInfoFragment);

        main.getSupportFragmentManager().popBackStackImmediate();
        page.binding.searchField.setText("zzz");
        waitUntil(() -> device.events.contains("TOAST " + page.wordModels.getNo_result()), 5000);
        assertTrue(device.events.toString(), device.events.contains("TOAST " + page.wordModels.getNo_result()));
    }
}
