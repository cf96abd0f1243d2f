/*
 * Shows the saved playlists in a three-column grid alongside device identity, activation status
 * and pay, reload and website controls, and lets the user open a per-item setup dialog, delete the
 * selected item, pay or exit. onCreate fills the list from the inherited appInfo and builds the
 * adapter, and onAppInfoLoaded later replaces the list and re-runs updateTrialStatus. The list and
 * focusedIndex are shared with dispatchKeyEvent, which uses them to move D-pad focus between the
 * grid and the buttons. requestPayment and onPaymentResponse form a loop bounded by retryCount,
 * and onLoadResult branches into saving state and navigating, or into an error dialog.
 */
package ixbeza.player4k.pages.playlist;

import ixbeza.player4k.R;
import app.player.ui.ConfirmDialogFragment;
import app.player.ui.FragmentUtils;
import app.player.ui.ItemClickHandler;
import app.player.ui.NoConnectionFragment;
import app.player.ui.ResultCallback;
import app.player.ui.SetupFragment;

import tasks.ControlsHideTask;

import callbacks.ActionCallback;
import callbacks.ButtonListener;

import billing.RequestHandle;

import crypto.CryptoUtils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.datepicker.CommonHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import ixbeza.player4k.app.MyApp;
import ixbeza.player4k.base.BaseActivity;
import ixbeza.player4k.base.ScKitConfig;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.base.helper.BillingManager;
import ixbeza.player4k.base.view.LiveVerticalGridView;
import ixbeza.player4k.models.AppInfoModel;
import ixbeza.player4k.models.DataRequestBody;
import ixbeza.player4k.pages.MainActivity;
import ixbeza.player4k.pages.SplashActivity;

import app.tv.catalog.PlaylistAdapter;

import app.util.AppUtils;

import api.PaymentService;

import secure.strings.kit.runtime.util.lookup.StringLookup;

public class PlaylistActivity extends BaseActivity {

    /* KEY METHODS EXPLAINED:
     * 1. onLoadResult(boolean) - Opens MainActivity when the playlist check passes, otherwise shows an error dialog
     * 2. onAppInfoLoaded(AppInfoModel) - Called when app info updated (shows device/trial details)
     * 3. dispatchKeyEvent(KeyEvent) - Handles D-pad navigation & back button behavior
     * 4. deleteSelectedUrl() - Removes selected item from list and saves the change
     */
    public static final int DEFAULT_POSITION = 0;
    /**
     * The pattern used to parse appInfo's expiry date in updateTrialStatus; a parse failure there
     * leaves expiryMillis at 0.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat(StringLookup.lookup("ScKit-5d9ca5e6cb307f5bc952d935f0e1f4fc", "ScKit-361c580f186fe95e"));
    /**
     * Expiry time in epoch milliseconds. A value of 0, from a missing or unparsable date, makes
     * the remaining time negative, so the status shows as expired unless is_trial is 2.
     */
    public long expiryMillis = 0;
    public LiveVerticalGridView playlistGrid;
    public TextView deviceIdText, statusText, trialDescText, scanCodeText, enjoyText, websiteLinkText;
    public TextView macLabel, deviceKeyLabel, deviceKeyText, versionText, noteTitleText, noteContentText, manageText;
    public ImageView logoImage;
    public Button payButton, reloadButton, websiteButton;
    public GifImageView loadingGif;
    public BillingManager paymentManager;
    public SetupFragment pendingDialog;
    /**
     * After onAppInfoLoaded or deleteSelectedUrl, this same list object is also the adapter's
     * items, so edits to it are seen by the adapter. onCreate gives the adapter a copy instead.
     */
    public List playlists = new ArrayList<>();
    /**
     * The index written to preferences in proceedToMainActivity; here it is only set from the
     * restored focusedIndex in onCreate.
     */
    public int savedPosition = 0;
    public PlaylistAdapter playlistAdapter;
    /**
     * Read by dispatchKeyEvent as a grid position: with three columns, an index where index % 3 ==
     * 2 is in the right-hand column, and an index equal to playlists.size() counts as one past the
     * last playlist.
     */
    public int focusedIndex = 0;
    /**
     * The item deleteSelectedUrl removes; while it is null, a delete does nothing.
     */
    public AppInfoModel.UrlModel selectedUrl = null;
    /**
     * Set from an intent extra in onCreate. When true, Back finishes the activity at once instead
     * of toggling the exit confirmation.
     */
    public boolean finishOnBack = false;
    /**
     * Incremented on each requestPayment call. onPaymentResponse retries only while it is below 3,
     * so a first call plus two retries makes three requests: 0→1, 1<3→2, 2<3→3, then 3<3 stops.
     */
    public int retryCount = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // appInfo and appSettings are inherited fields. When appInfo is null here, playlists keeps
        // its empty list and the focus index stays 0.
        super.onCreate(savedInstanceState);
        AppUtils.setupFullscreenWindow(this);
        setContentView(R.layout.activity_playlist);
        AppInfoModel model = appInfo;
        if (model != null) {
            playlists = model.getResult();
            focusedIndex = AppHelper.getSelectedPlaylistIndex(this);
            savedPosition = focusedIndex;  // Restore saved playlist position
        }

