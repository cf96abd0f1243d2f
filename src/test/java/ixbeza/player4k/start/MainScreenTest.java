package ixbeza.player4k.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.movie.player.MovieInfoFragment;
import app.movie.player.MovieListFragment;
import app.ui.browse.DetailFragment;

import ixbeza.player4k.AppTest;
import ixbeza.player4k.R;
import ixbeza.player4k.base.BaseActivity;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.pages.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The main screen (MainActivity) with the server account's catalogue loaded. */
public class MainScreenTest extends AppTest {

    /** Playlist n (0 the server account, 1 the M3U) opened from the playlist screen; the panel's app version given, or the app's own. */
    private MainActivity openMain(String appVersion, int playlist) throws Exception {
        passedCheck();
        if (appVersion != null) {
            String info = context().getSharedPreferences("PREF", 0).getString("app_info", "");
            device.pref("PREF", "app_info", info.replace("\"app_version\": \"1.0\"", "\"app_version\": \"" + appVersion + "\""));
        }
        return openPlaylist(playlist);
    }

    /** Job 3: BACK and MENU show and hide the side menu, an entry switches the page, exit asks first. */
    @Test
    public void sideMenuSwitchesPages() throws Exception {
        MainActivity main = openMain(null, 0);
        assertFalse(main.isMenuVisible);
        assertTrue(main.getCurrentFragment() instanceof DetailFragment);
        device.key(KeyEvent.KEYCODE_BACK);
        assertTrue(main.isMenuVisible);
        device.clickText("Movies");
        assertFalse(main.isMenuVisible);
        assertTrue(main.getCurrentFragment() instanceof MovieListFragment);
        device.key(KeyEvent.KEYCODE_MENU);
        assertTrue(main.isMenuVisible);
        device.click("exitIcon", 0);
        assertEquals(1, device.dialogs().size());
        device.clickText("No");
        assertTrue(device.dialogs().isEmpty());
        assertFalse(main.isFinishing());
        // closing the menu hands the focus back to the page shown (it knows its page key)
        device.key(KeyEvent.KEYCODE_BACK);
        assertFalse(main.isMenuVisible);
        assertTrue(main.getCurrentFragment() instanceof MovieListFragment);
    }

    /**
     * Reload portal asks the panel again (unreachable here: the loading indicator goes after its
     * tries); the step behind a passed check reloads the catalogue and refreshes the page. A newer
     * app version on the panel shows the update icon.
     */
    @Test
    public void reloadAndUpdateIcon() throws Exception {
        MainActivity main = openMain("9.0", 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.updateIcon).getVisibility());
        assertTrue(device.events.contains("TOAST A new software update is available"));
        View loading = main.findViewById(R.id.loadingView);
        device.key(KeyEvent.KEYCODE_BACK);
        device.clickText("Reload portal");
        assertTrue(BaseActivity.reloadRequired);
        waitUntil(() -> loading.getVisibility() == View.GONE, 10000);
        assertEquals(View.GONE, loading.getVisibility());
        assertTrue(main.getCurrentFragment() instanceof DetailFragment);

        main.openPlaylist(main.appInfo.getResult().get(0));
        assertEquals(View.VISIBLE, loading.getVisibility());
        waitUntil(() -> !BaseActivity.reloadRequired, 30000);
        assertEquals(View.GONE, loading.getVisibility());
    }

    /** Job 4: a focused poster shows its details above the rows; a click opens its page over the home. */
    @Test
    public void homeShowsDetailsOnFocusAndOpensTheMovie() throws Exception {
        MainActivity main = openMain(null, 0);
        device.focus("poster_row_item", 1);
        TextView name = (TextView) device.find("name_text", 0);
        waitUntil(() -> name.getText().length() > 0, 5000);
        assertEquals("Happy Days Off", name.getText().toString());
        assertEquals("Comedy", ((TextView) device.find("genre_text", 0)).getText().toString());
        device.click("poster_row_item", 1);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.detailContainer) instanceof MovieInfoFragment);
    }

    /** The home preview of a series from an M3U playlist (a row built from its episodes' names). */
    @Test
    @Config(qualifiers = "w1280dp-h720dp-land")
    public void homePreviewOfAnM3uSeries() throws Exception {
        openMain(null, 1);
        device.focus("poster_row_item", 4);
        TextView name = (TextView) device.find("name_text", 0);
        waitUntil(() -> name.getText().length() > 0, 5000);
        assertEquals("Harbor Lights", name.getText().toString());
        assertEquals(View.GONE, top().findViewById(R.id.rating_text).getVisibility());
    }

    /** Job 5: the account page shows the stored login, the device and the app's status. */
    @Test
    public void accountInfoShowsLoginDeviceAndApp() throws Exception {
        openMain(null, 0);
        device.click("dialogIcon", 0);
        assertEquals(1, device.dialogs().size());
        for (String[] row : new String[][]{{"login_username_value", "demo"}, {"max_login_con", "2"}, {"app_exp_date", "01/01/2030"},
                {"app_device_key", "DK-1234"}, {"trial", "Active"}, {"expired_date", "2099-12-31"}}) {
            assertEquals(row[0], row[1], ((TextView) device.find(row[0], 0)).getText().toString());
        }
        assertEquals(new AppSettings(context(), 0).getMacAddress(), ((TextView) device.find("info", 0)).getText().toString());
    }
}
