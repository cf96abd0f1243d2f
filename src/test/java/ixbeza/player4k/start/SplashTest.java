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
        device.launch();
        device.waitFor(1500);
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
        device.launch();
        // a check runs again (as its retries do): BACK then comes while it runs, however fast the first one failed
        ((SplashActivity) top()).loadAppInfo();
        device.key(android.view.KeyEvent.KEYCODE_BACK);
        assertTrue(device.events.toString(), top() instanceof PlaylistActivity);
        assertTrue(device.events.contains("FINISHED ixbeza.player4k.pages.SplashActivity"));
        assertEquals(1, ((PlaylistActivity) top()).playlistAdapter.getItemCount());
    }
}
