package ixbeza.player4k.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.player.ui.NoConnectionFragment;
import app.player.ui.SetupFragment;

import ixbeza.player4k.AppTest;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.models.EPGChannel;
import ixbeza.player4k.models.EpisodeModel;
import ixbeza.player4k.models.MovieModel;
import ixbeza.player4k.pages.MainActivity;
import ixbeza.player4k.pages.playlist.PlaylistActivity;

import io.realm.Realm;

import org.junit.Test;

/** The playlist screen (PlaylistActivity) behind a passed licence check. */
public class PlaylistTest extends AppTest {

    private String text(String id) {
        return ((TextView) device.find(id, 0)).getText().toString();
    }

    /** Job 2: the device's details and playlists; Connect on a playlist loads it and opens the main screen. */
    @Test
    public void choosingAPlaylistLoadsItAndOpensMainScreen() throws Exception {
        passedCheck();
        device.open("PlaylistActivity");
        assertEquals("DK-1234", text("txt_device_key"));
        assertEquals("Welcome", text("txt_note_title"));
        assertEquals(3, ((PlaylistActivity) top()).playlistAdapter.getItemCount());
        device.clickText("Stub server");
        device.clickText("Connect");
        waitUntil(() -> top() instanceof MainActivity, 30000);
        assertTrue(device.events.toString(), top() instanceof MainActivity);
        assertEquals("1", new AppSettings(context(), 0).getAccountKey());
    }

    /** Choosing another playlist leaves none of the previous one's rows: the account's channels and movies have no URL, the M3U's episodes no account. */
    @Test
    public void anotherPlaylistReplacesTheStoredRows() throws Exception {
        passedCheck();
        openPlaylist(0);
        openPlaylist(1);
        assertEquals(0, Realm.getDefaultInstance().where(EPGChannel.class).isNull("url").count());
        assertEquals(0, Realm.getDefaultInstance().where(MovieModel.class).isNull("url").count());
        openPlaylist(0);
        assertEquals(0, Realm.getDefaultInstance().where(EpisodeModel.class).count());
    }

    /** Delete takes a playlist out of the grid and the stored app info; the add form's submit ends in its error dialog. */
    @Test
    public void deleteAndAddPlaylist() throws Exception {
        passedCheck();
        device.open("PlaylistActivity");
        device.clickText("Stub M3U");
        device.clickText("Delete");
        assertEquals(2, ((PlaylistActivity) top()).playlistAdapter.getItemCount());
        assertEquals(1, new AppSettings(context(), 0).getAppInfo().getResult().size());

        device.clickText("Add playlist");
        assertTrue(((PlaylistActivity) top()).pendingDialog instanceof SetupFragment);
        device.type("setup_name_field", "demo");
        device.type("setup_url_field", base());
        device.type("setup_password_field", "demo123");
        device.click("setup_submit_button", 0);
        // the account answers; the panel the form posts to can't be reached
        waitUntil(() -> device.dialogs().size() == 2, 10000);
        assertTrue(((PlaylistActivity) top()).pendingDialog.getChildFragmentManager().getFragments().get(0) instanceof NoConnectionFragment);
    }

    /** An expired trial with payment enabled shows the pay button; the store's stand-in answers unpaid. */
    @Test
    public void expiredTrialPaysThroughBillingWhichAnswersUnpaid() throws Exception {
        passedCheck();
        device.pref("PREF", "app_info", new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("src/test/resources/app_info.json")))
                .replace("\"is_trial\": 2", "\"is_trial\": 1").replace("\"enabled\": false", "\"enabled\": true"));
        device.open("PlaylistActivity");
        assertEquals("Your MAC has expired", text("txt_status"));
        assertEquals(View.VISIBLE, device.find("btn_pay", 0).getVisibility());
        device.click("btn_pay", 0);
        waitUntil(() -> device.events.contains("TOAST Purchase canceled by user"), 5000);
        assertTrue(device.events.toString(), device.events.contains("TOAST Purchase canceled by user"));
        assertTrue(top() instanceof PlaylistActivity);
    }
}
