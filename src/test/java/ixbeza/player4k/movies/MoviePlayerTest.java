package ixbeza.player4k.movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import app.player.ui.TrackSelectFragment;

import io.realm.Realm;

import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.models.MovieModel;
import ixbeza.player4k.pages.movie.MovieMobilePlayerActivity;
import ixbeza.player4k.pages.movie.MoviePlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The movie players (jobs 21, 22, 25, 26): the TV player unless a phone is named; media3 plays the stub server's stream. */
public class MoviePlayerTest extends MoviesBase {

    /**
     * Play pressed on the info page; the player is started here without letting the main thread run
     * on first, so that a test can act before the 0.5 s clip ends.
     */
    private <T extends android.app.Activity> T startPlayer(Class<T> player) {
        device.find("btn_play", 0).performClick();
        ActivityController<T> controller = Robolectric.buildActivity(player, shadowOf(device.app()).getNextStartedActivity());
        device.stack.add(controller);
        return controller.setup().get();
    }

    /**
     * Fast Road (stream 201, trailer and TMDB id given) played from its info page with the audio focus
     * held by another app: media3 loads the stream and stays paused (a play asked for is refused the
     * focus again), so the 0.5 s clip stays.
     */
    private MoviePlayerActivity play() throws Exception {
        shadowOf((AudioManager) context().getSystemService(Context.AUDIO_SERVICE)).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        openMovies();
        openInfo(3);
        device.click("btn_play", 0);
        MoviePlayerActivity player = (MoviePlayerActivity) top();
        waitUntil(() -> player.player.getPlaybackState() == Player.STATE_READY, 10000);
        return player;
    }

    private FragmentManager fragments() {
        return ((androidx.fragment.app.FragmentActivity) top()).getSupportFragmentManager();
    }