        // Initialize all UI components
        strings = AppHelper.getWordModels(this);
        playlistGrid = findViewById(R.id.grid_playlists);
        deviceIdText = findViewById(R.id.txt_device_id);
        statusText = findViewById(R.id.txt_status);
        trialDescText = findViewById(R.id.txt_trial_description);
        scanCodeText = findViewById(R.id.txt_scan_code);
        reloadButton = findViewById(R.id.btn_reload);
        deviceKeyLabel = findViewById(R.id.txt_device_key_label);
        enjoyText = findViewById(R.id.txt_description);
        macLabel = findViewById(R.id.txt_mac_label);
        deviceKeyText = findViewById(R.id.txt_device_key);
        versionText = findViewById(R.id.txt_version);
        noteTitleText = findViewById(R.id.txt_note_title);
        noteContentText = findViewById(R.id.txt_note_content);
        manageText = findViewById(R.id.txt_manage);
        websiteButton = findViewById(R.id.btn_website);
        logoImage = findViewById(R.id.img_logo);
        websiteLinkText = findViewById(R.id.txt_website_link);
        ((TextView) findViewById(R.id.txt_playlists_title)).setText(strings.getPlaylists());
        loadingGif = findViewById(R.id.loading_gif);
        payButton = findViewById(R.id.btn_pay);
        payButton.setText(strings.getPay_with_google_pay());
        // This is the same view as reloadButton. The integer given to ButtonListener selects the
        // action: 1 is bound to reload, 2 to the website button, 3 and 4 to the two action icons,
        // and 0 to pay.
        Button button = findViewById(R.id.btn_reload);
        button.setText(strings.getReload());
        button.setOnClickListener(new ButtonListener(this, 1));
        websiteButton.setOnClickListener(new ButtonListener(this, 2));
        // Both branches lay the grid out in three columns, which dispatchKeyEvent's % 3 arithmetic
        // relies on. The TV grid also keeps focus across layouts for D-pad use.
        if (AppHelper.isTvDevice(this)) {
            playlistGrid.setNumColumns(3);
            playlistGrid.setLoop(false);
            playlistGrid.setPreserveFocusAfterLayout(true);
            logoImage.setVisibility(View.VISIBLE);
            websiteButton.setVisibility(View.GONE);
            scanCodeText.setVisibility(View.VISIBLE);
        } else {
            playlistGrid.setLayoutManager(new GridLayoutManager(this, 3));
            logoImage.setVisibility(View.GONE);
            websiteButton.setVisibility(View.VISIBLE);
            scanCodeText.setVisibility(View.GONE);
        }
        websiteButton.setText(strings.getOpen_website());
        strings.getAppDescription();
        noteTitleText.setText(appInfo.getNoteTitle());
        strings.getAppGeneralPlayer();
        noteContentText.setText(appInfo.getNoteContent());
        websiteLinkText.setText(appInfo.getWebSite_link());
        manageText.setText(strings.getTo_add_manage());
        macLabel.setText(strings.getMac_address());
        // The stored values are shown only when both MAC and device key are non-empty. Otherwise
        // loadAppInfo fetches them, and onAppInfoLoaded fills both fields when the result arrives.
        if (appSettings.getMacAddress() != null && !appSettings.getMacAddress().isEmpty() && appSettings.getDeviceKey() != null && !appSettings.getDeviceKey().isEmpty()) {
            deviceIdText.setText(appSettings.getMacAddress());
            deviceKeyText.setText(appSettings.getDeviceKey());
        } else {
            loadAppInfo();
        }
        scanCodeText.setText(strings.getScan_code());
        deviceKeyLabel.setText(strings.getDevice_key());
        MyApp.clearCache();
        ((MyApp) getApplicationContext()).loadConfig();
        String versionPrefix = StringLookup.lookup("ScKit-55a047d493e15eb3fbea77b75e74da13", "ScKit-ba2218efa6bcf940");
        versionText.setText(new StringBuilder(versionPrefix).append(MyApp.versionName).toString());
        // The same isAppOlderThan check also makes the adapter read-only below, so both the manage
        // section and item editing depend on it.
        if (AppUtils.isAppOlderThan(appInfo)) {
            findViewById(R.id.layout_manage_playlists).setVisibility(View.GONE);
        }
        findViewById(R.id.img_playlist_action3).setOnClickListener(new ButtonListener(this, 3));
        findViewById(R.id.img_playlist_action4).setOnClickListener(new ButtonListener(this, 4));
        finishOnBack = getIntent().getBooleanExtra(StringLookup.lookup("ScKit-bc87e4b6233d7706b26de866f1a396ee", "ScKit-ba2218efa6bcf940"), false);
        // The reload flag is cleared both on this instance and through the static setter.
        reloadRequired = false;
        BaseActivity.setReloadRequired(false);
        // Guards against a null result from appInfo, since playlists.size() and the adapter's list
        // copy below need a list.
        if (playlists == null) {
            playlists = new ArrayList<>();
        }
        // Runs after the views are bound and playlists is set, because it writes statusText,
        // payButton and trialDescText.
        updateTrialStatus();

