/*
 * Shows the settings page as a two-column grid and routes each selected entry to a dialog, a
 * toggle, another screen or an update download. reloadData rebuilds the entries from localized
 * WordModels and AppSettings. openEntry dispatches on the clicked entry's label text, so
 * buildItems and openEntry must use the same getters. List choices pass through showOptions to an
 * OptionChangeListener whose type code picks the preference to write. Toggles write directly and
 * ask MainActivity to rebuild its menu. onCreate must run before onCreateView, which uses prefs
 * and appInfo.
 */
package app.settings;

import app.player.ui.ApkUpdateFragment;
import app.player.ui.ClearHistoryDialog;
import app.player.ui.DispatchCallback;
import app.player.ui.FragmentUtils;
import app.player.ui.HideCategoryDialog;
import app.player.ui.HomeCategoryDialog;
import app.player.ui.ItemClickHandler;
import app.player.ui.ListDialogFragment;
import app.player.ui.ParentControlFragment;
import app.player.ui.SetupFragment;
import app.player.ui.SubtitleSettingsFragment;
import app.player.ui.VolumeFragment;
import app.versions.DispatchWrapper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.datepicker.CommonHelpers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.databinding.FragmentSettingsBinding;
import app.tv.catalog.CatalogAdapter;
import app.util.AppUtils;
import ixbeza.player4k.R;
import ixbeza.player4k.base.BaseFragment;
import ixbeza.player4k.base.KeyCount;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.models.AppInfoModel;
import ixbeza.player4k.models.LanguageModel;
import ixbeza.player4k.models.WordModels;
import ixbeza.player4k.pages.MainActivity;
import ixbeza.player4k.pages.playlist.PlaylistActivity;
import secure.strings.kit.runtime.util.lookup.StringLookup;

public class SettingsFragment extends BaseFragment implements View.OnClickListener {
    /** The page and clock switches, under the protected keys that MainActivity reads them by. */
    public static final String HIDE_LIVE_KEY = StringLookup.lookup("ScKit-c6559d3713a879e7553bb708ffcf3415", "ScKit-80bee546637c070f");
    public static final String HIDE_VOD_KEY = StringLookup.lookup("ScKit-790c40294b0c1ecd7d78fcce5a5fcdf6", "ScKit-80bee546637c070f");
    public static final String HIDE_SERIES_KEY = StringLookup.lookup("ScKit-d3734ea43b0b4c32aa8027f2c05efca2", "ScKit-80bee546637c070f");
    public static final String SHOW_CLOCK_KEY = StringLookup.lookup("ScKit-9dc455114c8e8a2cac4ef939dc56ed10", "ScKit-6776e22c932224a4");
    /**
     * Null until onCreateView; canGoBack returns false while it is null.
     */
    public FragmentSettingsBinding binding;
    /**
     * Adapter position of the last focused or clicked entry; the D-pad edge rules and the
     * scroll-back in canGoBack both use it.
     */
    public int focusIndex = 0;
    /**
     * Opens the unknown-sources settings page; its result goes to an OptionChangeListener of type
     * 2, which calls installApk again.
     */
    public ActivityResultLauncher installLauncher;
    /**
     * Built by buildItems and handed to the adapter by reference in reloadData and onCreateView.
     */
    public ArrayList items;
    /**
     * Created in onCreate; its store is the SharedPreferences that buildItems, toggle and
     * OptionChangeListener read and write directly.
     */
    public AppSettings prefs;
    /**
     * Parses appInfo's expiry string in year-month-day form; a failed parse leaves expiryMillis at
     * 0.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Read once in onCreate; it sets the price text, whether the Add playlist and Update now
     * entries appear, and the expiry check.
     */
    public AppInfoModel appInfo;
    public CatalogAdapter adapter;
    /**
     * After a toggle it is told to rebuild its menu and bottom bar; toggle skips that step while
     * it is null.
     */
    public MainActivity activity;
    public long expiryMillis = 0;
    public SetupFragment setupDialog;

    /**
     * Each time the page returns, canGoBack puts focus back on the grid at the remembered entry.
     */
    @Override 
    public final void onResume() {
        super.onResume();
        canGoBack();
    }

