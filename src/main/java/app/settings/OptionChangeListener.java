package app.settings;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.datepicker.CommonHelpers;

import java.io.File;

import ixbeza.player4k.app.MyApp;
import ixbeza.player4k.base.helper.AppSettings;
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
    public void onActivityResult(Object obj) {
        int resultCode = ((ActivityResult) obj).getResultCode();
        SettingsFragment settingsFragment = this.fragment;
        if (resultCode == -1) {
            String path = CommonHelpers.concat(Environment.getExternalStorageDirectory() + "/", "examplemedia.player4k.apk");
            settingsFragment.installApk(Build.VERSION.SDK_INT >= 30 ? new File(MyApp.getInstance(settingsFragment.getContext()).getExternalFilesDir(null), "examplemedia.player4k.apk") : new File(path));
        } else {
            Toast.makeText(settingsFragment.requireContext(), "Permission to install apps denied", Toast.LENGTH_SHORT).show();
        }
    }

    public void onOptionSelected(int which) {
        SharedPreferences.Editor edit;
        switch (this.type) {
            case 0:
                AppSettings appSettings = this.fragment.prefs;
                boolean allowProtocol = which == 1;
                SharedPreferences.Editor edit2 = ((SharedPreferences) appSettings.store).edit();
                edit2.putBoolean("is_allow_protocol", allowProtocol);
                edit2.apply();
                return;
            case 1:
                AppSettings appSettings2 = this.fragment.prefs;
                String str = which == 0 ? "ts" : "m3u8";
                SharedPreferences.Editor edit3 = ((SharedPreferences) appSettings2.store).edit();
                edit3.putString("live_stream_format", str);
                edit3.apply();
                return;
            default:
                AppSettings appSettings3 = this.fragment.prefs;
                boolean isGrid = which != 0;
                edit = ((SharedPreferences) appSettings3.store).edit();
                edit.putBoolean("is_grid", isGrid);
                break;
            case 3:
                SettingsFragment settingsFragment = this.fragment;
                SharedPreferences.Editor edit4 = ((SharedPreferences) settingsFragment.prefs.store).edit();
                edit4.putInt("time_format", which);
                edit4.apply();
                return;
            case 4:
                if (which == 0) {
                    SettingsFragment settingsFragment2 = this.fragment;
                    if (AppUtils.isAmazonDevice()) {
                        settingsFragment2.prefs.setDeviceType("amazon");
                        return;
                    } else {
                        settingsFragment2.prefs.setDeviceType("tv");
                        return;
                    }
                }
                this.fragment.prefs.setDeviceType("mobile");
                return;
            case 5:
                SettingsFragment settingsFragment3 = this.fragment;
                edit = ((SharedPreferences) settingsFragment3.prefs.store).edit();
                edit.putInt("update_period", which);
                break;
            case 6:
                SettingsFragment settingsFragment4 = this.fragment;
                edit = ((SharedPreferences) settingsFragment4.prefs.store).edit();
                edit.putInt("live_order", which);
                break;
            case 8:
                SettingsFragment settingsFragment5 = this.fragment;
                edit = ((SharedPreferences) settingsFragment5.prefs.store).edit();
                edit.putInt("external_player", which);
                break;
        }
        edit.apply();
    }
}
