/*
 * Startup screen that prepares settings, starts background fetches and decides which screen comes
 * next. onCreate starts an image download, builds the preferences, finishes early if this is not
 * the task root, then starts an HTTP fetch, fills in a device type if none is stored, and either
 * requests a permission or goes straight to loadAssetsAndStart. That method fills in a default
 * language and display scale, copies a bundled JSON playlist into the settings store and calls
 * loadAppInfo. The callbacks onAppInfoLoaded, checkAndOpen and onLoadResult then show a
 * subscription message, open a playlist in MainActivity, or fall back to PlaylistActivity.
 */
package ixbeza.player4k.pages;

import app.player.ui.ConfirmDialogFragment;
import app.player.ui.FragmentUtils;

import android.annotation.SuppressLint;
import android.app.UiModeManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.widget.SharedCallbacks;

import app.util.AppUtils;

import bx.Task.DownloadImageTask;
import bx.system.BoxBRapp;
import bx.system.Prefs;

import com.google.gson.Gson;

import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

import lombok.SneakyThrows;

import pl.droidsonroids.gif.GifImageView;

import ixbeza.player4k.R;
import ixbeza.player4k.app.MyApp;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.base.BaseActivity;
import ixbeza.player4k.models.AppInfoModel;
import ixbeza.player4k.models.DataRequestBody;
import ixbeza.player4k.pages.playlist.PlaylistActivity;

import secure.strings.kit.runtime.util.lookup.StringLookup;

