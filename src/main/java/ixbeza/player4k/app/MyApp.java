/*
 * Application subclass that holds data shared across screens: static category lists for movies,
 * live, catch-up and series, and per-instance playlist lists that ResultHandler fills after
 * splitting a playlist. A static initializer runs once when the class is first loaded. It loads
 * the native library and then seeds versionName from a string lookup. loadVersionName later
 * overwrites that value with the installed package's version name.
 */
package ixbeza.player4k.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.StrictMode;

import application.BaseApplication;

import cn.beingyi.sckit.shell.stringencryptionv3.NativeBridge;

import java.util.ArrayList;

import secure.strings.kit.runtime.util.lookup.StringLookup;

public class MyApp extends BaseApplication {

    public static long startTime = 0;

    public static ArrayList movieCategories = new ArrayList<>();

    public static ArrayList liveCategories = new ArrayList<>();

    public static ArrayList catchUpCategories = new ArrayList<>();

    public static ArrayList seriesCategories = new ArrayList<>();

    public ArrayList liveChannels = new ArrayList<>();

    public ArrayList movieList = new ArrayList<>();

    public ArrayList seriesList = new ArrayList<>();

    public static String versionName;

    public static final int GRID_COLUMNS = 4;
    public static final int LIST_COLUMNS = 3;
    public static final int TAB_COUNT = 3;

    static {
        NativeBridge.loadLibrary();
        versionName = StringLookup.lookup("ScKit-b9bc323c4d33c7dede64caeff107f784",
                "ScKit-119e34c227e83553");
    }

    public static MyApp getInstance(Context ctx) {
        // Works only when the application class declared for the app is MyApp; otherwise the cast
        // throws ClassCastException.
        return (MyApp) ctx.getApplicationContext();
    }

    /** Empties the category lists kept for the screens (a playlist is about to be chosen). */
    public static void clearCache() {
        // The lists are cleared in place rather than replaced, so every reference held elsewhere
        // to these same objects sees them empty.
        movieCategories.clear();
        liveCategories.clear();
        catchUpCategories.clear();
        seriesCategories.clear();
    }

    /** Starts the playlist entries afresh for the next playlist load. */
    public void loadConfig() {
        // New lists are assigned instead of clearing the old ones, so a screen still holding an
        // old list keeps its old entries.
        liveChannels = new ArrayList<>();
        movieList = new ArrayList<>();
        seriesList = new ArrayList<>();
    }

    public static void permitAllThreadPolicy() {
        // permitAll lifts every StrictMode check, so disk and network calls no longer trigger
        // penalties; the policy applies only to the thread that calls this method.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    public final void loadVersionName() {
        PackageInfo pinfo = null;
        try {
            pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionName = pinfo.versionName;
    }
}
