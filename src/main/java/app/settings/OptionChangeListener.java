/*
 * Carries a user's choice back into storage, with the int type choosing the target. As an
 * ActivityResultCallback it handles results for SettingsFragment's install launcher. When the
 * unknown-sources settings screen returns OK, it retries installApk with the downloaded APK; on
 * any other result it shows a denial toast. onOptionSelected writes the index picked in a list
 * dialog, or a value derived from it, to the fragment's AppSettings store. It uses the same type
 * codes that SettingsFragment.showOptions passes for each entry.
 */
package app.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.datepicker.CommonHelpers;

import java.io.File;

import ixbeza.player4k.app.MyApp;
import app.util.AppUtils;

public final class OptionChangeListener implements ActivityResultCallback {
    // selects which setting a chosen option is written to
    public final int type;

    public final SettingsFragment fragment;

    public OptionChangeListener(SettingsFragment settingsFragment, int type) {
        this.type = type;
        this.fragment = settingsFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object result) {
        // Only RESULT_OK counts as granted; any other code, including backing out of the settings
        // screen, shows the toast.
        int resultCode = ((ActivityResult) result).getResultCode();
        SettingsFragment settingsFragment = this.fragment;
        if (resultCode == Activity.RESULT_OK) {
            // Below Android 11 (R) the file is looked up at the external storage root; from R on,
            // it is looked up in the app-specific external files directory where ApkDownloadTask
            // saves it.
            String path = CommonHelpers.concat(Environment.getExternalStorageDirectory() + "/", "examplemedia.player4k.apk");
            settingsFragment.installApk(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new File(MyApp.getInstance(settingsFragment.getContext()).getExternalFilesDir(null), "examplemedia.player4k.apk") : new File(path));
        } else {
            Toast.makeText(settingsFragment.requireContext(), "Permission to install apps denied", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * which is the picked list index. Types 0, 1, 3 and 4 save and return inside their own case;
     * 5, 6, 8 and default break out to the shared apply() at the end.
     */
    public void onOptionSelected(int which) {
        SharedPreferences.Editor edit;
        switch (this.type) {
            case 0:
                // Index 1 is Yes in the No/Yes list that SettingsFragment builds for this type.
                boolean allowProtocol = which == 1;
                SharedPreferences.Editor protocolEditor = ((SharedPreferences) this.fragment.prefs.store).edit();
                protocolEditor.putBoolean("is_allow_protocol", allowProtocol);
                protocolEditor.apply();
                return;
            case 1:
                // Index 0 stores "ts" and any other index stores "m3u8"; SettingsFragment reads
                // "m3u8" back as index 1 and everything else as 0.
                String format = which == 0 ? "ts" : "m3u8";
                SharedPreferences.Editor formatEditor = ((SharedPreferences) this.fragment.prefs.store).edit();
                formatEditor.putString("live_stream_format", format);
                formatEditor.apply();
                return;
            default:
                // Any type without its own case lands here, and any index other than 0 stores
                // true.
                boolean isGrid = which != 0;
                edit = ((SharedPreferences) this.fragment.prefs.store).edit();
                edit.putBoolean("is_grid", isGrid);
                break;
            case 3:
                SharedPreferences.Editor timeEditor = ((SharedPreferences) this.fragment.prefs.store).edit();
                timeEditor.putInt("time_format", which);
                timeEditor.apply();
                return;
            case 4:
                // Index 0 is the TV choice, stored as one of two device-type strings picked by
                // AppUtils.isAmazonDevice; every other index stores "mobile".
                if (which == 0) {
                    if (AppUtils.isAmazonDevice()) {
                        this.fragment.prefs.setDeviceType("amazon");
                        return;
                    } else {
                        this.fragment.prefs.setDeviceType("tv");
                        return;
                    }
                }
                this.fragment.prefs.setDeviceType("mobile");
                return;
            case 5:
                edit = ((SharedPreferences) this.fragment.prefs.store).edit();
                // Stored as the raw list index, 0 to 3, from the four update choices.
                edit.putInt("update_period", which);
                break;
            case 6:
                edit = ((SharedPreferences) this.fragment.prefs.store).edit();
                edit.putInt("live_order", which);
                break;
            case 8:
                edit = ((SharedPreferences) this.fragment.prefs.store).edit();
                edit.putInt("external_player", which);
                break;
        }
        // Reached only by the cases that break, and each of them has assigned edit.
        edit.apply();
    }
}
