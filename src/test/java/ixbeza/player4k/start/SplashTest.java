package ixbeza.player4k.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ixbeza.player4k.AppTest;
import ixbeza.player4k.pages.SplashActivity;
import ixbeza.player4k.pages.playlist.PlaylistActivity;

import org.junit.Test;

public class SplashTest extends AppTest {

    /** Job 1: the licence check fails (hidden panel address), the splash stays; back asks to exit, No stays. */
    @Test
    public void failedCheckKeepsSplashAndBackAsksToExit() {
        SplashActivity splash = (SplashActivity) device.launch();
        waitUntil(() -> splash.findViewById(ixbeza.player4k.R.id.loading_gif).getVisibility() == android.view.View.GONE, 15000);
        assertTrue(top() instanceof SplashActivity);
        assertFalse(device.events.toString(), device.events.toString().contains("MainActivity"));

        device.key(android.view.KeyEvent.KEYCODE_BACK);
        assertEquals(1, device.dialogs().size());
        device.findText("No").performClick();
        device.pump();
        assertTrue(device.dialogs().isEmpty());
        assertTrue(top() instanceof SplashActivity);
        assertFalse(top().isFinishing());
    }

    /** Back while the check still runs leaves for the playlist screen, which opens without any app info. */
    @Test
    public void backWhileCheckingOpensPlaylistScreen() {
        SplashActivity splash = (SplashActivity) device.launch();
        // a check runs again (as its retries do) and BACK reaches the activity before anything posted to the main looper runs
        splash.loadAppInfo();
        splash.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        device.pump();
        assertTrue(device.events.toString(), top() instanceof PlaylistActivity);
        assertTrue(device.events.contains("FINISHED ixbeza.player4k.pages.SplashActivity"));
        assertEquals(1, ((PlaylistActivity) top()).playlistAdapter.getItemCount());
    }
}