    /**
     * Returning true consumes the key. Only key-down events for Up and Down are handled, and every
     * other key passes through.
     */
    @Override 
    public final boolean handleKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        int keyCode = keyEvent.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // When nothing has focus, the first Up or Down only puts focus back on the grid.
            if (getActivity() != null && getActivity().getCurrentFocus() == null) {
                this.binding.recyclerView.requestFocus();
                return true;
            }
            // In the two-column grid, positions 0 and 1 form the top row, so Up is consumed there
            // and focus cannot leave the list upward.
            return this.focusIndex < 2;
        } else if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
            return false;
        } else {
            if (getActivity() != null && getActivity().getCurrentFocus() == null) {
                this.binding.recyclerView.requestFocus();
                return true;
            }
            // Down is consumed on the last two positions; with 25 entries that is focusIndex 23
            // and 24, since both are greater than 22.
            return this.focusIndex > this.items.size() - 3;
        }
    }

    @Override 
    public final void refreshContent() {
    }

    /**
     * Also called from onResume. It focuses the grid, scrolls smoothly to focusIndex and returns
     * true.
     */
    @Override 
    public final boolean canGoBack() {
        FragmentSettingsBinding fragmentSettingsBinding = this.binding;
        if (fragmentSettingsBinding == null) {
            return false;
        }
        fragmentSettingsBinding.recyclerView.requestFocus();
        this.binding.recyclerView.smoothScrollToPosition(this.focusIndex);
        return true;
    }

    /**
     * Re-reads the localized words, refreshes the version and device-identity text, and rebuilds
     * items. During onCreateView the adapter is still null, so only later calls push the new list
     * and focused position into it and redraw.
     */
    @Override 
    public final void reloadData() {
        this.wordModels = AppHelper.getWordModels(getContext());
        this.binding.versionText.setText("1.33 (38)");
        this.binding.deviceInfoText.setText(this.wordModels.getMac_address() + ": " + this.prefs.getMacAddress() + "\n" + this.wordModels.getDevice_key() + ": " + this.prefs.getDeviceKey());
        this.items = buildItems(this.wordModels);
        CatalogAdapter catalogAdapter = this.adapter;
        if (catalogAdapter != null) {
            int position = this.focusIndex;
            catalogAdapter.items = this.items;
            catalogAdapter.focusedPosition = position;
            catalogAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Also sets the title and pay-button text, so binding and appInfo must already exist. 24
     * entries always appear. Add playlist is added unless AppUtils.isAppOlderThan(appInfo), and
     * Update now only when AppUtils.isUpdateAvailable(appInfo), so the list holds 24 to 26 entries
     * and later positions shift with those two flags.
     */
    public final ArrayList buildItems(WordModels models) {
        this.binding.settingsTitle.setText(models.getSettings());
        this.binding.payButton.setText(models.getPay_with_google_pay() + "($" + this.appInfo.getPrice() + ")");
        ArrayList entries = new ArrayList();
        entries.add(new KeyCount(models.getChange_language(), R.drawable.ic_setting_language));
        entries.add(new KeyCount(models.getParent_control(), R.drawable.ic_setting_parental));
        entries.add(new KeyCount(models.getChange_playlist(), R.drawable.ic_setting_playlist));
        if (!AppUtils.isAppOlderThan(this.appInfo)) {
            entries.add(new KeyCount(models.getAdd_playlist(), R.drawable.ic_setting_playlist));
        }
        entries.add(new KeyCount(models.getLive_sort(), R.drawable.ic_setting_sort));
        entries.add(new KeyCount(models.getLive_stream_format(), R.drawable.ic_setting_format));
        entries.add(new KeyCount(models.getHide_live_category(), R.drawable.ic_setting_hide));
        entries.add(new KeyCount(models.getClear_history_channels(), R.drawable.ic_setting_history));
        entries.add(new KeyCount(models.getHide_vod_category(), R.drawable.ic_setting_hide));
        entries.add(new KeyCount(models.getClear_history_movies(), R.drawable.ic_setting_history));
        entries.add(new KeyCount(models.getHide_series_category(), R.drawable.ic_setting_hide));
        entries.add(new KeyCount(models.getClear_history_series(), R.drawable.ic_setting_history));
        // Each switch is labelled with the action a click performs: with HIDE_LIVE_KEY true it
        // reads Show live, otherwise Hide live. The defaults here, false for the hide keys and
        // true for the clock, must equal those passed to toggle, or label and flip disagree before
        // the key is first written.
        entries.add(new KeyCount(((SharedPreferences) this.prefs.store).getBoolean(HIDE_LIVE_KEY, false) ? models.getShow_live() : models.getHide_live(), R.drawable.ic_setting_hide));
        entries.add(new KeyCount(((SharedPreferences) this.prefs.store).getBoolean(HIDE_VOD_KEY, false) ? models.getShow_movies() : models.getHide_movies(), R.drawable.ic_setting_hide));
        entries.add(new KeyCount(((SharedPreferences) this.prefs.store).getBoolean(HIDE_SERIES_KEY, false) ? models.getShow_series() : models.getHide_series(), R.drawable.ic_setting_hide));
        entries.add(new KeyCount(((SharedPreferences) this.prefs.store).getBoolean(SHOW_CLOCK_KEY, true) ? models.getHide_clock() : models.getShow_clock(), R.drawable.ic_setting_clock));
        entries.add(new KeyCount(models.getHomeVod(), R.drawable.ic_setting_home));
        entries.add(new KeyCount(models.getHomeSeries(), R.drawable.ic_setting_home));
        if (AppUtils.isUpdateAvailable(this.appInfo)) {
            entries.add(new KeyCount(models.getUpdate_now(), R.drawable.ic_setting_update));
        }
        entries.add(new KeyCount(models.getAllow_protocol(), R.drawable.ic_setting_protocol));
        entries.add(new KeyCount(models.getExternal_player(), R.drawable.ic_setting_player));
        entries.add(new KeyCount(models.getAutomatic(), R.drawable.ic_setting_auto));
        entries.add(new KeyCount(models.getTime_format(), R.drawable.ic_setting_time));
        entries.add(new KeyCount(models.getSubtitle_settings(), R.drawable.ic_setting_subtitle));
        entries.add(new KeyCount(models.getSelect_device_type(), R.drawable.ic_setting_device));
        entries.add(new KeyCount(models.getRate_us(), R.drawable.ic_setting_rate));
        return entries;
    }

    /**
     * mode is 0 for channels, 1 for movies and 2 for series, as openEntry passes it.
     */
    public final void showClearHistoryDialog(int index) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
        Fragment existing = fragmentManager.findFragmentByTag("fragment_clear_history");
        // If a dialog is already attached under this tag, it is passed to
        // CommonHelpers.removeFragment and this call shows nothing, so a second click never adds a
        // second dialog under the same tag.
        if (existing != null) {
            CommonHelpers.removeFragment(transaction, existing, null, false);
            return;
        }
        Context context = getContext();
        ClearHistoryDialog dialog = new ClearHistoryDialog();
        dialog.context = context;
        dialog.mode = index;
        dialog.show(fragmentManager, "fragment_clear_history");
    }

    public final void showHideCategoryDialog(int index) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
        Fragment existing = fragmentManager.findFragmentByTag("fragment_hide_category");
        if (existing != null) {
            CommonHelpers.removeFragment(transaction, existing, null, false);
            return;
        }
        Context context = getContext();
        HideCategoryDialog dialog = new HideCategoryDialog();
        dialog.context = context;
        dialog.mode = index;
        // A SettingsItem with the same index is told when the dialog completes, and it reloads
        // that kind's category list from prefs.
        dialog.callback = new SettingsItem(this, index);
        dialog.show(fragmentManager, "fragment_hide_category");
    }

    /**
     * openEntry uses only indexes 1 and 2, from the Home VOD and Home series entries.
     */
    public final void showHomeCategoryDialog(int index) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
        Fragment existing = fragmentManager.findFragmentByTag("fragment_home_category");
        if (existing != null) {
            CommonHelpers.removeFragment(transaction, existing, null, false);
            return;
        }
        Context context = getContext();
        HomeCategoryDialog dialog = new HomeCategoryDialog();
        dialog.context = context;
        dialog.mode = index;
        dialog.callback = new SettingsItem(this, index);
        dialog.show(fragmentManager, "fragment_home_category");
    }

    /**
     * Builds a content URI through the FileProvider registered under the package name plus
     * ".provider", and opens the system installer with read permission on that URI.
     */
    public final void installApk(File file) {
        // A missing file only shows a toast and never reaches the installer.
        if (file == null || !file.exists()) {
            Toast.makeText(requireContext(), "APK file not found", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            Uri fileUri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".provider", file);
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // From Android 8 (O) on, an app without the install-unknown-apps grant is first sent
            // to that settings page for its own package, and installLauncher's callback retries
            // the install after RESULT_OK. The SDK check also keeps canRequestPackageInstalls, an
            // API 26 method, from running on older systems.
            if (sdkInt >= Build.VERSION_CODES.O && !requireContext().getPackageManager().canRequestPackageInstalls()) {
                Intent settingsIntent = new Intent(
                        "android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                        Uri.parse("package:" + requireContext().getPackageName()));
                this.installLauncher.launch(settingsIntent);
                return;
            }
            startActivity(intent);
        } catch (Exception e) {
            String errorMsg = "Failed to start APK installation: ";
            errorMsg += e.getMessage();
            Log.e("InstallAPK", errorMsg);
            Toast.makeText(requireContext(), "Failed to install APK", Toast.LENGTH_SHORT).show();
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }

    @Override 
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            // The page key from the arguments goes into the inherited searchQuery field.
            this.searchQuery = arguments.getString(MainActivity.PAGE_KEY);
        }
        // A MODE_PRIVATE store; appInfo is taken from it once here, and reloadData does not
        // refresh it.
        AppSettings appSettings = new AppSettings(getContext(), Context.MODE_PRIVATE);
        this.prefs = appSettings;
        this.appInfo = appSettings.getAppInfo();
        // Registered in onCreate because AndroidX accepts result launchers only before the
        // fragment moves past CREATED; type 2 marks the callback as the install-permission
        // handler.
        this.installLauncher = (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new OptionChangeListener(this, 2));
    }

    @Override 
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        int bindingConstant = FragmentSettingsBinding.NO_ID;
        FragmentSettingsBinding inflated = (FragmentSettingsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_settings, viewGroup, false, null);
        this.binding = inflated;
        inflated.settingsTitle.setText(this.wordModels.getSettings());
        this.binding.payButton.setOnClickListener(this);
        this.binding.secondaryButton.setOnClickListener(this);
        // Two columns, which the Up and Down edge rules in handleKeyEvent depend on.
        this.binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        // Fills items before any adapter exists, so the adapter created next is built from them.
        reloadData();
        CatalogAdapter adapter = new CatalogAdapter(this.items, this.wordModels.getUpdate_now(), new ItemClickHandler(5, this));
        this.adapter = adapter;
        this.binding.recyclerView.setAdapter(adapter);
        this.binding.recyclerView.scrollToPosition(this.focusIndex);
        this.binding.recyclerView.requestFocus();
        // Both buttons are made unfocusable and hidden, so D-pad focus cannot move from the grid
        // onto them.
        this.binding.payButton.setFocusable(false);
        this.binding.secondaryButton.setFocusable(false);
        this.binding.secondaryButton.setVisibility(View.GONE);
        this.binding.payButton.setVisibility(View.GONE);
        try {
            // A null parse result is thrown to reach the same catch, so every unparseable date
            // gives expiryMillis 0.
            Date date = dateFormat.parse(this.appInfo.getExpiredDate());
            if (date == null) {
                throw new Exception();
            }
            this.expiryMillis = date.getTime();
        } catch (Exception e) {
            this.expiryMillis = 0L;
        }
        // 604 800 000 ms is 7 days. The pay button stays hidden when is_trial is 2 or the expiry
        // is more than a week ahead; with expiryMillis 0 the difference is large and negative, so
        // only the trial test can match.
        if (this.appInfo.getIs_trial() == 2 || this.expiryMillis - new Date().getTime() > 604800000L) {
            this.binding.payButton.setVisibility(View.GONE);
        }
        return this.binding.getRoot();
    }

    @Override 
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * A settings entry was focused (clicked false: its position is kept for the D-pad rules) or
     * clicked (ItemClickHandler kind 5): each entry opens its dialog or flips its setting.
     */
    public final void openEntry(KeyCount item, int position, boolean clicked) {
        // Recorded before the clicked check, so plain focus moves also update the position the
        // D-pad rules use.
        this.focusIndex = position;
        if (!clicked) {
            return;
        }
        WordModels words = this.wordModels;
        String name = item.name;
        Context context = getContext();
        SharedPreferences store = (SharedPreferences) this.prefs.store;
        // Entries are told apart only by their localized label, and the first branch whose getter
        // returns an equal string handles the click.
        if (name.equals(words.getChange_language())) {
            ArrayList languages = AppUtils.getLanguages(context);
            if (languages.isEmpty()) {
                return;
            }
            int selected = 0;
            // The last language whose code equals the stored one is preselected; with no match,
            // index 0 is.
            for (int i = 0; i < languages.size(); i++) {
                if (((LanguageModel) languages.get(i)).getCode().equals(this.prefs.getLanguage())) {
                    selected = i;
                }
            }
            VolumeFragment dialog = new VolumeFragment();
            dialog.context = context;
            dialog.items = languages;
            dialog.selectedIndex = selected;
            dialog.listener = new DispatchCallback(this, 5, languages);
            showDialog(dialog, "fragment_language");
        } else if (name.equals(words.getParent_control())) {
            ParentControlFragment dialog = new ParentControlFragment();
            dialog.context = context;
            showDialog(dialog, "fragment_parent_control");
        } else if (name.equals(words.getChange_playlist())) {
            // the playlist screen closes on Back instead of leaving the app (its protected extra key)
            Intent intent = new Intent(context, PlaylistActivity.class);
            intent.putExtra(StringLookup.lookup("ScKit-bc87e4b6233d7706b26de866f1a396ee", "ScKit-ba2218efa6bcf940"), true);
            startActivity(intent);
        } else if (name.equals(words.getAdd_playlist())) {
            SetupFragment setup = new SetupFragment();
            setup.appContext = context;
            setup.listener = new DispatchWrapper(9, this);
            setup.selectedIndex = -1;
            this.setupDialog = setup;
            showDialog(setup, "fragment_setup");
        } else if (name.equals(words.getLive_sort())) {
            // Type 6 makes OptionChangeListener store the picked index as live_order.
            showOptions(AppHelper.getSortOptions(words), this.prefs.getLiveOrder(), name, 6);
        } else if (name.equals(words.getLive_stream_format())) {
            // A stored "m3u8" preselects index 1; any other value, including no value yet,
            // preselects TS at index 0.
            showOptions(options(R.string.settings_format_ts, R.string.settings_format_m3u8), "m3u8".equals(store.getString("live_stream_format", "")) ? 1 : 0, name, 1);
        } else if (name.equals(words.getHide_live_category())) {
            showHideCategoryDialog(0);
        } else if (name.equals(words.getHide_vod_category())) {
            showHideCategoryDialog(1);
        } else if (name.equals(words.getHide_series_category())) {
            showHideCategoryDialog(2);
        } else if (name.equals(words.getClear_history_channels())) {
            showClearHistoryDialog(0);
        } else if (name.equals(words.getClear_history_movies())) {
            showClearHistoryDialog(1);
        } else if (name.equals(words.getClear_history_series())) {
            showClearHistoryDialog(2);
        } else if (name.equals(words.getHide_live()) || name.equals(words.getShow_live())) {
            toggle(HIDE_LIVE_KEY, false);
        } else if (name.equals(words.getHide_movies()) || name.equals(words.getShow_movies())) {
            toggle(HIDE_VOD_KEY, false);
        } else if (name.equals(words.getHide_series()) || name.equals(words.getShow_series())) {
            toggle(HIDE_SERIES_KEY, false);
        } else if (name.equals(words.getHide_clock()) || name.equals(words.getShow_clock())) {
            toggle(SHOW_CLOCK_KEY, true);
        } else if (name.equals(words.getHomeVod())) {
            showHomeCategoryDialog(1);
        } else if (name.equals(words.getHomeSeries())) {
            showHomeCategoryDialog(2);
        } else if (name.equals(words.getUpdate_now())) {
            ApkUpdateFragment dialog = new ApkUpdateFragment();
            dialog.titleText = words.getUpdate_now();
            dialog.messageText = words.getNew_software_update_available();
            dialog.confirmText = words.getOk();
            dialog.cancelText = words.getCancel();
            dialog.updateController = new OptionChangeListener(this, 7);
            dialog.downloadEnabled = true;
            showDialog(dialog, "fragment_apk_update");
        } else if (name.equals(words.getAllow_protocol())) {
            ArrayList choices = new ArrayList();
            choices.add(words.getNo());
            choices.add(words.getStr_yes());
            // No at 0 and Yes at 1 match type 0, which stores which == 1.
            showOptions(choices, store.getBoolean("is_allow_protocol", false) ? 1 : 0, name, 0);
        } else if (name.equals(words.getExternal_player())) {
            ArrayList players = options(R.string.settings_player_vlc, R.string.settings_player_mx);
            // The app's own player is inserted first, so a stored 0 means it; stored values above
            // 2 are capped so the preselection stays inside the three-item list.
            players.add(0, words.getAppGeneralPlayer());
            showOptions(players, Math.min(store.getInt("external_player", 0), 2), name, 8);
        } else if (name.equals(words.getAutomatic())) {
            // Four choices, so the value from getCacheHours is capped at 3, the last index.
            showOptions(options(R.string.settings_update_0, R.string.settings_update_1, R.string.settings_update_2, R.string.settings_update_3), Math.min(this.prefs.getCacheHours(), 3), name, 5);
        } else if (name.equals(words.getTime_format())) {
            // A stored 0 preselects the first label and any other value the second.
            showOptions(options(R.string.settings_time_12, R.string.settings_time_24), store.getInt("time_format", 0) == 0 ? 0 : 1, name, 3);
        } else if (name.equals(words.getSubtitle_settings())) {
            SubtitleSettingsFragment dialog = new SubtitleSettingsFragment();
            dialog.appContext = context;
            showDialog(dialog, "fragment_subtitle_setting");
        } else if (name.equals(words.getSelect_device_type())) {
            // The preselection follows AppHelper.isTvDevice, not the device type stored by type 4.
            showOptions(options(R.string.settings_device_tv, R.string.settings_device_mobile), AppHelper.isTvDevice(context) ? 0 : 1, name, 4);
        } else if (name.equals(words.getRate_us())) {
            try {
                // Tries the store app's market URI first; if no activity handles it, the https
                // store page is opened instead.
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + context.getPackageName())));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
            }
        }
    }

    /** Flips a shown/hidden setting (MainActivity's menu and bottom bar read it). */
    public final void toggle(String key, boolean defaultValue) {
        // defaultValue must equal the one buildItems reads for the same key. For example, an unset
        // SHOW_CLOCK_KEY reads as true, so the first click stores false and the rebuilt label
        // becomes Show clock.
        SharedPreferences store = (SharedPreferences) this.prefs.store;
        boolean value = !store.getBoolean(key, defaultValue);
        store.edit().putBoolean(key, value).apply();
        if (this.activity != null) {
            this.activity.buildMenuItems();
            this.activity.updateBottomBarVisibility();
        }
        // Rebuilding the entries swaps the label to the opposite action.
        reloadData();
    }

    /**
     * Resolves each string resource in the order given; a label's position in the list is the
     * which that OptionChangeListener receives.
     */
    public final ArrayList options(int... labels) {
        ArrayList list = new ArrayList();
        for (int label : labels) {
            list.add(getString(label));
        }
        return list;
    }

    /**
     * type is the OptionChangeListener code that decides which preference the picked index is
     * written to.
     */
    public final void showOptions(ArrayList options, int selected, String title, int type) {
        showDialog(ListDialogFragment.newInstance(getContext(), options, selected, title, new OptionChangeListener(this, type)), "fragment_options");
    }

    /**
     * Follows the same single-instance rule as the category dialogs. All option lists share the
     * tag "fragment_options", so while one list is attached a second click removes it and shows
     * nothing.
     */
    public final void showDialog(DialogFragment dialog, String tag) {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment existing = fragmentManager.findFragmentByTag(tag);
        if (existing != null) {
            CommonHelpers.removeFragment(FragmentUtils.beginTransaction(fragmentManager, fragmentManager), existing, null, false);
            return;
        }
        dialog.show(fragmentManager, tag);
    }
}