import unnamed.IXBEZARebapp;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends BaseActivity
{
    /**
     * Static field written on the UI thread by HttpsGetTask.onPostExecute with whatever
     * BoxBRapp.decode returns for the fetched body. Until that task completes, it keeps its
     * earlier value, which is null at first.
     */
    public static String Load_Content;

    // The time of the last successful playlist load (seconds), also written by PlaylistActivity.
    public static final String LAST_SYNC_KEY = StringLookup.lookup("ScKit-34321a674284e239ade545b6ac2d490463fd2db40a6fa28d078dcc536aa7d374", "ScKit-3178f66dbbe6a6ee");

    /**
     * Holds the application context rather than this activity, so the static field does not keep a
     * finished activity alive.
     */
    private static Context context;

    /**
     * Loading indicator whose visibility also decides what Back does in dispatchKeyEvent.
     */
    public GifImageView loadingGif;

    /**
     * Filled from the bundled JSON in loadAssetsAndStart. It becomes null when that JSON is empty,
     * because Gson returns null for empty input.
     */
    public List playlistItems = new ArrayList<>();

    /**
     * Index into appInfo's result list, refreshed by checkAndOpen from the stored selection.
     */
    public int selectedIndex = 0;

    @Override

    public final boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only the key-down of Back is handled here, and its key-up and all other keys go to the
        // default dispatch. While loading is shown, Back abandons startup and opens
        // PlaylistActivity; otherwise it toggles the exit confirmation dialog.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK)
        {
            if (loadingGif.getVisibility()==View.VISIBLE){
                exitRequested = true;
                startActivity(new Intent(this, PlaylistActivity.class));
                finish();
            }else {
                exitRequested = true;
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
                String exitDialogTag = StringLookup.lookup("ScKit-62c2953b21d823add7bd367f26706106", "ScKit-5df8194352f24c0d");
                // Looking up the dialog by tag means a second Back press removes a dialog that is
                // already shown instead of stacking a new one.
                Fragment existing = fragmentManager.findFragmentByTag(exitDialogTag);
                if (existing != null) {
                    com.google.android.material.datepicker.CommonHelpers.removeFragment(fragmentTransaction, existing, null, false);
                } else {
                    ConfirmDialogFragment exitDialog = ConfirmDialogFragment.newInstance(strings.getExit(), strings.getExit_description(), strings.getStr_yes(), strings.getNo());
                    exitDialog.callback = new SharedCallbacks(23, this);
                    exitDialog.show(fragmentManager, exitDialogTag);
                }

            }

            // Returning true consumes the Back press, so the framework does not also run its
            // default back handling and finish the activity.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @SneakyThrows
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        // downImage runs before the task-root check, so the image download starts even when this
        // instance finishes a few lines below.
        downImage();

        new Prefs.Builder().setContext(this).setMode(ContextWrapper.MODE_PRIVATE).setPrefsName(StringLookup.lookup("ScKit-cc3495ca78fe784ba327506a2b83cbcc3d73ec27b20eaef32a08cbaf85c6a3b1", "ScKit-351c6ee73fc4de57")).setUseDefaultSharedPreference(true).build();

        // An instance that is not the root of its task closes itself before inflating any layout
        // or starting the HTTP fetch.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);
        context = getApplicationContext();
        // The fetch runs in the background, and its result lands in Load_Content later; nothing in
        // this method waits for it.
        new HttpsGetTask().execute(BoxBRapp.decode(IXBEZARebapp.PanelKey) + StringLookup.lookup("ScKit-aed4869d2cba74d9c07cbf9541611600", "ScKit-351c6ee73fc4de57"));
        AppUtils.setupFullscreenWindow(this);
        loadingGif = findViewById(R.id.loading_gif);
        TextView appVersionNumber = findViewById(R.id.app_version_number);
        appVersionNumber.setText("");
        // The device type is worked out only once, and a stored value skips the whole detection.
        if (appSettings.getDeviceType() == null)
        {
            // set when the launcher check below picks the device type, so the fallback is skipped
            boolean deviceTypeSet = false;
            UiModeManager uiModeManager =
                    (UiModeManager) getSystemService(StringLookup.lookup("ScKit-ff7d4b92b755a2bb62afcc922679befc", "ScKit-351c6ee73fc4de57"));
            // Detection runs only when the UI mode is not television. In television mode
            // deviceTypeSet stays false, and the fallback below picks the type.
            if (!(uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION))
            {
                File file = new File(StringLookup.lookup("ScKit-061b5f76d9d79ff64e00f7d720b616859ba0855a505e5d848e1be01d9ba7b5728d396dbae8304eaadc72c717d7527147", "ScKit-351c6ee73fc4de57"));
                // If the first file is missing, a second path is tried.
                if (!file.exists())
                    file = new File(StringLookup.lookup("ScKit-3667add1588358577e64912c8776726563e51f3ddf2680fbdaa96af190be88a7", "ScKit-351c6ee73fc4de57"));

                boolean is3screen = false;
                // Reads the first integer in the file, and a positive value sets is3screen. Any
                // failure, such as a missing file or no integer, leaves it false.
                try (Scanner sc = new Scanner(file))
                {
                    int n = sc.nextInt();
                    if (n > 0) is3screen = true;
                }
                catch (Exception ignored)
                {

                }
                if (!is3screen)
                {
                    if (!AppUtils.isAmazonDevice())
                    {
                        Intent launcherIntent = new Intent(StringLookup.lookup("ScKit-12cb688c57f89082c3b5d0a935070e4a1d2f85cfeec8a37633a729ef2228c8a98e3805f9aea232619734831e0cb0541f", "ScKit-351c6ee73fc4de57"));
                        // queryIntentActivities with flag 0 lists the activities that can handle
                        // the intent, and a non-empty list lets the check go on.
                        if (getPackageManager().queryIntentActivities(launcherIntent, 0).size() > 0)
                        {
                            // The type is set here unless both system features are present and the
                            // screen reports no touch. In that case deviceTypeSet stays false and
                            // the fallback decides.
                            if (!(getPackageManager().hasSystemFeature(StringLookup.lookup("ScKit-a8bfcd0c4ea5754d029fd33c45c88c525df9e3b7499883bcca83a25173b5d13d", "ScKit-351c6ee73fc4de57")) &&
                                    getPackageManager().hasSystemFeature(StringLookup.lookup("ScKit-a8bfcd0c4ea5754d029fd33c45c88c5287020b7801d893edf923a2c298465259", "ScKit-351c6ee73fc4de57")) &&
                                    getResources().getConfiguration().touchscreen == Configuration.TOUCHSCREEN_NOTOUCH))
                            {
                                appSettings.setDeviceType(StringLookup.lookup("ScKit-a88d14294d41826b036bc9c643dca11d", "ScKit-ac5084d4b6eb532e"));
                                deviceTypeSet = true;
                            }

                        }
                    }
                }
            }
            // The fallback is reached in five cases: television UI mode, a positive file value, an
            // Amazon device, no activity for the intent, or the feature-and-no-touch test passing.
            // It then chooses between two types by isAmazonDevice alone.
            if (!deviceTypeSet)
            {
                if (AppUtils.isAmazonDevice())
                    appSettings.setDeviceType(StringLookup.lookup("ScKit-f14a21d51ed17c869939b51a40dc7617", "ScKit-ac5084d4b6eb532e"));
                else
                    appSettings.setDeviceType(StringLookup.lookup("ScKit-7ddb60f17d62450bf5fca13b69f28eab", "ScKit-ac5084d4b6eb532e"));
            }
        }

        ArrayList channels = MyApp.movieCategories;
        MyApp.permitAllThreadPolicy();
        ((MyApp) getApplicationContext()).loadVersionName();
        ArrayList<String> permissionsNeeded = new ArrayList<String>();
        ArrayList<String> permissionsList = new ArrayList<>();

        String permission = StringLookup.lookup("ScKit-4b1650f7b2b4e5709f5f56aa33b76e554c95b5550c594670ed8d56d1b016c64afcc21da2da3f4768a8066e95e1031ea4", "ScKit-ac5084d4b6eb532e");
        // showPerm becomes false only when the permission is missing and no rationale should be
        // shown. Only then is a label added to permissionsNeeded, while the request below depends
        // only on permissionsList.
        boolean showPerm = true;
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
        {
            permissionsList.add(permission);
            if (!shouldShowRequestPermissionRationale(permission))
                showPerm = false;
        }
        if (!showPerm)
        {
            permissionsNeeded.add(StringLookup.lookup("ScKit-61a7aebd6bc32fcbabaa609680d6f5a901cc72ab1d2204eab979a98b0007abec", "ScKit-ac5084d4b6eb532e"));
        }
        // When the permission is missing, startup continues from onRequestPermissionsResult with
        // request code 124; otherwise it continues right away.
        if (!permissionsList.isEmpty())
        {
            requestPermissions(permissionsList.toArray(new String[0]), 124);
        }
        else
        {
            loadAssetsAndStart();
        }

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Startup continues whatever the user chose and for any request code, because the grant
        // results are not checked.
        loadAssetsAndStart();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public final void loadAssetsAndStart()
    {
        // A stored language is kept. Only a missing one is replaced with the device locale's
        // language code, for example "en" for an English locale.
        if (appSettings.getLanguage() != null)
        {
            appSettings.getLanguage();
        }
        else
        {
            String localeCode = Locale.getDefault().getLanguage();
            appSettings.setLanguage(localeCode);
        }

        // A display scale of 0 means unset. TV devices get 21 and others 12, then Amazon devices
        // are set to 25 whatever the TV check said.
        if (appSettings.getDisplayScale() == 0)
        {
            if (AppHelper.isTvDevice(this))
            {
                appSettings.setDisplayScale(21);
            }
            else
            {
                appSettings.setDisplayScale(12);
            }
            if (AppUtils.isAmazonDevice()){
                appSettings.setDisplayScale(25);
            }
        }

        ArrayList channels = MyApp.movieCategories;
        MyApp.permitAllThreadPolicy();
        ((MyApp) getApplicationContext()).loadVersionName();
        try
        {
            Gson gson = new Gson();
            playlistItems = new ArrayList<>();
            String json = "";
            try
            {
                InputStream is = getAssets().open(StringLookup.lookup("ScKit-77eff5025ed7fb966762b26ee64eb303", "ScKit-5df8194352f24c0d"));
                // The buffer is sized by available() and filled by a single read() call. On an
                // IOException json stays "", Gson yields null, and toJson below stores the text
                // "null".
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                json = new String(buffer, StandardCharsets.UTF_8);
            }
            catch (IOException ex)
            {
                ex.printStackTrace();
            }

            Type taskType = new PlaylistTypeToken().getType();
            playlistItems = gson.fromJson(json, taskType);
            SharedPreferences.Editor editor = ((SharedPreferences) appSettings.store).edit();
            // The parsed list is serialized again with the settings' own Gson and stored as a
            // string, and apply() writes it asynchronously.
            editor.putString(StringLookup.lookup("ScKit-7e0fa3cd2170276630909f5c550f4266", "ScKit-5df8194352f24c0d"), ((Gson) appSettings.gson).toJson(playlistItems));
            editor.apply();
        }
        catch (Exception ignored)
        {
        }
        // loadAppInfo runs even when reading or storing failed, because those errors are swallowed
        // above.
        loadAppInfo();
    }

    @Override
    public final void onPaymentResponse(DataRequestBody body)
    {

    }

    @Override
    public final void onAppInfoLoaded(AppInfoModel appInfoModel)
    {
        // The word models are reloaded first because every message below is built from strings.
        strings = AppHelper.getWordModels(this);
        retryCount = 0;
        long expireTime = 0;
        // If the date cannot be parsed, expireTime stays 0. timeRemain is then negative, so the
        // expired message shows unless isAppOlderThan is true.
        DateFormat dateFormat = new SimpleDateFormat(StringLookup.lookup("ScKit-5ef9a5a55dd405a5596dcb2b226541da", "ScKit-ac5084d4b6eb532e"));
        try
        {
            Date mDate = dateFormat.parse(appInfoModel.getExpiredDate());
            expireTime = mDate.getTime();
        }
        catch (Exception ignored)
        {
        }
        long timeRemain = expireTime - new Date().getTime();
        // The limit is 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, or seven days. A message is shown
        // only when less than that remains (including past expiry) and isAppOlderThan is false;
        // otherwise the result list decides.
        if (timeRemain < 7L * 24 * 60 * 60 * 1000 && !AppUtils.isAppOlderThan(appInfoModel))
        {
            if ((timeRemain) > 0 && timeRemain < 7L * 24 * 60 * 60 * 1000)
            {
                // Whole days left, rounded down. For example, 277,200,000 ms becomes 277,200 s,
                // then 77 h, then 3 days.
                int remainDay = (int) ((timeRemain / 1000) / 3600) / 24;
                // replaceFirst treats its first argument as a regular expression and replaces only
                // the first match with the day count.
                String title = strings.getSub_remaining().replaceFirst(StringLookup.lookup("ScKit-c9cc1bbb251184795a0795a330f740b9", "ScKit-a774bf1f3b133103"), String.valueOf(remainDay));
                // The description depends on whether the first result's id equals a fixed value
                // compared case-insensitively. An empty result list skips that check.
                String description = (!appInfoModel.getResult().isEmpty() && !appInfoModel.getResult().get(0).getId().equalsIgnoreCase(StringLookup.lookup("ScKit-e45a3c7a68202e4d06460a5ce7fe02e9", "ScKit-a774bf1f3b133103"))) ? strings.getTo_add_manage() : strings.getNo_playlist_description();
                showMessage(title, appInfoModel.getResult().size(), description);
            }
            else
            {
                // This branch is reached when timeRemain is 0 or less, which includes an unparsed
                // date. The title depends on whether is_trial is 1.
                String title = (appInfoModel.getIs_trial() == 1) ? strings.getTrial_ended() : strings.getTv_mac_expired();
                String description = strings.getTo_continue() + StringLookup.lookup("ScKit-545aa5175a2542e9d9875cc7ada880f2", "ScKit-a774bf1f3b133103") + appInfoModel.getPrice() + StringLookup.lookup("ScKit-d3fd87b0c36034639711204094ae30c4", "ScKit-a774bf1f3b133103") + strings.getVia_website();
                // This call passes -1 where the other showMessage calls pass a result count.
                showMessage(title, -1, description);
            }
        }
        else
        {
            // With seven or more days left, or with isAppOlderThan true, a non-empty result list
            // goes straight to checkAndOpen.
            if (!appInfoModel.getResult().isEmpty())
            {
                checkAndOpen();
            }
            else
            {
                // With no results, the message has an empty title and a count of 0.
                showMessage("", 0, strings.getNo_playlist_description());
            }
        }
    }

    @Override
    public final void onEmptyResult()
    {

    }

    @Override
    public final void showLoading()
    {
        loadingGif.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideLoading()
    {
        loadingGif.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadResult(boolean success)
    {
        hideLoading();
        if (success)
        {
            SharedPreferences.Editor editor = ((SharedPreferences) appSettings.store).edit();
            // The sync time is stored in whole seconds, so a clock reading of 5,432,100 ms stores
            // 5,432 by integer division.
            editor.putLong(LAST_SYNC_KEY, System.currentTimeMillis() / 1000);
            editor.apply();
            Intent intent = new Intent(this, MainActivity.class);
            // MainActivity starts with CLEAR_TOP and NEW_TASK, clearing any activities above an
            // existing instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        else
        {
            loadingGif.setVisibility(View.GONE);
            Toast.makeText(this, strings.getPlaylist_is_not_working(), Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, PlaylistActivity.class));
        }
        // Both the success and the failure path finish this activity after starting the next
        // screen.
        finish();
    }

    @Override
    public final void checkAndOpen()
    {
        // An index outside the result list makes get throw, and the catch turns that into the
        // PlaylistActivity fallback.
        selectedIndex = AppHelper.getSelectedPlaylistIndex(this);
        try
        {
            // A playlist opens only when appInfo has results and at least one of three things
            // holds: an Amazon device, isAppOlderThan returning true, or a first result id
            // different from a fixed value.
            if (appInfo != null && appInfo.getResult() != null && !appInfo.getResult().isEmpty() && (AppUtils.isAmazonDevice() || AppUtils.isAppOlderThan(appInfo) || !appInfo.getResult().get(0).getId().equalsIgnoreCase(StringLookup.lookup("ScKit-4a324ff312923b3609abd759d10dfe14", "ScKit-5df8194352f24c0d"))))
            {
                // Returning here leaves this activity running, unlike the fallback path below,
                // which finishes it.
                openPlaylist(appInfo.getResult().get(selectedIndex));
                return;
            }
        }
        catch (Exception e)
        {
        }
        startActivity(new Intent(this, PlaylistActivity.class));
        finish();
    }

    /**
     * Fetches a URL's body as text off the main thread and hands it to Load_Content once the fetch
     * is done.
     */
    private class HttpsGetTask extends AsyncTask<String, Void, String>
    {

        @Override
        protected String doInBackground(String... params)
        {

            HttpURLConnection urlConnection = null;
            BufferedReader reader = null;
            try
            {
                //  http GET request
                URL url = new URL(params[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                //  connect to url
                urlConnection.connect();

                //  use InputStream
                InputStream inputStream = urlConnection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(inputStream));

                //  read StringBuffer
                StringBuffer buffer = new StringBuffer();
                String line;
                // readLine drops line terminators, so each line is appended followed by a fixed
                // suffix.
                while ((line = reader.readLine()) != null)
                {
                    buffer.append(line + StringLookup.lookup("ScKit-868fa421fb3f26fad3fe4ce0e79599d1", "ScKit-03339dcea6beaf3a"));
                }

                // A URL or I/O error is only logged, and null is returned, so onPostExecute then
                // passes null to decode.
                return buffer.toString();
            }
            catch (MalformedURLException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            finally
            {
                // The finally block disconnects and closes the reader on both the success and the
                // error paths.
                if (urlConnection != null)
                {
                    urlConnection.disconnect();
                }
                try
                {
                    if (reader != null)
                        reader.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @SneakyThrows
        @Override
        protected void onPostExecute(String result)
        {
            // onPostExecute runs on the UI thread, and @SneakyThrows rethrows any checked
            // exception from decode there without wrapping it.
            Load_Content = BoxBRapp.decode(result);
        }
    }

    public void downImage() throws Exception {


        String panelUrl = BoxBRapp.decode(IXBEZARebapp.PanelKey);

        new Prefs.Builder().setContext(this).setMode(ContextWrapper.MODE_PRIVATE).setPrefsName(StringLookup.lookup("ScKit-2fa50f55a7317f31b0ff56ab0c374602175cb6a7ccbf12da57168957a48c1433", "ScKit-5df8194352f24c0d")).setUseDefaultSharedPreference(true).build();

        DownloadImageTask downloadImageTask = new DownloadImageTask(this, panelUrl + StringLookup.lookup("ScKit-915653b07f354c51e846b5310a1ca821", "ScKit-5df8194352f24c0d"), panelUrl + StringLookup.lookup("ScKit-5d6caa9c67e4f6e72a2ad25d1b2b3336", "ScKit-5df8194352f24c0d"), panelUrl + StringLookup.lookup("ScKit-28a31ed493ae9a469b186cbe7d7f4df750cccc36e6da1b447878878799277c58", "ScKit-5df8194352f24c0d"));
        downloadImageTask.execute();

    }

}