    /** Job 21: Play starts the TV player with the info page's extras; media3 gets the URL built from the account. */
    @Test
    public void playOnTv() throws Exception {
        MoviePlayerActivity player = play();
        assertEquals("Action", player.getIntent().getStringExtra("category_name"));
        assertEquals("9001", player.getIntent().getStringExtra("tmdb_id"));
        assertEquals(base() + "/movie/demo/demo123/201.mp4", player.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(500, player.player.getDuration());
        assertEquals(View.GONE, player.loadingView.getVisibility());
    }

    /** Job 21 on a phone: the mobile player (its favourite button, job 23; its resume dialog first); with VLC chosen but not installed, the install dialog. */
    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void playOnPhoneAndMissingVlc() throws Exception {
        openMovies("mobile");
        AppSettings.getInstance(context()).saveWatchProgress("202", "", true, 200000, 50, null);
        waitUntil(() -> AppSettings.getInstance(context()).getMovieById("202").getTime() == 200000, 10000);
        openInfo(2);
        AudioManager audio = (AudioManager) context().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        MovieMobilePlayerActivity player = startPlayer(MovieMobilePlayerActivity.class);
        assertEquals(base() + "/movie/demo/demo123/202.mkv", player.streamUrl);
        // the volume bar shows the volume (46 %) and leaves it as it is
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // nothing plays before the resume dialog's answer
        assertTrue(player.player == null);
        device.findText("No").performClick();
        assertNotNull(player.player);
        device.click("btn_favorite", 0);
        waitUntil(() -> AppSettings.getInstance(context()).getFavoriteMovies().contains("Iron Harbor"), 5000);
        assertTrue(AppSettings.getInstance(context()).getFavoriteMovies().contains("Iron Harbor"));
        player.finish();
        device.pump();
        ((android.content.SharedPreferences) new AppSettings(context(), 0).store).edit().putInt("external_player", 1).commit();
        device.click("btn_play", 0);
        assertEquals(1, device.dialogs().size());
        assertNotNull(device.findText("Cancel"));
    }

    /** Job 22: a saved position asks to resume, Yes seeks there; a stop before 2 min (the clip's end) clears it. */
    @Test
    public void resume() throws Exception {
        openMovies();
        AppSettings.getInstance(context()).saveWatchProgress("201", "9001", true, 200000, 50, null);
        waitUntil(() -> AppSettings.getInstance(context()).getMovieById("201").getTime() == 200000, 10000);
        openInfo(3);
        MoviePlayerActivity player = startPlayer(MoviePlayerActivity.class);
        fragments().executePendingTransactions();
        assertTrue(fragments().findFragmentByTag("fragment_resume") != null);
        device.findText("Yes").performClick();
        assertEquals(200000, player.resumePosition);
        assertEquals(200000, player.player.getCurrentPosition());
        device.pump();
        waitUntil(() -> !(top() instanceof MoviePlayerActivity), 10000);
        assertTrue(device.events.toString(), device.events.contains("TOAST Movie ended"));
        waitUntil(() -> AppSettings.getInstance(context()).getMovieById("201").getTime() == 0, 10000);
        assertEquals(0, AppSettings.getInstance(context()).getMovieById("201").getTime());
    }

    /** Job 25: pause, ±10 s (kept within the clip), info and aspect-ratio dialogs (its title, "Fill" first), auto-hide after 10 s, back asks before leaving. */
    @Test
    public void controls() throws Exception {
        MoviePlayerActivity player = play();
        java.util.List<Integer> asked = new java.util.ArrayList<>();
        player.player.addListener(new Player.Listener() {
            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                asked.add(playWhenReady ? reason : -reason);
            }
        });
        device.click("movie_btn_play", 0);
        assertEquals(Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST, (int) asked.get(0));
        device.click("movie_btn_forward", 0);
        assertEquals(490, player.player.getCurrentPosition());
        device.click("movie_btn_rewind", 0);
        assertEquals(1, player.player.getCurrentPosition());
        device.click("movie_btn_info", 0);
        assertTrue(fragments().findFragmentByTag("fragment_info").isAdded());
        device.click("movie_btn_info", 0);
        device.click("movie_btn_ratio", 0);
        assertTrue(fragments().findFragmentByTag("fragment_ratio").isAdded());
        assertEquals("Aspect ratio", text("titleView"));
        assertEquals("Fill", ((TrackSelectFragment) fragments().findFragmentByTag("fragment_ratio")).items.get(0));
        device.click("cancelButton", 0);
        device.advance(11000);
        assertEquals(View.GONE, player.controlsLayout.getVisibility());
        device.key(KeyEvent.KEYCODE_BACK);
        device.clickText("Yes");
        assertFalse(top() instanceof MoviePlayerActivity);
    }

    /** Job 25's error path: a stream the server lacks (404) is retried, then the error dialog shows. */
    @Test
    public void missingStreamEndsInErrorDialog() throws Exception {
        openMovies();
        MovieModel lost = new MovieModel();
        lost.setName("Lost Tape");
        lost.setStream_id("299");
        Realm.getDefaultInstance().executeTransaction(realm -> realm.insert(lost));
        device.open("MoviePlayerActivity", "name=Lost Tape", "stream_id=299");
        MoviePlayerActivity player = (MoviePlayerActivity) top();
        waitUntil(() -> player.retryCount == 1, 5000);
        assertNotNull(player.player);
        player.retryCount = 4;
        waitUntil(() -> fragments().findFragmentByTag("fragment_error") != null, 5000);
        assertNotNull(fragments().findFragmentByTag("fragment_error"));
        assertTrue(player.player == null);
    }

    /** Job 26: the audio button lists the stream's track; the subtitle button without text tracks asks the hidden subtitle service: no subtitles. */
    @Test
    public void tracks() throws Exception {
        MoviePlayerActivity player = play();
        device.click("movie_btn_audio", 0);
        assertEquals(1, device.dialogs().size());
        RecyclerView rows = (RecyclerView) device.find("recyclerView", 0);
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.getChildAt(1).performClick();
        device.pump();
        assertEquals(1, player.player.getTrackSelectionParameters().overrides.size());
        device.click("movie_btn_subtitle", 0);
        waitUntil(() -> lastEvent().startsWith("TOAST"), 5000);
        assertEquals("TOAST " + player.strings.getNo_subtitle(), lastEvent());
    }
}