        // Build the playlist grid adapter
        List list = playlists;
        String addLabel = strings.getAdd_playlist();
        int position = savedPosition;
        boolean readOnly = AppUtils.isAppOlderThan(appInfo);
        ItemClickHandler clickHandler = new ItemClickHandler(4, this);
        PlaylistAdapter adapter = new PlaylistAdapter();
        adapter.selectedPosition = -1;
        // The adapter gets a copy here, so changes to playlists are not shown until items is
        // reassigned, as onAppInfoLoaded and deleteSelectedUrl do.
        adapter.items = new ArrayList<>(list);
        adapter.clickListener = clickHandler;
        adapter.selectedPosition = position;
        adapter.readOnly = readOnly;
        adapter.addLabel = addLabel;
        playlistAdapter = adapter;
        playlistGrid.setAdapter(adapter);
        // Posted so it runs after the grid's first layout. dispatchKeyEvent posts the same task,
        // code 4, when focus leaves the reload button toward the grid.
        playlistGrid.post(new ControlsHideTask(4, this));
        // The billing client created here is disconnected in onDestroy.
        paymentManager = new BillingManager(this, new ActionCallback(this));
        payButton.setOnClickListener(new ButtonListener(this, 0));
    }

    /* CALLED BY: Activity lifecycle - clean up resources
     * PURPOSE: Clean up billing manager connection when activity destroyed
     * TRIGGERED: When activity is finishing or being destroyed
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when the activity is destroyed before onCreate reached the BillingManager
        // assignment.
        BillingManager manager = paymentManager;
        if (manager != null) {
            RequestHandle client = (RequestHandle) manager.client;
            // Disconnects only a connected client.
            if (client != null && client.isConnected()) {
                ((RequestHandle) manager.client).disconnect();
            }
        }
    }

    /* CALLED BY: onLoadResult(true)
     * PURPOSE: Saves the check time and the selected playlist, then opens MainActivity
     */
    private void proceedToMainActivity() {
        loadingGif.setVisibility(View.GONE);
        // Stored in seconds, not milliseconds: for example 12,345 ms becomes 12.
        long lastCheckAt = System.currentTimeMillis() / 1000L;
        // Two separate editors are applied. Both writes reach the in-memory preferences before
        // MainActivity starts, because apply updates memory at once and writes to disk later.
        SharedPreferences.Editor editor = ((SharedPreferences) appSettings.store).edit();
        editor.putLong(SplashActivity.LAST_SYNC_KEY, lastCheckAt);
        editor.apply();
        SharedPreferences.Editor positionEditor = ((SharedPreferences) appSettings.store).edit();
        positionEditor.putInt(StringLookup.lookup("ScKit-018e68a4c521e40826b685ea1ae99e8adbfb42c2eb37dfa5ff7c249a701dce1a", "ScKit-361c580f186fe95e"), savedPosition);  // Save selected playlist index
        positionEditor.apply();
        Intent intent = new Intent(this, MainActivity.class);  // Navigate to MainActivity, clearing the back stack
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();  // Close PlaylistActivity so user can't go back to it
    }

    /* CALLED BY: onLoadResult(false) - when playlist validation fails
     * PURPOSE: Show error dialog when playlist URL validation fails
     */
    private void displayError() {
        loadingGif.setVisibility(View.GONE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String tag = StringLookup.lookup("ScKit-92ffb532c1d9b5755ec17bd0c44a11cc4d308d3dda8dc80fa93b4d582db03971", "ScKit-361c580f186fe95e");
        // Acts as a toggle. If an error dialog with this tag is already present, a second failure
        // removes it and returns without showing a new one.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            CommonHelpers.removeFragment(transaction, fragment, null, true);
            return;
        }
        String description = strings.getPlaylist_is_not_working();
        NoConnectionFragment newFragment = new NoConnectionFragment();
        newFragment.context = this;
        newFragment.detail = description;
        // Type 5 selects how ResultCallback reacts when the error dialog reports back to this
        // activity.
        int callbackType = 5;
        ResultCallback callback = new ResultCallback(callbackType, this);
        newFragment.callback = callback;
        newFragment.show(fragmentManager, tag);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Only key-down events are routed by the switch; key-up and other actions go straight to
        // the default dispatch.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT: // DPAD_LEFT - Move focus from pay button to reload, or from reload back to the grid
                    if (payButton.hasFocus()) {
                        reloadButton.requestFocus();
                        return true;
                    }
                    if (reloadButton.hasFocus()) {
                        // Reload becomes non-focusable before focus goes back to the grid.
                        // DPAD_RIGHT and DPAD_DOWN make it focusable again before requesting focus
                        // on it.
                        reloadButton.setFocusable(false);
                        playlistGrid.post(new ControlsHideTask(4, this));
                        return true;
                    }
                    break; // Let default handling if needed
                case KeyEvent.KEYCODE_DPAD_UP: // DPAD_UP - Move focus from reload button back to the grid
                    if (reloadButton.hasFocus()) {
                        reloadButton.setFocusable(false);
                        playlistGrid.post(new ControlsHideTask(4, this));
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT: // DPAD_RIGHT - Focus on pay button or reload button
                    if (reloadButton.hasFocus() && payButton.getVisibility() == View.VISIBLE) {
                        payButton.setFocusable(true);
                        payButton.requestFocus();
                        return true;
                    }
                    int listSize = playlists.size();

                    // Right-column example: focusedIndex 5 gives 5 % 3 = 2, so focus jumps to
                    // reload. With 4 playlists, index 4 (equal to size) jumps as well; index 3
                    // falls through to default handling.
                    if (focusedIndex % 3 == 2 || focusedIndex == listSize) {
                        reloadButton.setFocusable(true);
                        reloadButton.requestFocus();
                        return true;
                    }
                    break; // Let default handling do its job

                case KeyEvent.KEYCODE_DPAD_DOWN: // DPAD_DOWN - Move to reload button at end of list
                    // Last-row test: with 7 playlists the threshold is 4, so index 5 or 6 jumps to
                    // reload and index 4 does not. With fewer than 3 playlists the threshold is
                    // negative, so index 0 already jumps.
                    if (focusedIndex > playlists.size() - 3) {
                        reloadButton.setFocusable(true);
                        reloadButton.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_BACK: // BACK BUTTON
                    // Back is consumed and toggles the exit confirmation: it removes the dialog if
                    // shown, otherwise it shows a new one whose answer goes to ActionCallback.
                    if (!finishOnBack) {
                        FragmentManager fm = getSupportFragmentManager();
                        FragmentTransaction transaction = FragmentUtils.beginTransaction(fm, fm);
                        String tag = StringLookup.lookup("ScKit-48022f07f8d8786f2f91595874a80818", "ScKit-64fd4e2635a10f62");
                        Fragment dialog = fm.findFragmentByTag(tag);
                        if (dialog != null) {
                            CommonHelpers.removeFragment(transaction, dialog, null, false);
                        } else {
                            ConfirmDialogFragment confirmDialog = ConfirmDialogFragment.newInstance(strings.getExit(), strings.getExit_description(), strings.getStr_yes(), strings.getNo());
                            confirmDialog.callback = new ActionCallback(this);
                            confirmDialog.show(fm, tag);
                        }
                        return true;
                    } else {
                        // finish() is called, then the event still falls through to the default
                        // dispatch.
                        finish();
                    }
                    break;
            }
        }
        return super.dispatchKeyEvent(keyEvent);
    }


    @Override
    public final void onAppInfoLoaded(AppInfoModel appInfoModel) {
        // The loading indicator is hidden even when the model is null. In that case appInfo
        // becomes null and nothing else changes.
        hideLoading();
        appInfo = appInfoModel;
        if (appInfo != null) {
            List list = appInfo.getResult();
            this.playlists = list;
            if (list == null) {
                this.playlists = new ArrayList<>();
            }

            deviceIdText.setText(appSettings.getMacAddress());
            deviceKeyText.setText(appSettings.getDeviceKey());
            updateTrialStatus();
            // The adapter now shares the playlists object instead of holding a copy, and refresh
            // redraws it.
            playlistAdapter.items = playlists;
            playlistAdapter.refresh();
        }
    }

    @Override
    public final void hideLoading() {
        loadingGif.setVisibility(View.GONE);  // Hide loading GIF to show main content
    }

    @Override
    public final void showLoading() {
        loadingGif.setVisibility(View.VISIBLE);  // Display loading GIF while fetching data
    }

    @Override
    public final void onEmptyResult() {
    }

    /* CALLED BY: after a payment request
     * PURPOSE: Marks the app as paid when the server confirms, otherwise retries up to three times
     */
    @Override
    public final void onPaymentResponse(DataRequestBody responseData) {
        // The key read from the decoded JSON reply.
        String resultKey = StringLookup.lookup("ScKit-f5ef089a2f9e1af4d3de36375b45835c", "ScKit-361c580f186fe95e");
        try {
            // A null data field skips decoding and throws nothing, so no retry is made for it.
            if (responseData.getData() != null) {
                String decoded = CryptoUtils.decode(responseData.getData());
                try {
                    JSONObject json = new JSONObject(decoded);
                    // The result value is compared case-insensitively against an expected
                    // looked-up value. Any other value or a missing key is sent to the retry path.
                    if (json.has(resultKey) && json.getString(resultKey).equalsIgnoreCase(StringLookup.lookup("ScKit-f621a0c6b5248757da7bc2ad21ad5fc0", "ScKit-361c580f186fe95e"))) {
                        // is_trial 2 is the value updateTrialStatus treats as paid, so status
                        // shows activated regardless of expiry.
                        appInfo.setIs_trial(2);  // Mark as activated
                        appInfo.setIs_google_pay(true);  // Mark as payment completed
                        SharedPreferences.Editor editor = ((SharedPreferences) appSettings.store).edit();
                        editor.putBoolean(StringLookup.lookup("ScKit-4e1cfc8e59a0a9615bec19ccfa875926", "ScKit-361c580f186fe95e"), true);
                        editor.apply();
                        // Persisting the updated model keeps the paid state for later launches,
                        // alongside the preference flag written just above.
                        appSettings.storeAppInfo(appInfo);
                        payButton.setVisibility(View.GONE);  // Hide pay button after successful payment
                        // Re-runs updateTrialStatus and refreshes the grid with the updated model.
                        onAppInfoLoaded(appInfo);  // Refresh UI with updated payment status
                        return;
                    } else {
                        // Throwing sends an unexpected result, like a JSON parse error or a decode
                        // failure, to the outer catch, where a retry may be made.
                        throw new RuntimeException(new Exception());
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(new Exception());
                }
            }
        } catch (Exception e) {
            // Retries while fewer than three requests have been sent; see retryCount for the
            // trace.
            if (retryCount < 3) requestPayment();  // Retry payment (max 3 attempts)
        }
    }

    /**
     * Removes selectedUrl from the shared list, refreshes the adapter, then saves the model
     * through both appSettings and AppUtils before loadAppInfo reloads it, which ends in
     * onAppInfoLoaded. Any exception is swallowed, so the steps after a failing one are skipped
     * without notice.
     */
    public final void deleteSelectedUrl() {
        try {
            AppInfoModel.UrlModel model = selectedUrl;
            if (model != null) {
                // List.remove(Object) drops only the first equal element. If none is equal, the
                // list is unchanged but it is still saved and reloaded.
                playlists.remove(model);
                playlistAdapter.items = playlists;
                playlistAdapter.refresh();
                appInfo.setResult(playlists);
                appSettings.storeAppInfo(appInfo);
                AppUtils.saveAppInfo(appInfo, this);
                loadAppInfo();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends a payment request whose body is built from the base64 Android ID, the price and the
     * MAC. It also passes six hash strings derived from the Android ID, rawData and the current
     * time, each with every match of stripPattern removed.
     */
    public final void requestPayment() {
        String rawData = appSettings.getMacAddress() + StringLookup.lookup("ScKit-94dff999b54083a6b5e4ce734a640316", "ScKit-361c580f186fe95e") + MyApp.versionName;
        long currentTime = System.currentTimeMillis();
        // Concatenation runs left to right, but 2L * currentTime is multiplied first. For example,
        // ID "a" with currentTime 5 hashes "a510".
        String firstHash = CryptoUtils.hash(AppUtils.getAndroidId(this) + currentTime + 2L * currentTime);
        String stripPattern = StringLookup.lookup("ScKit-dd89d1a255ff51cb5b8283594a5276d3", "ScKit-f97b2e79a5e9ab90");
        // replaceAll treats stripPattern as a regular expression and deletes every match.
        String first = firstHash.replaceAll(stripPattern, "");
        String androidId = AppUtils.getAndroidId(this);
        String separator = StringLookup.lookup("ScKit-5b443b5e025653c9fee7fdeeb6c04550", "ScKit-f97b2e79a5e9ab90");
        String secondHashOption1 = CryptoUtils.hash(androidId + separator + rawData).replaceAll(stripPattern, "");
        String secondHashOption2 = CryptoUtils.hash(AppUtils.getAndroidId(this) + separator + rawData + StringLookup.lookup("ScKit-f2e0c705524c01c326240bb69f6170f7", "ScKit-f97b2e79a5e9ab90") + currentTime).replaceAll(stripPattern, "");
        String thirdHashOption1 = CryptoUtils.hash(AppUtils.getAndroidId(this) + currentTime).replaceAll(stripPattern, "");
        String thirdHashOption2 = CryptoUtils.hash(AppUtils.getAndroidId(this)).replaceAll(stripPattern, "");
        String fourthHash = CryptoUtils.hashAlt(AppUtils.getAndroidId(this)).replaceAll(stripPattern, "");
        String encodedMacAddress = CryptoUtils.buildPaymentRequest(AppUtils.getAndroidIdBase64(this), appInfo.getPrice(), appSettings.getMacAddress());
        DataRequestBody requestBody = new DataRequestBody(encodedMacAddress);
        String apiKey = ScKitConfig.encryptKey;
        String paymentServerUrl = appInfo.getPay().getPath();
        // String.replace is literal: every occurrence of the looked-up token in
        // ScKitConfig.encryptKey is replaced with the pay path. The result is passed to
        // sendRequest.
        String finalApiKey = apiKey.replace(StringLookup.lookup("ScNct-356tx15qbdklf60o75r83uki32s71327", "ScKit-f97b2e79a5e9ab90"), paymentServerUrl);
        PaymentService.sendRequest(this, 4000, requestBody, finalApiKey, first, secondHashOption1, secondHashOption2, thirdHashOption1, thirdHashOption2, fourthHash);
        // Counted after the send call, so the first request sets retryCount to 1.
        retryCount++;
    }

    /* CALLED BY: onCreate(), onAppInfoLoaded()
     * PURPOSE: Shows activation or trial status and the pay button based on the expiry date
     */
    public final void updateTrialStatus() {
        try {
            // A null date, a malformed date or a null appInfo all throw here and set expiryMillis
            // to 0. The null check below comes after this step.
            long expiryMillis = dateFormat.parse(appInfo.getExpiredDate()).getTime();
            this.expiryMillis = expiryMillis;
        } catch (Exception e) {
            this.expiryMillis = 0;
        }
        if (appInfo != null) {

            boolean paymentDone = appInfo.getIs_trial() == 2;
            long timeRemaining = this.expiryMillis - new Date().getTime();
            // 604800000 ms is 7 × 24 × 3600 × 1000, which is seven days. With 10 days left the
            // status reads activated and pay is hidden; with 3 days left it reads trial and the
            // pay rule below applies.
            if (paymentDone || timeRemaining > 604800000L) {
                statusText.setText(strings.getMac_activated());
                payButton.setVisibility(View.GONE);
                enjoyText.setText(strings.getEnjoy_tv());
                trialDescText.setVisibility(View.GONE);
            } else {
                if (timeRemaining > 0) {  // Trial active
                    statusText.setText(strings.getTv_is_trial());
                    trialDescText.setText(strings.getStr_trial_description());
                    trialDescText.setVisibility(View.VISIBLE);
                } else {  // Trial expired
                    statusText.setText(strings.getTv_mac_expired());
                    trialDescText.setVisibility(View.GONE);
                }

                // Pay is shown only when a pay configuration exists and is enabled, and this
                // applies both in the trial case and in the expired case.
                payButton.setVisibility(appInfo.getPay() == null || !appInfo.getPay().isEnabled() ? View.GONE : View.VISIBLE);
            }
        }
        // Runs after the branch above and even when appInfo is null, so on an Amazon device the
        // pay button is hidden in every case.
        if (AppUtils.isAmazonDevice()) {
            payButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onLoadResult(boolean isValid) {
        // true saves state and opens MainActivity; false shows, or toggles off, the error dialog.
        if (isValid) {
            proceedToMainActivity();
        } else {
            displayError();
        }
    }

    /* PURPOSE: Shows the setup dialog for the given playlist item, unless it is already shown
     */
    public final void showPlaylistDialog(int index) {
        // Acts as a toggle. If a setup dialog with this tag exists, it is removed. Otherwise a new
        // SetupFragment is created for the given index, kept in pendingDialog and shown, with its
        // results going to ActionCallback.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = FragmentUtils.beginTransaction(fm, fm);
        String tag = StringLookup.lookup("ScKit-4ac1ff6709ceda5655f1a4019709b837", "ScKit-f97b2e79a5e9ab90");
        Fragment dialog = fm.findFragmentByTag(tag);
        if (dialog != null) {
            CommonHelpers.removeFragment(transaction, dialog, null, false);
        } else {
            ActionCallback callback = new ActionCallback(this);
            SetupFragment setup = new SetupFragment();
            setup.appContext = this;
            setup.listener = callback;
            setup.selectedIndex = index;
            pendingDialog = setup;
            setup.show(fm, tag);
        }
    }
}
