package ixbeza.player4k.dev;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;

/** The device's part of the start: runs DevSession under Robolectric (not as a test). */
public class DevLauncher {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(Request.method(DevSession.class, "run"));
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
