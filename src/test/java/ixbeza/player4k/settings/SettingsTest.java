package ixbeza.player4k.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.settings.SettingsFragment;

import ixbeza.player4k.AppTest;
import ixbeza.player4k.app.MyApp;
import ixbeza.player4k.base.BaseActivity;
import ixbeza.player4k.base.KeyCount;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.models.CategoryModel;
import ixbeza.player4k.pages.MainActivity;

import org.junit.Test;

/** The settings page (issue 10): each entry, from the main screen of the server account. */
public class SettingsTest extends AppTest {
    private MainActivity main;
    private SettingsFragment settings;

    private void openSettings() throws Exception {
        passedCheck();
        device.open("PlaylistActivity");
        BaseActivity playlists = (BaseActivity) top();
        playlists.openPlaylist(playlists.appInfo.getResult().get(0));
        waitUntil(() -> top() instanceof MainActivity, 30000);
        main = (MainActivity) top();
        device.key(KeyEvent.KEYCODE_BACK);
        tap("Settings");
        settings = (SettingsFragment) main.getCurrentFragment();
    }

    private void tap(String text) {
        device.findText(text).performClick();
        device.pump();
    }

    /** Scrolls the entries to the one with this label and clicks it. */
    private void entry(String label) {
        for (int i = 0; i < settings.items.size(); i++) {
            if (((KeyCount) settings.items.get(i)).name.equals(label)) {
                settings.binding.recyclerView.scrollToPosition(i);
            }
        }
        device.pump();
        tap(label);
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
        tap("Français");
        device.click("okButton", 0);
        assertEquals("fr", new AppSettings(context(), 0).getLanguage());
        assertEquals("Paramètres", text("settings_title"));
        device.findText("TV en direct");
    }
}
