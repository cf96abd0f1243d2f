package ixbeza.player4k.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import io.realm.Realm;

import ixbeza.player4k.AppTest;
import ixbeza.player4k.models.CatchupModel;
import ixbeza.player4k.models.EPGChannel;
import ixbeza.player4k.pages.MainActivity;
import ixbeza.player4k.pages.catchup.CatchUpFragment;
import ixbeza.player4k.pages.catchup.CatchUpPlayerActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Jobs 13 and 14: the catch-up page (CatchUpFragment) and its player (CatchUpPlayerActivity), on a TV. */
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class CatchUpTest extends AppTest {

    /** Playlist n (0 the server account, 1 the M3U) loaded, then the menu's Catch up entry. */
    private MainActivity catchUp(int playlist) throws Exception {
        passedCheck();
        openPlaylist(playlist);
        device.key(KeyEvent.KEYCODE_BACK);
        device.clickText("Catch up");
        return (MainActivity) top();
    }

    /** On the catch-up page: day n (0 two days ago ... 3 tomorrow) of the first channel, then a programme of it. */
    private void pick(int day, String programme) {
        CatchUpFragment page = (CatchUpFragment) ((MainActivity) top()).getCurrentFragment();
        RecyclerView days = top().findViewById(ixbeza.player4k.R.id.grid_days);
        waitUntil(() -> days.isShown() && days.getAdapter() != null && days.getAdapter().getItemCount() > day, 5000);
        days.scrollToPosition(day);
        waitUntil(() -> days.findViewHolderForAdapterPosition(day) != null, 10000);
        for (String text : new String[]{((CatchupModel) page.catchupDays.get(day)).getName(), programme}) {
            device.clickText(text);
        }
    }

    private int count(String grid) {
        return ((RecyclerView) device.find(grid, 0)).getAdapter().getItemCount();
    }

    /** Job 13: categories, the channels with an archive, their days and programmes; a past programme starts the player. */
    @Test
    public void catchUpListsArchiveAndStartsThePlayer() throws Exception {
        MainActivity main = catchUp(0);
        CatchUpFragment page = (CatchUpFragment) main.getCurrentFragment();
        waitUntil(() -> page.catchupDays != null, 5000);
        assertEquals(6, count("grid_categories"));
        // the empty "recently viewed" row gives way to "all"
        assertEquals(1, page.categoryAdapter.selectedPosition);
        assertEquals(2, count("grid_channels"));
        assertEquals("World News 24", ((EPGChannel) page.channels.get(0)).getName());
        assertEquals(4, page.catchupDays.size());
        assertEquals(8, count("grid_programs"));
        // tomorrow's programmes have no archive yet
        pick(3, "Night Desk");
        assertTrue(device.events.contains("TOAST This program can not be play"));
        assertTrue(top() instanceof MainActivity);
        pick(1, "Morning Report");
        Intent intent = top().getIntent();
        assertTrue(top() instanceof CatchUpPlayerActivity);
        assertEquals(1, intent.getIntExtra("position", -1));
        assertEquals("101", intent.getStringExtra("stream_id"));
        assertEquals(8, new Gson().fromJson(intent.getStringExtra("epg_model"), List.class).size());
        // the short sample plays out, then the next programme plays
        CatchUpPlayerActivity player = (CatchUpPlayerActivity) top();
        waitUntil(() -> player.currentIndex > 1, 10000);
        assertTrue(player.currentIndex > 1);
    }

    /** Job 13 with the first channel PIN-locked: its programmes are asked for only after the PIN. */
    @Test
    public void lockedChannelShowsItsProgrammesAfterThePin() throws Exception {
        passedCheck();
        openPlaylist(0);
        Realm.getDefaultInstance().executeTransaction(r -> r.where(EPGChannel.class).equalTo("name", "World News 24").findFirst().setIs_locked(true));
        device.key(KeyEvent.KEYCODE_BACK);
        device.clickText("Catch up");
        CatchUpFragment page = (CatchUpFragment) ((MainActivity) top()).getCurrentFragment();
        waitUntil(() -> !device.dialogs().isEmpty(), 5000);
        assertEquals(1, device.dialogs().size());
        assertNull(page.catchupDays);
        device.type("pin_input_field", "0000");
        device.click("okButton", 0);
        waitUntil(() -> page.catchupDays != null, 5000);
        assertEquals(4, page.catchupDays.size());
    }

    /**
     * Job 14: media3 plays the programme's timeshift address; left seeks back, the controls hide
     * after 5 s and a click brings them back; BACK asks before it stops.
     */
    @Test
    public void catchUpPlayback() throws Exception {
        catchUp(0);
        pick(1, "Morning Report");
        CatchUpPlayerActivity player = (CatchUpPlayerActivity) top();
        assertTrue(player.streamUrl, player.streamUrl.matches(base().replace(".", "\\.") + "/timeshift/demo/demo123/180/\\d{4}-\\d\\d-\\d\\d:06-00/101\\.ts"));
        waitUntil(() -> player.player.getPlaybackState() == Player.STATE_READY, 10000);
        assertEquals(View.GONE, player.loadingIndicator.getVisibility());
        player.player.pause();
        player.player.seekTo(400);
        device.focus("catchup_progress", 0);
        device.key(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(0, player.player.getCurrentPosition());
        device.advance(CatchUpPlayerActivity.CONTROLS_HIDE_DELAY + 100);
        assertEquals(View.GONE, player.controlsLayout.getVisibility());
        device.click("catchup_overlay", 0);
        assertEquals(View.VISIBLE, player.controlsLayout.getVisibility());
        device.key(KeyEvent.KEYCODE_BACK);
        device.clickText("Yes");
        assertTrue(player.isFinishing());
    }

    /** Job 14's error path: a refused stream is retried, then the error dialog's second button plays the next programme. */
    @Test
    public void playbackErrorOffersTheNextProgramme() throws Exception {
        catchUp(0);
        device.pref("PREF", "password", "wrong");
        pick(1, "Morning Report");
        CatchUpPlayerActivity player = (CatchUpPlayerActivity) top();
        waitUntil(() -> player.getSupportFragmentManager().findFragmentByTag("fragment_error") != null, 30000);
        device.pump();
        assertEquals(3, player.retryCount);
        device.pref("PREF", "password", "demo123");
        device.click("cancel_button", 0);
        assertEquals(2, player.currentIndex);
        assertEquals("World Today", player.titleText.getText().toString());
        waitUntil(() -> player.player.getPlaybackState() == Player.STATE_READY, 10000);
        assertEquals(Player.STATE_READY, player.player.getPlaybackState());
    }

    /** Without any channel that has an archive (the M3U playlist) the menu entry only shows a toast (its text is hidden). */
    @Test
    public void noCatchUpCategoriesIsTold() throws Exception {
        MainActivity main = catchUp(1);
        assertFalse(main.getCurrentFragment() instanceof CatchUpFragment);
        assertTrue(device.events.toString(), device.events.get(device.events.size() - 1).startsWith("TOAST "));
    }
}
