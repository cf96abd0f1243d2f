package ixbeza.player4k.dev;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: run by DevLauncher. Starts the launcher activity and obeys commands on stdin:
 * tree | click ID [N] | longclick ID [N] | clicktext TEXT | focus ID [N] | type ID TEXT |
 * key KEYCODE | back | wait MS | advance MS | open ACTIVITY [KEY=VALUE ...] | pref NAME KEY VALUE|@FILE |
 * shot FILE.png | quit
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGifViewUtils.class)
public class DevSession {
    static final PrintStream out = System.out;

    /** A value typed on the line, or read from a file when it starts with '@'. */
    static String valueOf(String v) throws java.io.IOException {
        return v.startsWith("@") ? new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(v.substring(1))), "UTF-8").trim() : v;
    }

    @Test
    public void run() throws Exception {
        String qualifiers = System.getProperty("dev.qualifiers", "");
        if (!qualifiers.isEmpty()) RuntimeEnvironment.setQualifiers(qualifiers);
        // a TV has no touch screen: its windows are never in touch mode (Robolectric's real graphics start them in it)
        if (qualifiers.contains("television")) androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Device device = new Device(out);
        device.launch();
        out.println("READY " + (device.top() == null ? "-" : device.top().getClass().getName()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] p = line.trim().split("\\s+");
            String rest = line.trim().contains(" ") ? line.trim().substring(line.trim().indexOf(' ') + 1) : "";
            try {
                switch (p[0]) {
                    case "tree": device.tree(out); break;
                    case "click": device.click(p[1], p.length > 2 ? Integer.parseInt(p[2]) : 0); break;
                    case "longclick": device.longClick(p[1], p.length > 2 ? Integer.parseInt(p[2]) : 0); break;
                    case "clicktext": device.clickText(rest); break;
                    case "focus": device.focus(p[1], p.length > 2 ? Integer.parseInt(p[2]) : 0); break;
                    case "type": device.type(p[1], rest.substring(rest.indexOf(p[1]) + p[1].length()).trim()); break;
                    case "key": device.key(Device.keyCode(p[1])); break;
                    case "back": device.key(Device.keyCode("BACK")); break;
                    case "wait": device.waitFor(Long.parseLong(p[1])); break;
                    case "advance": device.advance(Long.parseLong(p[1])); break;
                    case "open": device.open(p[1], Arrays.copyOfRange(p, 2, p.length)); break;
                    case "shot": device.shot(p[1]); break;
                    case "pref": device.pref(p[1], p[2], valueOf(rest.substring(rest.indexOf(p[2]) + p[2].length()).trim())); break;
                    case "quit": out.println("BYE"); return;
                    case "": continue;
                    default: out.println("ERR unknown command " + p[0]); continue;
                }
                out.println("OK " + p[0]);
            } catch (Throwable e) {
                out.println("ERR " + e);
                if (Boolean.getBoolean("dev.trace")) e.printStackTrace(out);
            }
            if (device.top() == null) {
                out.println("BYE (no activity left)");
                return;
            }
        }
    }
}
