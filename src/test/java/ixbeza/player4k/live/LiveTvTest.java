package ixbeza.player4k.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.common.Player;

import app.livetv.ui.ChannelGridFragment;
import app.livetv.ui.ChannelListFragment;
import app.livetv.ui.LiveTvFragment;
import app.movie.player.MovieListFragment;

import io.realm.Realm;
import ixbeza.player4k.pages.catchup.CatchUpEpgFragment;

import ixbeza.player4k.AppTest;
import ixbeza.player4k.R;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.models.EPGChannel;
import ixbeza.player4k.pages.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Live TV (issue 7, jobs 1 to 11) on the sample account's five channels, on a TV (the device type the splash saves). */
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class LiveTvTest extends AppTest {

    /** Playlist n (0 the account, 1 the M3U) opened behind the check, then "Live TV" from the side menu. */
    private MainActivity openMain(int playlist) throws Exception {
        passedCheck();
        if (new AppSettings(context(), 0).getDeviceType() == null) {
            device.pref("PREF", "device_type", "tv");
        }
        return openPlaylist(playlist);
    }

    private LiveTvFragment openLive(int playlist) throws Exception {
        openMain(playlist);
        device.key(KeyEvent.KEYCODE_BACK);
        device.clickText("Live TV");
        LiveTvFragment live = (LiveTvFragment) ((MainActivity) top()).getCurrentFragment();
        waitUntil(() -> live.player != null, 5000);
        return live;
    }

    private static String playing(LiveTvFragment live) {
        return live.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    private String stream(int id) {
        return base() + "/live/demo/demo123/" + id + ".ts";
    }

    /** The player reaches the playing state (the short sample files then end at once) with no error. */
    private void playsWithoutError(LiveTvFragment live) {
        waitUntil(() -> live.player.getPlaybackState() >= Player.STATE_READY || live.player.getPlayerError() != null, 10000);
        assertNull(live.player.getPlayerError());
        assertTrue(live.player.getPlaybackState() >= Player.STATE_READY);
    }

    private void pin(String code) {
        device.type("pin_input_field", code);
        device.click("okButton", 0);
    }

    private String text(String id) {
        return ((TextView) device.find(id, 0)).getText().toString();
    }

    /** Job 1: the page on a TV shows the fixed rows and the server's categories, and plays the saved (first) channel. */
    @Test
    public void opensOnTvAndPlaysTheFirstChannel() throws Exception {
        LiveTvFragment live = openLive(0);
        assertTrue(live instanceof ChannelListFragment);
        assertEquals(7, live.categories.size());
        assertEquals(5, live.channels.size());
        assertEquals(stream(101), playing(live));
        playsWithoutError(live);
        assertEquals("1 World News 24", text("live_channel_label"));
    }

    /** Job 1 without channels: a toast, and the movies page instead. */
    @Test
    public void noChannelsGoesToMovies() throws Exception {
        MainActivity main = openMain(0);
        Realm.getDefaultInstance().executeTransaction(realm -> realm.delete(EPGChannel.class));
        device.key(KeyEvent.KEYCODE_BACK);
        device.clickText("Live TV");
        assertTrue(device.events.contains("TOAST " + AppHelper.getWordModels(main).getNo_channels()));
        assertTrue(main.getCurrentFragment() instanceof MovieListFragment);
    }

    /** Job 1 on a phone: the grid fragment; a tap on the player goes full screen. */
    @Test
    @Config(qualifiers = "w400dp-h800dp-port")
    public void opensTheGridOnAPhone() throws Exception {
        device.pref("PREF", "device_type", "mobile");
        LiveTvFragment live = openLive(0);
        assertTrue(live instanceof ChannelGridFragment);
        device.click("live_root_layout", 0);
        assertTrue(live.fullScreen);
    }

    /** Job 2: a category click lists its channels; the adult category asks for the PIN, a wrong one is refused. */
    @Test
    public void browsesCategoriesAndAdultOnesAskThePin() throws Exception {
        LiveTvFragment live = openLive(0);
        device.clickText("Sports");
        assertEquals(2, live.channels.size());
        assertEquals("Sport One", ((EPGChannel) live.channels.get(0)).getName());
        device.clickText("Adult Night");
        pin("1234");
        assertTrue(device.events.contains("TOAST " + live.wordModels.getPin_incorrect()));
        assertEquals(2, live.channels.size());
        pin("0000");
        assertTrue(device.dialogs().isEmpty());
        assertEquals("Late Show", ((EPGChannel) live.channels.get(0)).getName());
    }

    /** Job 2's rows: the user's groups follow the four fixed rows; the locked row without locked channels says so. */
    @Test
    public void userGroupRowAndEmptyLockedRow() throws Exception {
        device.pref("PREF", "custom_groups", "{\"My mix\":[\"11\"]}");
        LiveTvFragment live = openLive(0);
        assertEquals("My mix", live.categories.get(4).getName());
        device.clickText("My mix");
        waitUntil(() -> live.channels.size() == 2, 5000);
        assertEquals("Sport One", ((EPGChannel) live.channels.get(0)).getName());
        device.clickText("Locked");
        assertTrue(device.events.contains("TOAST " + live.wordModels.getStr_no_lock_channels()));
    }

    /** Job 1: back on the page, the channel played last (its category and position) plays again. */
    @Test
    public void reopeningRestoresTheLastChannel() throws Exception {
        LiveTvFragment live = openLive(0);
        device.clickText("Sports");
        device.clickText("Sport Two");
        device.key(KeyEvent.KEYCODE_BACK);
        device.clickText("Movies");
        device.clickText("Live TV");
        LiveTvFragment again = (LiveTvFragment) ((MainActivity) top()).getCurrentFragment();
        waitUntil(() -> again.player != null, 5000);
        assertEquals("Sports", again.categories.get(again.selectedIndex[0]).getName());
        assertEquals(stream(104), playing(again));
    }

    /** Job 3: a click plays the channel at the URL built from the account, here in the HLS format; a click on it again goes full screen. */
    @Test
    public void clickPlaysTheChannelThenGoesFullScreen() throws Exception {
        device.pref("PREF", "live_stream_format", "m3u8");
        LiveTvFragment live = openLive(0);
        assertEquals(stream(101).replace(".ts", ".m3u8"), playing(live));
        playsWithoutError(live);
        device.clickText("City News");
        assertEquals(stream(102).replace(".ts", ".m3u8"), playing(live));
        playsWithoutError(live);
        assertTrue(live.player.getCurrentTracks().isTypeSelected(C.TRACK_TYPE_AUDIO));
        assertFalse(live.fullScreen);
        device.clickText("City News");
        assertTrue(live.fullScreen);
        assertEquals(View.GONE, live.channelGrid.getVisibility());
    }

    /** Job 3 in M3U mode: the channel's own URL plays; job 9: the guide is not offered (toast). */
    @Test
    public void m3uPlaysTheChannelUrlAndHasNoGuide() throws Exception {
        LiveTvFragment live = openLive(1);
        EPGChannel first = (EPGChannel) live.channels.get(0);
        assertEquals(first.getUrl(), playing(live));
        device.click("live_epg_button", 0);
        assertTrue(device.events.contains("TOAST " + live.wordModels.getNo_epg_avaliable()));
        // job 11: the channel search dialog knows the adult channel by its category's name ("Adult Night"): the PIN first
        device.clickText(first.getName());
        device.key(KeyEvent.KEYCODE_DPAD_LEFT);
        device.type("tv_search", "late");
        device.clickText("Late Show");
        assertNotNull(device.find("pin_input_field", 0));
        assertEquals(first.getUrl(), playing(live));
    }

    /** Jobs 4 and 5: full screen, the overlay shows now/next and hides after 7 s; up/down zap and wrap (to the adult channel: PIN). */
    @Test
    public void overlayHidesAndZapWraps() throws Exception {
        LiveTvFragment live = openLive(0);
        device.clickText("World News 24");
        assertTrue(live.fullScreen);
        device.advance(8000);
        assertEquals(View.GONE, live.controlsView.getVisibility());
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(View.VISIBLE, live.controlsView.getVisibility());
        waitUntil(() -> live.currentTitleLabel.getText().length() > 0, 5000);
        assertNotNull(live.nextTitleLabel.getText());
        device.advance(7100);
        assertEquals(View.GONE, live.controlsView.getVisibility());
        device.key(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(stream(102), playing(live));
        device.key(KeyEvent.KEYCODE_DPAD_DOWN);
        device.key(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(stream(101), playing(live));
        pin("0000");
        assertEquals(stream(105), playing(live));
    }

    /** Job 6: digits typed on the remote play that channel number when the typing pauses; a number past the last is dropped. */
    @Test
    public void typedNumberPlaysThatChannel() throws Exception {
        LiveTvFragment live = openLive(0);
        device.key(KeyEvent.KEYCODE_9);
        assertEquals("", live.channelNumberLabel.getText().toString());
        device.key(KeyEvent.KEYCODE_4);
        assertEquals("4", live.channelNumberLabel.getText().toString());
        device.advance(3000);
        assertEquals(stream(104), playing(live));
        // the channel search narrows the list, whose selection goes back to its first row
        device.type("live_channel_search", "news");
        waitUntil(() -> live.channels.size() == 2, 5000);
        assertEquals(0, live.selectedIndex[1]);
    }

    /** Job 7: a long press makes a channel a favourite (in the store and the favourites row); the button undoes it. */
    @Test
    public void longPressTogglesAFavourite() throws Exception {
        LiveTvFragment live = openLive(0);
        device.findText("Sport Two").performLongClick();
        AppSettings prefs = new AppSettings(context(), 0);
        waitUntil(() -> prefs.getSavedFavoriteIds().contains("Sport Two"), 5000);
        assertTrue(((EPGChannel) live.channels.get(3)).is_favorite());
        device.clickText("Favorites");
        assertEquals(1, live.channels.size());
    }

    /** Job 8: the lock button locks the playing channel after the PIN (its toast says so); then playing it, or opening the locked row, asks the PIN. */
    @Test
    public void lockedChannelAsksThePin() throws Exception {
        LiveTvFragment live = openLive(0);
        device.clickText("City News");
        device.click("live_lock_icon", 0);
        pin("0000");
        assertEquals("TOAST " + live.wordModels.getChannel_locked(), device.events.get(device.events.size() - 1));
        waitUntil(() -> ((EPGChannel) live.channels.get(1)).is_locked(), 5000);
        device.clickText("World News 24");
        device.clickText("City News");
        assertEquals(stream(101), playing(live));
        pin("9999");
        assertTrue(device.events.contains("TOAST " + live.wordModels.getPin_incorrect()));
        pin("0000");
        assertEquals(stream(102), playing(live));
        device.clickText("Locked");
        pin("0000");
        assertEquals("City News", ((EPGChannel) live.channels.get(0)).getName());
        assertEquals(1, live.channels.size());
    }

    /** Jobs 3 and 9: the inline programme list, a focused channel's programmes (the playing one stays), the guide from the EPG button. */
    @Test
    public void epgListAndGuide() throws Exception {
        LiveTvFragment live = openLive(0);
        waitUntil(() -> live.epgAdapter.getItemCount() > 0, 5000);
        assertTrue(live.epgAdapter.getItemCount() > 1);
        device.findText("Sport One").requestFocusFromTouch();
        device.pump();
        waitUntil(() -> java.util.Arrays.asList("Replay", "Sport Morning", "Match Day", "Goals", "Night Cup").contains(text("txt_epg_title")), 5000);
        assertEquals("Sport One", live.channelName);
        assertEquals(stream(101), playing(live));
        device.click("live_epg_button", 0);
        assertTrue(live.getChildFragmentManager().findFragmentById(R.id.mainSearchFragment) instanceof CatchUpEpgFragment);
    }

    /** Job 10: MENU in full screen lists the stream's audio tracks by language name (none given: "und"); the chosen one is selected in the player. */
    @Test
    public void menuChoosesAnAudioTrack() throws Exception {
        LiveTvFragment live = openLive(0);
        device.clickText("World News 24");
        waitUntil(() -> !live.player.getCurrentTracks().getGroups().isEmpty(), 10000);
        device.key(KeyEvent.KEYCODE_MENU);
        assertEquals("Audio", text("titleView"));
        assertEquals("Default", text("txt_title"));
        assertEquals("und", ((TextView) device.find("txt_title", 1)).getText().toString());
        ((View) device.find("txt_title", 1).getParent()).performClick();
        device.pump();
        assertTrue(device.dialogs().isEmpty());
        assertEquals(1, live.audioTrack);
        assertEquals(1, live.player.getTrackSelectionParameters().overrides.size());
    }

    /** Job 11: LEFT in full screen opens the channel search; a typed name filters; the adult channel picked from "All" plays after the PIN. */
    @Test
    public void searchDialogPlaysTheChosenChannel() throws Exception {
        LiveTvFragment live = openLive(0);
        device.clickText("World News 24");
        device.key(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(1, device.dialogs().size());
        device.type("tv_search", "late");
        device.clickText("Late Show");
        pin("0000");
        assertTrue(device.dialogs().isEmpty());
        assertEquals(stream(105), playing(live));
    }
}
