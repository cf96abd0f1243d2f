/*
 * Static helpers for a media player app. They launch YouTube or external players after checking
 * which packages are installed and enabled, and format times, durations and playback percentages.
 * They also look up category names in the shared MyApp lists and do small text conversions such as
 * Base64 and file-name cleanup. The player and YouTube lookups walk fixed arrays in order and
 * return the first enabled entry, so array order is preference order. saveAppInfo and readLogFile
 * share one file in the app's external files directory: the first writes a Base64 line of Gson
 * JSON, and the second reads the file back as text.
 */
package app.util;

import app.player.ui.FragmentUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.material.datepicker.CommonHelpers;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import filter.KeywordFilter;
import apps.YoutubeApp;
import ixbeza.player4k.R;
import ixbeza.player4k.app.MyApp;
import ixbeza.player4k.base.BaseActivity;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.models.AppInfoModel;
import ixbeza.player4k.models.CategoryModel;
import ixbeza.player4k.models.LanguageModel;
import ixbeza.player4k.models.TrackInfoObj;

public abstract class AppUtils {

    /**
     * External players tried by findVideoPlayer in array order, each given as package name,
     * activity class name and a number; findVideoPlayer loops exactly two times, so this array
     * needs at least two entries.
     */
    public static final KeywordFilter[] videoPlayers = new KeywordFilter[]{new KeywordFilter("com.mxtech.videoplayer.pro", "com.mxtech.videoplayer.ActivityScreen", 2), new KeywordFilter("com.mxtech.videoplayer.ad", "com.mxtech.videoplayer.ad.ActivityScreen", 2)};
    /**
     * Candidate YouTube packages, checked in this order by findYoutubeApp, which loops exactly
     * four times; the first enabled one wins.
     */
    public static final YoutubeApp[] youtubeApps = new YoutubeApp[]{new YoutubeApp("com.google.android.youtube.tv", 8), new YoutubeApp("com.google.android.youtube", 8), new YoutubeApp("com.amazon.firetv.youtube", 8), new YoutubeApp("com.liskovsoft.videomanager", 8)};
    /**
     * Single entry that findVlcApp returns when its fixed package is found enabled.
     */
    public static final VlcApp[] vlcApps = {new VlcApp()};


