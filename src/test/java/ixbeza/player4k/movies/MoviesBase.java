package ixbeza.player4k.movies;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.movie.player.MovieInfoFragment;
import app.movie.player.MovieListFragment;

import ixbeza.player4k.AppTest;
import ixbeza.player4k.models.MovieModel;
import ixbeza.player4k.pages.MainActivity;

import org.robolectric.annotation.Config;

/** The movie tests' way in: the account's catalogue loaded behind a passed check, the movies page on a TV. */
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
abstract class MoviesBase extends AppTest {

    MovieListFragment openMovies() throws Exception {
        return openMovies("tv");
    }

    /** From a passed check on a device of that type (as the splash saves it): the account opened, then "Movies" from the side menu. */
    MovieListFragment openMovies(String deviceType) throws Exception {
        passedCheck();
        device.pref("PREF", "device_type", deviceType);
        openPlaylist(0);
        device.key(KeyEvent.KEYCODE_BACK);
        device.clickText("Movies");
        MovieListFragment page = (MovieListFragment) ((MainActivity) top()).getCurrentFragment();
        waitUntil(() -> grid().getChildCount() > 0, 5000);
        return page;
    }

    RecyclerView grid() {
        return (RecyclerView) device.find("movie_grid", 0);
    }

    /** Clicks the n-th row of the category list. */
    void clickRow(String list, int n) {
        ((RecyclerView) device.find(list, 0)).getChildAt(n).performClick();
        device.pump();
    }

    MovieModel movieAt(MovieListFragment page, int n) {
        return (MovieModel) page.movies.get(n);
    }

    /** Opens the info page of the grid's n-th movie and waits for its details. */
    MovieInfoFragment openInfo(int n) {
        device.click("poster_item", n);
        MovieInfoFragment info = (MovieInfoFragment) ((MainActivity) top()).getCurrentFragment();
        waitUntil(() -> info.movieInfo != null, 5000);
        device.pump();
        return info;
    }

    String text(String id) {
        return ((TextView) device.find(id, 0)).getText().toString();
    }

    String lastEvent() {
        return device.events.get(device.events.size() - 1);
    }
}
