package ixbeza.player4k.movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import app.movie.player.MovieInfoFragment;
import app.movie.player.MovieListFragment;

import ixbeza.player4k.R;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.pages.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The movies page (jobs 16-20, 23, 24) on a TV, with the server account's catalogue loaded. */
public class MoviesTest extends MoviesBase {

    /** Job 16: the categories with their counts, "All" (the first non-empty) selected; a click loads another; FF stays on a short grid. */
    @Test
    public void browseCategoriesAndGrid() throws Exception {
        MovieListFragment page = openMovies();
        assertEquals(6, page.categories.size());
        assertEquals(1, page.categoryIndex);
        assertEquals(4, grid().getAdapter().getItemCount());
        clickRow("category_list", 4);
        waitUntil(() -> page.movies.size() == 1, 5000);
        assertEquals("Happy Days Off", movieAt(page, 0).getName());
        device.focus("poster_item", 0);
        device.key(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        assertEquals(0, page.moviePosition);
    }

    /** Job 17: A-Z chosen from the sort spinner's list stores vod_order and reloads the grid in that order (2: name A-Z). */
    @Test
    public void sortByName() throws Exception {
        MovieListFragment page = openMovies();
        assertEquals("Midnight Room", movieAt(page, 0).getName());
        device.click("order_spinner", 0);
        device.clickText("A-Z");
        waitUntil(() -> "Fast Road".equals(movieAt(page, 0).getName()), 5000);
        assertEquals("Fast Road", movieAt(page, 0).getName());
        assertEquals(2, ((android.content.SharedPreferences) page.helper.store).getInt("vod_order", 1));
    }

    /** Job 18: a focused poster shows its details from get_vod_info above the grid; the MPAA icon where there is a rating. */
    @Test
    public void previewOnFocus() throws Exception {
        MovieListFragment page = openMovies();
        device.focus("poster_item", 2);
        device.advance(600);
        waitUntil(() -> text("name_text").equals("Iron Harbor") && text("plot_text").length() > 0, 5000);
        assertEquals(View.GONE, page.binding.mpaaImage.getVisibility());
        device.focus("poster_item", 3);
        device.advance(600);
        waitUntil(() -> text("name_text").equals("Fast Road") && text("plot_text").length() > 0, 5000);
        assertEquals("A courier races across the city.", text("plot_text"));
        assertEquals("1h 42m", text("duration_text"));
        assertEquals("C. Dean", text("director_text"));
        assertEquals("Ann Lee, Bo Kim", text("actors_text"));
        assertEquals(View.VISIBLE, page.binding.mpaaImage.getVisibility());
    }

    /** Job 19: the info page with the server's details (actors too) and MPAA icon; the cast row (TMDB, hidden address) stays hidden. */
    @Test
    public void infoPage() throws Exception {
        openMovies();
        openInfo(3);
        assertEquals("Fast Road", text("txt_title"));
        assertEquals("Action", text("txt_genre"));
        assertEquals("PG-13", text("txt_age"));
        assertEquals("Ann Lee, Bo Kim", text("txt_actors"));
        assertEquals(View.VISIBLE, top().findViewById(R.id.btn_play).getVisibility());
        assertEquals(View.GONE, top().findViewById(R.id.recycler_cast).getVisibility());
        device.click("btn_back", 0);
        assertTrue(((MainActivity) top()).getCurrentFragment() instanceof MovieListFragment);
    }

    /** Job 20: the adult category and its movie in "All" ask for the PIN; a wrong PIN says so, the right one opens them. */
    @Test
    public void adultCategoryAsksForThePin() throws Exception {
        MovieListFragment page = openMovies();
        clickRow("category_list", 5);
        assertEquals(1, device.dialogs().size());
        assertEquals(1, page.categoryIndex);
        device.type("pin_input_field", "1234");
        device.click("okButton", 0);
        assertTrue(device.events.toString(), lastEvent().startsWith("TOAST"));
        assertEquals(1, page.categoryIndex);
        device.type("pin_input_field", "0000");
        device.click("okButton", 0);
        assertEquals(5, page.categoryIndex);
        waitUntil(() -> page.movies.size() == 1, 5000);
        assertEquals("Midnight Room", movieAt(page, 0).getName());

        clickRow("category_list", 1);
        waitUntil(() -> page.movies.size() == 4, 5000);
        device.click("poster_item", 0);
        device.type("pin_input_field", "0000");
        device.click("okButton", 0);
        assertTrue(((MainActivity) top()).getCurrentFragment() instanceof MovieInfoFragment);
    }

    /** Job 23: a grid long-press and the info page's button add favourites (the Favorites row lists them); an adult movie is refused. */
    @Test
    public void favourites() throws Exception {
        MovieListFragment page = openMovies();
        device.longClick("poster_item", 2);
        MovieInfoFragment info = openInfo(3);
        device.click("btn_favorite", 0);
        waitUntil(() -> AppSettings.getInstance(context()).getFavoriteMovies().size() == 2, 5000);
        assertTrue(AppSettings.getInstance(context()).getFavoriteMovies().containsAll(java.util.Arrays.asList("Iron Harbor", "Fast Road")));
        assertEquals("Remove from favorites", text("btn_favorite"));
        device.click("btn_back", 0);
        clickRow("category_list", 2);
        waitUntil(() -> page.movies.size() == 2, 5000);
        assertTrue(movieAt(page, 0).isIs_favorite());

        clickRow("category_list", 5);
        device.type("pin_input_field", "0000");
        device.click("okButton", 0);
        waitUntil(() -> page.movies.size() == 1 && "Midnight Room".equals(movieAt(page, 0).getName()), 5000);
        openInfo(0);
        device.click("btn_favorite", 0);
        assertEquals("TOAST " + info.wordModels.getCant_add_this_movie(), lastEvent());
        assertEquals(2, AppSettings.getInstance(context()).getFavoriteMovies().size());
    }

    /** Job 24: a server trailer id opens YouTube; without one TMDB is asked (hidden address): its error toast. */
    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void trailer() throws Exception {
        openMovies("mobile");
        openInfo(3);
        device.click("btn_trailer", 0);
        assertTrue(lastEvent(), lastEvent().startsWith("INTENT Intent { act=android.intent.action.VIEW dat=vnd.youtube:"));
        device.click("btn_back", 0);
        openInfo(2);
        device.click("btn_trailer", 0);
        waitUntil(() -> lastEvent().startsWith("TOAST"), 5000);
        assertEquals("TOAST No Trailer", lastEvent());
    }
}