    /**
     * Null and empty text both hide the view with GONE, so it takes no layout space; non-empty
     * text is set and the view is made visible again in case an earlier call hid it.
     */
    public static void setTextOrHide(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * On TV devices the watch URL is sent to an explicitly chosen YouTube package, or a toast is
     * shown if none is enabled. Elsewhere the vnd.youtube scheme lets the system pick a handler.
     * Only this second path is inside try, so a missing handler there is just printed.
     */
    public static void openYoutubeVideo(Context context, String videoId) {
        if (AppHelper.isTvDevice(context)) {
            YoutubeApp youtubeApp = findYoutubeApp(context);
            if (youtubeApp != null) {
                Intent tvIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.youtube.com/watch?v=" + videoId));
                tvIntent.setPackage(youtubeApp.packageName);
                context.startActivity(tvIntent);
                return;
            }
            Toast.makeText(context, "Please install youtube App.", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
            // NEW_TASK is needed when context is not an Activity; CLEAR_TASK and
            // EXCLUDE_FROM_RECENTS keep the player out of the recents list.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setupFullscreenWindow(BaseActivity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Lifts all StrictMode thread checks for the calling thread, so disk and network work on
        // the main thread are no longer flagged.
        StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(threadPolicy);
        // For right-to-left layouts, the layout direction is taken from an English locale, which
        // is left-to-right.
        if (activity.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            Configuration configuration = activity.getResources().getConfiguration();
            configuration.setLocale(Locale.getDefault());
            configuration.setLayoutDirection(new Locale("en"));
            activity.createConfigurationContext(configuration);
        }
    }

    public static boolean isAmazonDevice() {
        // True if the manufacturer string contains the checked word in any case, or if the model
        // contains "AFT" (this model match is case-sensitive).
        return Build.MANUFACTURER.toLowerCase().contains("amazon") || Build.MODEL.contains("AFT");
    }

    /**
     * Falls back to "yyyy-MM-dd HH:mm:ss" when the stored format is empty. Any exception, such as
     * a null or malformed pattern, yields "Invalid timestamp".
     */
    public static String formatTimestamp(long timestampMillis, Context context) {
        try {
            String dateFormat = AppHelper.getTimeFormat(context);
            if (dateFormat.isEmpty()) {
                dateFormat = "yyyy-MM-dd HH:mm:ss";
            }

            // The UTC calendar does not change the instant; the output zone is set on the
            // formatter alone.
            Calendar calendarUtc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            calendarUtc.setTimeInMillis(timestampMillis);

            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
            sdf.setTimeZone(TimeZone.getDefault()); // shown in the device's own time zone

            return sdf.format(calendarUtc.getTime());
        } catch (Exception e) {
            return "Invalid timestamp";
        }
    }


    public static String formatDate(long timestampMs, Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestampMs);

        // Uses the default locale. The date part is followed by the user's time-format pattern, so
        // an invalid pattern throws IllegalArgumentException here, uncaught.
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf = new SimpleDateFormat("MMM d, yyyy · " + AppHelper.getTimeFormat(context));
        return sdf.format(calendar.getTime());
    }


    /**
     * The application context must be MyApp, or the cast throws. A missing file returns the empty
     * string. Each line is re-joined with the platform line separator, so the result ends with
     * one.
     */
    public static String readLogFile(BaseActivity screenActivity) {
        String str = "";
        ArrayList<CategoryModel> categories = MyApp.movieCategories;
        try {
            File file = new File(((MyApp) screenActivity.getApplicationContext()).getExternalFilesDir(null), logFileName);
            FileInputStream ff = new FileInputStream(file);
            InputStreamReader in = new InputStreamReader(ff);
            BufferedReader buffreader = new BufferedReader(in);
            StringBuilder sb = new StringBuilder();
            while (true) {
                str = buffreader.readLine();
                if (str != null) {
                    sb.append(str + System.getProperty("line.separator"));
                } else {
                    ff.close();
                    str = sb.toString();
                    buffreader.close();
                    return str;
                }
            }
        } catch (FileNotFoundException e) {
            Log.e("w5.d", e.getMessage());
            return str;
        } catch (IOException e2) {
            Log.e("w5.d", e2.getMessage());
            return str;
        }
    }

    /**
     * Versions are compared as doubles: app "1.4" and model "1.5" give 1.4 < 1.5, so true.
     * MyApp.versionName is parsed before the null check, so a non-numeric value throws even when
     * model is null. A null getApp_version also throws here.
     */
    public static boolean isUpdateAvailable(AppInfoModel model) {
        double appVersion = Double.parseDouble(MyApp.versionName);
        if (model == null) {
            return false;
        }
        return appVersion < Double.parseDouble(model.getApp_version());
    }

    /**
     * Returns true when the running version is numerically higher than the model's; a null model
     * or version returns false, checked after versionName is parsed.
     */
    public static boolean isAppOlderThan(AppInfoModel model) {
        double appVersion = Double.parseDouble(MyApp.versionName);
        if (model == null || model.getApp_version() == null) {
            return false;
        }
        return appVersion > Double.parseDouble(model.getApp_version());
    }

    public static String base64Decode(String encoded) {
        // Any failure, including null or malformed Base64, is printed and returns the empty
        // string; the decoded text is trimmed.
        try {
            return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Parses with the device default locale; text that does not match the pattern returns the
     * current time instead of failing.
     */
    public static Date parseDateTime(String text) {
        Date date = new Date();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            return dateFormat.parse(text);
        } catch (ParseException e) {
            return date;
        }
    }

    public static String getAndroidId(Context context) {
        // "android_id" is the Settings.Secure.ANDROID_ID key; trim assumes the setting is
        // non-null.
        return Settings.Secure.getString(context.getContentResolver(), "android_id").trim();
    }

    public static String getAndroidIdBase64(Context context) {
        // Flag 0 is Base64.DEFAULT, which ends the output with a line break; trim removes it.
        return new String(Base64.encode(Settings.Secure.getString(context.getContentResolver(), "android_id").getBytes(StandardCharsets.UTF_8), 0)).trim();
    }


    /**
     * Null or empty codes give "und". Other codes are named in their own language. If that name is
     * "polski", it is replaced by "Polskie" when outEnglish is true and by "Polski" otherwise. An
     * exception returns the code unchanged.
     */
    public static String getLanguageName(String langCode, boolean outEnglish) {
        if (langCode == null || langCode.isEmpty()) {
            return "und"; // fallback
        }

        try {
            Locale locale = new Locale(langCode);
            String name = locale.getDisplayName(locale); // name of the language in that language itself
            if (name.equals("polski")) {
                if(outEnglish){
                    return "Polskie";
                }else {
                    return "Polski";
                }
            } else {
                return name;
            }

        } catch (Exception e) {
            return langCode;
        }
    }

    /**
     * One entry per track in list order; duplicate and null languages are kept as they are.
     */
    public static ArrayList extractLanguages(ArrayList<TrackInfoObj> arrayList) {
        ArrayList<String> languages = new ArrayList<>();
        Iterator<TrackInfoObj> it = arrayList.iterator();
        while (it.hasNext()) {
            languages.add(it.next().getLanguage());
        }
        return languages;
    }

    public static KeywordFilter findVideoPlayer(Context context) {
        for (int videoPlayerIndex = 0; videoPlayerIndex < 2; videoPlayerIndex++) {
            final KeywordFilter videoPlayer = videoPlayers[videoPlayerIndex];

            try {
                final PackageManager packageManager = context.getPackageManager();
                // Throws NameNotFoundException for packages not installed; the catch moves on to
                // the next candidate, and a disabled package is skipped the same way.
                final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(videoPlayer.packageName, 0);
                if (applicationInfo.enabled) {
                    return videoPlayer;
                }
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
        }
        return null;
    }


    /**
     * Searches MyApp.movieCategories case-insensitively and returns the first match; categoryId
     * must be non-null because equalsIgnoreCase is called on it.
     */
    public static String getCategoryName(String categoryId) {
        String defaultName = "UnNamed Category";
        ArrayList<CategoryModel> categories = MyApp.movieCategories;

        for (CategoryModel categoryModel : categories) {
            if (categoryId.equalsIgnoreCase(categoryModel.getId())) {
                return categoryModel.getName();
            }
        }
        return defaultName;
    }

    /**
     * A count of exactly 1 uses the singular form; zero, negative and larger counts keep the
     * plural. The count text and the chosen word are then handed to FragmentUtils.appendAndBuild.
     */
    public static String pluralize(String singular, int count, String plural) {
        if (count == 1) {
            plural = singular;
        }
        return FragmentUtils.appendAndBuild(new StringBuilder().append(count), plural, " ");
    }

    /**
     * Both values are truncated to whole seconds before dividing: 45,900 ms of 90,000 ms gives 45
     * / 90 × 100 = 50. A duration under one second divides by zero in double arithmetic. That
     * gives Integer.MAX_VALUE for a positive position and 0 when the position is also under a
     * second (NaN casts to 0).
     */
    public static int percentage(long positionMillis, long durationMillis) {
        return (int) ((((double) (long) ((int) (positionMillis / 1000))) / ((long) ((int) (durationMillis / 1000)))) * 100.0d);
    }

    /**
     * Matching is exact and case-sensitive; null and any unlisted string get the no-rating icon.
     */
    public static int getRatingIconRes(@Nullable String rating) {
        if (rating == null) {
            return R.drawable.ic_flag_no_rating;
        }

        switch (rating) {
            case "G":
                return R.drawable.ic_flag_usa_g;
            case "PG":
                return R.drawable.ic_flag_usa_pg;
            case "PG-13":
                return R.drawable.ic_flag_usa_pg13;
            case "R":
                return R.drawable.ic_flag_usa_r;
            case "NC-17":
                return R.drawable.ic_flag_usa_nc17;
            case "TV-G":
                return R.drawable.ic_flag_usa_tvg;
            case "TV-PG":
                return R.drawable.ic_flag_usa_tvpg;
            case "TV-14":
                return R.drawable.ic_flag_usa_tv14;
            case "TV-Y7":
                return R.drawable.ic_flag_usa_tvy7;
            case "TV-MA":
                return R.drawable.ic_flag_usa_tvma;
            default:
                return R.drawable.ic_flag_no_rating;
        }
    }

    /**
     * Index 0 is the caller's fill label, index 1 its default label, then four fixed ratios in
     * this order.
     */
    public static ArrayList getAspectRatios(String fillLabel, String defaultLabel) {
        ArrayList<String> ratios = new ArrayList<>();
        ratios.add(fillLabel);
        ratios.add(defaultLabel);
        ratios.add("16:9");
        ratios.add("16:10");
        ratios.add("4:3");
        ratios.add("3:2");
        return ratios;
    }

    /**
     * Same lookup as getCategoryName, but over MyApp.seriesCategories.
     */
    public static String getCategoryNameFromList(String categoryId) {
        String defaultName = "UnNamed Category";
        ArrayList<CategoryModel> categories = MyApp.seriesCategories;
        for (CategoryModel categoryModel : categories) {
            if(categoryId.equalsIgnoreCase(categoryModel.getId())){
                return categoryModel.getName();
            }
        }
        return defaultName;

    }

    /**
     * Each replaceAll takes a regex, so the dot and other metacharacters are escaped. For example,
     * "a:b/c.d?e=f&g" loses ":", "/", ".", "?", "=" and "&" in turn and becomes "abcdefg". A null
     * name throws, and the catch returns "m3u".
     */
    public static String sanitizeFileName(String name) {
        try {
            return name.replaceAll(":", "").replaceAll("/", "").replaceAll("\\.", "").replaceAll("\\?", "").replaceAll("\\=", "").replaceAll("\\&", "");

        } catch (Exception e) {
            return "m3u";
        }
    }


    /**
     * Checks a fixed package name rather than a field of the vlcApps entry, and returns that entry
     * only if the package is installed and enabled.
     */
    public static VlcApp findVlcApp(Context context) {
        VlcApp vlcApp = vlcApps[0];
        try {
            if (context.getPackageManager().getApplicationInfo("org.videolan.vlc", 0).enabled) {
                return vlcApp;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return null;
    }


    public static YoutubeApp findYoutubeApp(Context context) {
        for (int i = 0; i < 4; i++) {
            final YoutubeApp youtubeApp = youtubeApps[i];
            // Any exception, not only a missing package, skips the candidate.
            try {
                if (context.getPackageManager().getApplicationInfo(youtubeApp.packageName, 0).enabled) {
                    return youtubeApp;
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * Negative input returns "0h 0m" for live or "00:00" otherwise. For 3,725,000 ms: hours = 1,
     * remainder 125,000 gives minutes = 2, remainder 5,000 gives seconds = 5. Leftover
     * milliseconds are dropped.
     */
    public static String formatDuration(long millis, boolean isLive, boolean shortFormat) {
        if (millis < 0) {
            return isLive ? "0h 0m" : "00:00";
        }

        int hours = (int) (millis / 3600000);
        long temp = millis % 3600000;
        int minutes = (int) (temp / 60000);
        temp = temp % 60000;
        int seconds = (int) (temp / 1000);

        // Live style omits zero hours and zero minutes but always includes seconds unless
        // shortFormat, which drops seconds.
        if (isLive) {
            String hoursText = hours > 0 ? hours + "h " : "";
            String minutesText = minutes > 0 ? minutes + "m " : "";
            String secondsText = seconds + "s";

            return shortFormat ? CommonHelpers.concat(hoursText, minutesText) : CommonHelpers.concat(hoursText, minutesText, secondsText);

        } else {
            // Hours appear only when non-zero, while minutes and seconds are always zero-padded to
            // two digits.
            String formattedHours = hours > 0 ? (hours < 10 ? FragmentUtils.wrapInt("0", hours, ":") : (hours + ":")) : "";
            String formattedMinutes = minutes < 10 ? CommonHelpers.withPrefix(minutes, "0") : CommonHelpers.withPrefix(minutes, "");
            String formattedSeconds = seconds < 10 ? CommonHelpers.withPrefix(seconds, "0") : CommonHelpers.withPrefix(seconds, "");

            if(shortFormat){
                return CommonHelpers.concat(formattedHours, formattedMinutes);
            }else {
                return formattedHours + formattedMinutes + ":" + formattedSeconds;
            }
        }
    }

    /**
     * Duration is cut to whole seconds first, and the result is a whole number of seconds in ms.
     * For 25% of 90,500 ms: 90 s × 0.25 = 22.5, truncated to 22, returns 22,000.
     */
    public static int percentOfDuration(int seekByPercent, long duration) {
        double percentageOfSeconds = (((double) seekByPercent) / 100.0d) * ((long) ((int) (duration / 1000)));
        return ((int) percentageOfSeconds) * 1000;
    }



    /**
     * File name shared by readLogFile and saveAppInfo.
     */
    public static final String logFileName = "log.txt";

    /** The languages the app has texts for (asset languages.json: name and code of each). */
    public static ArrayList getLanguages(Context context) {
        ArrayList<LanguageModel> languages = new ArrayList<>();
        try (InputStreamReader reader = new InputStreamReader(context.getAssets().open("languages.json"), StandardCharsets.UTF_8)) {
            LanguageModel[] models = new Gson().fromJson(reader, LanguageModel[].class);
            // Gson returns null for an empty file; that case, a missing asset or bad JSON leaves
            // the list empty.
            if (models != null) {
                languages.addAll(Arrays.asList(models));
            }
        } catch (Exception e) {
            Log.e("AppUtils", "no language list: " + e.getMessage());
        }
        return languages;
    }

    /**
     * Replaces the file rather than adding to it: the old file is deleted and recreated, so the
     * append-mode stream writes into an empty file. Gson JSON of appInfo is Base64-encoded with
     * flag 0 (DEFAULT, which wraps long output into lines), trimmed, and ended with one line
     * separator.
     */
    public static void saveAppInfo(AppInfoModel appInfo, Context context) {
        final Gson gson = new Gson();
        try {
            File file3 = new File(MyApp.getInstance(context).getExternalFilesDir(null), logFileName);
            if (file3.exists()) {
                file3.delete();
            }
            file3.createNewFile();

            FileOutputStream fileOutputStream = new FileOutputStream(file3, true);
            final String jsonData = gson.toJson(appInfo);
            final String jsonDataString = new String(Base64.encode(jsonData.getBytes(StandardCharsets.UTF_8), 0)).trim();
            fileOutputStream.write((jsonDataString + System.getProperty("line.separator")).getBytes());
            fileOutputStream.close();
        } catch (FileNotFoundException e1) {
            Log.e("w5.d", e1.getMessage());
        } catch (IOException e2) {
            Log.e("w5.d", e2.getMessage());
        }
    }


    /**
     * US locale keeps digits ASCII; "Z" adds a numeric zone offset. One shared SimpleDateFormat is
     * not thread-safe, so concurrent use needs outside locking.
     */
    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US);



}
