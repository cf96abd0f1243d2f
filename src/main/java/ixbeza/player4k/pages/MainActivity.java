/*
 * Runs the main screen: one page fragment at a time in the main container, and a side menu shown
 * through two adapters, a grid holding every entry and a list holding all but the last three. A
 * menu selection comes in through onMenuItemChecked, which sets currentPage and calls
 * showCurrentPage. showCurrentPage reuses the fragment already tagged with that page or builds a
 * new one, then replaces the container and pushes a back-stack entry named after the page.
 * dispatchKeyEvent uses isMenuVisible and the three focus-lock flags to decide whether a D-pad key
 * is swallowed, toggles the menu, or goes on to default handling. onCreate builds the views and
 * adapters, shows the home page and posts a JSON request, and onAppInfoLoaded checks the account
 * expiry date before opening a playlist, exiting, or showing a message.
 */
package ixbeza.player4k.pages;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import app.ui.browse.DetailFragment;

import callback.ResponseCallback;

import app.player.ui.AccountInfoFragment;
import app.player.ui.ConfirmDialogFragment;
import app.player.ui.FragmentUtils;
import app.player.ui.ItemClickHandler;
import app.player.ui.ResultCallback;


import app.livetv.ui.ChannelGridFragment;
import app.livetv.ui.ChannelListFragment;
import app.livetv.ui.LivePlayerFragment;


import app.movie.player.MovieListFragment;

import okhttp3.OkHttpClient;

import app.livetv.search.LiveSearchFragment;

import app.settings.SettingsFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;


import app.util.AppUtils;

import ixbeza.player4k.R;
import ixbeza.player4k.app.MyApp;
import ixbeza.player4k.base.BaseActivity;
import ixbeza.player4k.base.BaseFragment;
import ixbeza.player4k.base.Marker;
import ixbeza.player4k.base.ScKitConfig;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.base.view.LiveVerticalGridView;
import ixbeza.player4k.models.AppInfoModel;
import ixbeza.player4k.models.DataRequestBody;
import ixbeza.player4k.models.WordModels;
import ixbeza.player4k.pages.catchup.CatchUpFragment;
import ixbeza.player4k.pages.playlist.PlaylistActivity;
import ixbeza.player4k.pages.series.SeriesListFragment;

import secure.strings.kit.runtime.util.lookup.StringLookup;

/**
 * All fields are public, and the click handlers, listeners, callbacks and page fragments created
 * here are each handed this instance.
 */
public class MainActivity extends BaseActivity implements Marker {

    public static final int INITIAL_INDEX = 0;

    // The page tags (the menu entries' hidden tags) and the page fragments' argument keys; every site
    // that names a page or reads an argument uses these.
    public static final String SEARCH_PAGE = StringLookup.lookup("ScKit-c31c63f5e52878b611a17de06d52676a", "ScKit-80bee546637c070f");
    public static final String HOME_PAGE = StringLookup.lookup("ScKit-a580d220e595b91b60011f5323348042", "ScKit-80bee546637c070f");
    public static final String LIVE_TV_PAGE = StringLookup.lookup("ScKit-78f11cbeedbf5314d7e2e635ffba64cf", "ScKit-80bee546637c070f");
    public static final String CATCH_UP_PAGE = StringLookup.lookup("ScKit-2a2a3cb11c3fdd3abc98b22e5804bdb8", "ScKit-80bee546637c070f");
    public static final String FILMS_PAGE = StringLookup.lookup("ScKit-b74e2e0b256653bd01f31bbf89a6886a", "ScKit-80bee546637c070f");
    public static final String SERIES_PAGE = StringLookup.lookup("ScKit-a27c30fe32fdab0e22f68ddd8482cee6", "ScKit-80bee546637c070f");
    public static final String RELOAD_PAGE = StringLookup.lookup("ScKit-d0ec87c8710b7b2ebd6267192acfc7af", "ScKit-80bee546637c070f");
    public static final String ACCOUNT_PAGE = StringLookup.lookup("ScKit-7e9314fe66577e69fe670b2de3f5af61", "ScKit-80bee546637c070f");
    public static final String SETTINGS_PAGE = StringLookup.lookup("ScKit-e723f43b0fa0d725f4e79a66b985aa72", "ScKit-80bee546637c070f");
    public static final String EXIT_PAGE = StringLookup.lookup("ScKit-e7f0972a2bebffc1c5a01c1d39714ab2", "ScKit-80bee546637c070f");
    public static final String PAGE_KEY = StringLookup.lookup("ScKit-f403772568cbbb4b9c6666eda11a0920", "ScKit-71f434f49d6df3d9");
    /**
     * showCurrentPage puts this key only into the search page's arguments, and always with an
     * empty string.
     */
    public static final String SEARCH_KEY = StringLookup.lookup("ScKit-11ce3e8fef5d6f60c65cee739436448e", "ScKit-6776e22c932224a4");
    /**
     * showCurrentPage sets this key to false for both kinds of live TV fragment.
     */
    public static final String FULL_SCREEN_KEY = StringLookup.lookup("ScKit-03043acfdc34131fb15dd304feb9725d", "ScKit-71f434f49d6df3d9");

    /**
     * Its store is cast to SharedPreferences to read the hide and show flags, so it must be
     * assigned in onCreate before buildMenuItems or updateBottomBarVisibility runs.
     */
    public AppSettings navHelper;
    public ImageView modeIcon, dialogIcon, exitIcon, backgroundImage, updateIcon;
    /**
     * Tag of the page being shown. Each adapter's host is compared with it, and the adapter is
     * refreshed only when the two differ.
     */
    public String currentPage = HOME_PAGE;
    public RecyclerView menuRecycler;
    /**
     * gridAdapter holds every menu entry and is shown in channelGrid. listAdapter holds the same
     * list without its last three entries (account, settings, exit), so reload is its last entry.
     */
    public ChoiceOptions gridAdapter, listAdapter;
    public LiveVerticalGridView channelGrid;
    public WordModels words;
    public RelativeLayout sideMenuButton, topBar;
    public ConstraintLayout rootLayout;
    public LinearLayout menuContainer, bottomBar;
    /**
     * Starts true, but onCreate calls toggleMenu once, so the menu is hidden once creation ends.
     */
    public boolean isMenuVisible = true;
    /**
     * When the fragment does not take the key, upFocusLocked swallows DPAD_UP and downFocusLocked
     * swallows DPAD_DOWN. leftFocusLocked makes DPAD_LEFT open the hidden menu.
     */
    public boolean leftFocusLocked = false, upFocusLocked = false, downFocusLocked = false;

    /**
     * With isChecked true, an entry for a page other than the current one is acted on: catch-up
     * with no loaded categories only shows a toast, exit and account open their dialogs without
     * changing currentPage, and any other entry becomes the shown page. With isChecked false, only
     * the focus locks are recomputed, from the entry's own tag.
     */
    public static void onMenuItemChecked(MainActivity activity, MenuEntry item, Boolean isChecked) {
        String topPage = SEARCH_PAGE;
        String settingsPage = SETTINGS_PAGE;
        String exitPage = EXIT_PAGE;
        if (isChecked) {
            if (!activity.currentPage.equals(item.pageTag)) {
                // currentPage is left unchanged here, so the previous page stays shown and the
                // locks below are still recomputed for it.
                if (item.pageTag.equals(CATCH_UP_PAGE) && MyApp.catchUpCategories.isEmpty()) {
                    Toast.makeText(activity,
                            StringLookup.lookup("ScKit-bc7e2778a6826755fe3afca49a889d90c577c6133ee3f260db44513da23ce4b4",
                            "ScKit-e08d53d019e58f4c"), Toast.LENGTH_SHORT).show();
                } else {
                    if (item.pageTag.equals(exitPage)) {
                        activity.showExitDialog();
                    } else if (item.pageTag.equals(ACCOUNT_PAGE)) {
                        activity.showSettingsDialog();
                    } else {
                        activity.currentPage = item.pageTag;
                        // The mode icon takes its selected drawable only when the new page is the
                        // settings page.
                        activity.modeIcon.setImageResource(item.pageTag.equals(settingsPage) ? R.drawable.theme_selected : R.drawable.theme);
                        activity.showCurrentPage();
                    }
                    // The bottom entry differs by view: exit while the menu is visible, settings
                    // otherwise. For exit and account, currentPage did not change, so with the
                    // home page shown and exit picked, the down lock ends up false.
                    activity.downFocusLocked = Objects.equals(activity.currentPage, activity.isMenuVisible ? exitPage : settingsPage);
                    // Search is the first entry in both adapters, so only that page locks DPAD_UP.
                    activity.upFocusLocked = Objects.equals(activity.currentPage, topPage);
                }
            }
            // This runs even when the picked entry is the page already shown, so reselecting a
            // page still hides the menu.
            if (activity.isMenuVisible) activity.toggleMenu();
        } else if (!AppHelper.isTvDevice(activity) || activity.isMenuVisible) {
            // Uses the entry's tag rather than currentPage. Moving onto the exit entry while the
            // menu is visible locks DPAD_DOWN, and moving onto any other entry releases it.
            activity.downFocusLocked = item.pageTag.equals(activity.isMenuVisible ? exitPage : settingsPage);
            activity.upFocusLocked = item.pageTag.equals(topPage);
        }
    }

    @Override
    public void onLoadResult(boolean isConnected) {
        hideLoading();
        BaseActivity.reloadRequired = false;
        BaseFragment fragment = getCurrentFragment();
        if (fragment != null && fragment.isAdded()) {
            fragment.refreshContent();
        }
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.loadingView).setVisibility(View.GONE);
    }

    @Override
    public void checkAndOpen() {
        int webIndex = AppHelper.getSelectedPlaylistIndex(this);
        try {
            if (appInfo == null || appInfo.getResult() == null || appInfo.getResult().isEmpty() ||
                    (!AppUtils.isAmazonDevice() && ((AppInfoModel.UrlModel) appInfo.getResult().get(0)).getId()
                    .equalsIgnoreCase(StringLookup.lookup("ScKit-c7eb6b45cdbb335d823e95f2d0766226",
                    "ScKit-e08d53d019e58f4c")))) {
                // Thrown only to reach the same fallback as any other failure.
                throw new Exception();
            }
            openPlaylist((AppInfoModel.UrlModel) appInfo.getResult().get(webIndex));
        } catch (Exception e) {
            startActivity(new Intent(this, PlaylistActivity.class));
            // MainActivity is finished so that the playlist screen replaces it.
            finish();
        }
    }

    /**
     * This screen takes no action on these two callbacks.
     */
    @Override
    public void onEmptyResult() {
    }

    @Override
    public void onPaymentResponse(DataRequestBody request) {
    }

    @Override
    public void showLoading() {
        findViewById(R.id.loadingView).setVisibility(View.VISIBLE);
    }

    public void exitApp() {
        // The app's first task is hidden from recents before the task is removed and the process
        // ends.
        ActivityManager systemService = (ActivityManager) getSystemService(StringLookup.lookup("ScKit-29732ece7860e0ca83eff062abeeaaa3",
                "ScKit-80bee546637c070f"));
        if (systemService != null) {
            List<ActivityManager.AppTask> appTasks = systemService.getAppTasks();
            if (appTasks != null && !appTasks.isEmpty()) {
                appTasks.get(0).setExcludeFromRecents(true);
            }
        }
        finishAndRemoveTask();
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Returns null when the container holds no fragment. A fragment there that is not a
     * BaseFragment makes the cast throw.
     */
    public BaseFragment getCurrentFragment() {
        return (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.mainContainer);
    }

    /**
     * Entry order matters, because listAdapter takes every entry but the last three. Each hide
     * flag defaults to false, so with no flags stored there are 10 entries, and with all three set
     * there are 6, giving the list search, home and reload.
     */
    public ArrayList buildMenuItems() {
        ArrayList<MenuEntry> menuItems = new ArrayList<>();
        menuItems.add(new MenuEntry(R.drawable.search, R.drawable.search_selected, words.getSearch(),
                SEARCH_PAGE));

        menuItems.add(new MenuEntry(R.drawable.home, R.drawable.home_selected, words.getHome(),
                HOME_PAGE));

        if (!((SharedPreferences) navHelper.store).getBoolean(SettingsFragment.HIDE_LIVE_KEY, false)) {
            menuItems.add(new MenuEntry(R.drawable.livetv, R.drawable.livetv_selected, words.getLive_tv(),
                    LIVE_TV_PAGE));
            menuItems.add(new MenuEntry(R.drawable.catch_up, R.drawable.catch_up_selected, words.getCatch_up(),
                    CATCH_UP_PAGE));
        }
        if (!((SharedPreferences) navHelper.store).getBoolean(SettingsFragment.HIDE_VOD_KEY, false)) {
            menuItems.add(new MenuEntry(R.drawable.movies, R.drawable.movies_selected, words.getMovies(),
                    FILMS_PAGE));
        }
        if (!((SharedPreferences) navHelper.store).getBoolean(SettingsFragment.HIDE_SERIES_KEY, false)) {
            menuItems.add(new MenuEntry(R.drawable.series, R.drawable.series_selected, words.getSeries(),
                    SERIES_PAGE));
        }
        menuItems.add(new MenuEntry(R.drawable.reload, R.drawable.reload_selected, words.getReload_portal(),
                RELOAD_PAGE));
        menuItems.add(new MenuEntry(R.drawable.account, R.drawable.account_selected, words.getAccount(),
                ACCOUNT_PAGE));
        menuItems.add(new MenuEntry(R.drawable.theme, R.drawable.theme_selected, words.getSettings(),
                SETTINGS_PAGE));
        menuItems.add(new MenuEntry(R.drawable.exit, R.drawable.exit_selected, words.getExit(),
                EXIT_PAGE));
        ChoiceOptions gridAdapter = this.gridAdapter;
        // Both adapters are still null on the first call from onCreate, so that call only returns
        // the list.
        if (gridAdapter != null) {
            gridAdapter.items = menuItems;
            gridAdapter.notifyDataSetChanged();
        }
        ChoiceOptions listAdapter = this.listAdapter;
        if (listAdapter != null) {
            // subList is a view backed by menuItems, not a separate copy.
            listAdapter.items = menuItems.subList(0, menuItems.size() - 3);
            listAdapter.notifyDataSetChanged();
        }
        return menuItems;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While the menu is hidden, the current fragment gets the key first.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // While the menu is hidden and a fragment is attached, the fragment sees the key
            // first, and a true result consumes it.
            if (isMenuVisible || !getCurrentFragment().isAdded() || !getCurrentFragment().handleKeyEvent(event)) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        if (upFocusLocked) return true;
                        break;
                    // BACK and MENU both toggle the menu and consume the key-down, so it goes no
                    // further here.
                    case KeyEvent.KEYCODE_MENU:
                    case KeyEvent.KEYCODE_BACK:
                        toggleMenu();
                        return true;
                    // Fragments that support search keep normal focus movement. Otherwise, RIGHT
                    // hides a visible menu.
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (getCurrentFragment().supportsSearch()) {
                            break;
                        } else if (isMenuVisible) {
                            toggleMenu();
                            return true;
                        }
                        break;
                    // For fragments without search, LEFT opens the hidden menu when
                    // leftFocusLocked is set and is swallowed while the menu is visible, which
                    // stops focus from leaving the menu to the left.
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        if (getCurrentFragment().supportsSearch()) {
                            break;
                        } else if (leftFocusLocked && !isMenuVisible) {
                            toggleMenu();
                            return true;
                        } else if (isMenuVisible) {
                            return true;
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        if (downFocusLocked) return true;
                        break;
                }
            } else {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * If the given fragment is null or already added, attachFragment refuses it and the page is
     * rebuilt by tag through showCurrentPage.
     */
    public void showPage(String pageName, LivePlayerFragment fragment) {
        currentPage = pageName;
        if (!pageName.equals(listAdapter.host)) {
            listAdapter.host = currentPage;
            listAdapter.notifyDataSetChanged();
        }
        if (!attachFragment((BaseFragment) fragment)) {
            showCurrentPage();
        }
    }

    /**
     * The fragment is added without a tag, so showCurrentPage's tag lookup cannot find it later.
     * The back-stack entry is still named after currentPage. Returns true only when a transaction
     * was committed.
     */
    public boolean attachFragment(BaseFragment baseFragment) {
        if (baseFragment != null && !baseFragment.isAdded()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Calling getClass on a null manager would throw a NullPointerException here.
            fragmentManager.getClass();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.mainContainer, baseFragment, null);
            ft.addToBackStack(currentPage);
            ft.commit();
            return true;
        }
        return false;
    }

    /**
     * Each call pushes one more back-stack entry, so repeated page changes make the stack grow and
     * onBackPressed walks back through them.
     */
    public void showCurrentPage() {
        if (!currentPage.equals(listAdapter.host)) {
            listAdapter.host = currentPage;
            listAdapter.notifyDataSetChanged();
        }

        // Reload shows no fragment: it sets the shared flag, shows the loading view and asks for
        // app info again. currentPage stays on the reload tag, and the mode icon is not updated.
        if (Objects.equals(currentPage, RELOAD_PAGE)) {
            reloadRequired = true;
            showLoading();
            loadAppInfo();
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        // Fragments committed below carry the page tag, so a page shown before is found here and
        // reused rather than built again.
        BaseFragment fragment = (BaseFragment) fm.findFragmentByTag(currentPage);
        String settingsPage = SETTINGS_PAGE;
        if (fragment != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.mainContainer, fragment, currentPage);
            ft.addToBackStack(currentPage);
            ft.commit();
        } else {
            // Map the page tag to the kind of fragment to create.
            int pageIndex = -1;
            if (currentPage.equals(SEARCH_PAGE)) {
                pageIndex = 0;
            } else if (currentPage.equals(SERIES_PAGE)) {
                pageIndex = 1;
            } else if (currentPage.equals(CATCH_UP_PAGE)) {
                pageIndex = 2;
            } else if (currentPage.equals(FILMS_PAGE)) {
                pageIndex = 3;
            } else if (currentPage.equals(LIVE_TV_PAGE)) {
                pageIndex = 4;
            } else if (currentPage.equals(settingsPage)) {
                pageIndex = 5;
            }
            String pageArgKey = PAGE_KEY;
            // Each new fragment gets its page tag under PAGE_KEY and a back-reference to this
            // activity. Home, or any tag not listed above, falls to the default detail page.
            switch (pageIndex) {
                case 0: {
                    LiveSearchFragment searchFragment = new LiveSearchFragment();
                    fragment = searchFragment;
                    Bundle bundle = new Bundle();
                    bundle.putString(pageArgKey, currentPage);
                    // An empty search string starts the search page with no query.
                    bundle.putString(SEARCH_KEY, "");
                    searchFragment.host = this;
                    fragment.setArguments(bundle);
                    break;
                }
                case 1: {
                    SeriesListFragment seriesFragment = new SeriesListFragment();
                    fragment = seriesFragment;
                    Bundle bundle = new Bundle();
                    bundle.putString(pageArgKey, currentPage);
                    seriesFragment.mainActivity = this;
                    fragment.setArguments(bundle);
                    break;
                }
                case 2: {
                    CatchUpFragment catchUpFragment = new CatchUpFragment();
                    fragment = catchUpFragment;
                    Bundle bundle = new Bundle();
                    bundle.putString(pageArgKey, currentPage);
                    catchUpFragment.activity = this;
                    fragment.setArguments(bundle);
                    break;
                }
                case 3: {
                    MovieListFragment movieFragment = new MovieListFragment();
                    fragment = movieFragment;
                    Bundle bundle = new Bundle();
                    bundle.putString(pageArgKey, currentPage);
                    movieFragment.mainActivity = this;
                    fragment.setArguments(bundle);
                    break;
                }
                case 4: {
                    // TV devices get the channel list and other devices get the channel grid; both
                    // use the same arguments.
                    boolean isTv = AppHelper.isTvDevice(this);
                    String boolArgKey = FULL_SCREEN_KEY;
                    LivePlayerFragment liveFragment;
                    if (isTv) {
                        liveFragment = new ChannelListFragment();
                        liveFragment.mainActivity = this;
                        Bundle bundle = new Bundle();
                        bundle.putString(pageArgKey, currentPage);
                        bundle.putBoolean(boolArgKey, false);
                        liveFragment.setArguments(bundle);
                    } else {
                        liveFragment = new ChannelGridFragment();
                        liveFragment.mainActivity = this;
                        Bundle bundle = new Bundle();
                        bundle.putString(pageArgKey, currentPage);
                        bundle.putBoolean(boolArgKey, false);
                        liveFragment.setArguments(bundle);
                    }
                    fragment = liveFragment;
                    break;
                }
                case 5: {
                    SettingsFragment settingsFragment = new SettingsFragment();
                    fragment = settingsFragment;
                    Bundle bundle = new Bundle();
                    bundle.putString(pageArgKey, currentPage);
                    settingsFragment.activity = this;
                    fragment.setArguments(bundle);
                    break;
                }
                default: {
                    DetailFragment detailFragment = new DetailFragment();
                    fragment = detailFragment;
                    Bundle bundle = new Bundle();
                    bundle.putString(pageArgKey, currentPage);
                    detailFragment.activity = this;
                    fragment.setArguments(bundle);
                    break;
                }
            }
            if (!fragment.isAdded()) {
                fm = getSupportFragmentManager();
                FragmentTransaction ft = FragmentUtils.beginTransaction(fm, fm);
                ft.replace(R.id.mainContainer, fragment, currentPage);
                ft.addToBackStack(currentPage);
                ft.commit();
            }
        }
        // Runs after both branches, so the settings page always shows the selected mode icon.
        modeIcon.setImageResource(Objects.equals(currentPage, settingsPage) ? R.drawable.theme_selected : R.drawable.theme);
    }

    /**
     * The clock bar shows unless the setting is stored as false, since the flag defaults to true.
     * Before onCreate assigns bottomBar, this does nothing.
     */
    public void updateBottomBarVisibility() {
        if (bottomBar != null) {
            if (((SharedPreferences) navHelper.store).getBoolean(SettingsFragment.SHOW_CLOCK_KEY, true)) {
                bottomBar.setVisibility(View.VISIBLE);
            } else {
                bottomBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Works as a toggle. If a fragment with this tag is already present, the transaction and that
     * fragment are passed to the removal helper; otherwise a new account dialog is shown under the
     * tag, with a callback bound to this activity.
     */
    public void showSettingsDialog() {
        dialogIcon.setImageResource(R.drawable.account_selected);
        FragmentManager fm = getSupportFragmentManager();
        fm.getClass();
        FragmentTransaction transaction = fm.beginTransaction();
        String settingsFragmentTag = StringLookup.lookup("ScKit-758e06bf7deed890f38454648cc12c2f107adb6f5dc65fd5d4564bac3630ecb5",
                "ScKit-6776e22c932224a4");
        Fragment settingsFragment = fm.findFragmentByTag(settingsFragmentTag);
        if (settingsFragment != null) {
            com.google.android.material.datepicker.CommonHelpers.removeFragment(transaction, settingsFragment, null, false);
        } else {
            AccountInfoFragment accountInfoFragment = new AccountInfoFragment();
            accountInfoFragment.activity = this;
            accountInfoFragment.callback = new MainActivityCallback(this);
            accountInfoFragment.show(fm, settingsFragmentTag);
        }
    }

    /**
     * Follows the same toggle pattern as showSettingsDialog, but builds a confirm dialog from the
     * localized exit title, description, yes and no words.
     */
    public void showExitDialog() {
        exitIcon.setImageResource(R.drawable.exit_selected);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.getClass();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String exitDialogFragmentTag = StringLookup.lookup("ScKit-a4f7123270d19208aa9114d43f5742f8",
                "ScKit-6776e22c932224a4");
        Fragment existing = fragmentManager.findFragmentByTag(exitDialogFragmentTag);
        if (existing != null) {
            com.google.android.material.datepicker.CommonHelpers.removeFragment(transaction, existing, null, false);
        } else {
            ConfirmDialogFragment exitDialog = ConfirmDialogFragment.newInstance(words.getExit(), words.getExit_description(), words.getStr_yes(), words.getNo());
            exitDialog.callback = new MainActivityCallback(this);
            exitDialog.show(fragmentManager, exitDialogFragmentTag);
        }
    }

    /**
     * The flag flips right away, while the menu views change through a runnable posted 100 ms
     * later: mode 0 on hide, mode 1 on show. If currentPage is null, the flag still flips but
     * nothing is posted.
     */
    public void toggleMenu() {
        // The menu views are updated shortly after the state change.
        if (isMenuVisible) {
            isMenuVisible = false;
            if (currentPage != null) {
                // On hide, the list adapter's highlight is synced; on show, the grid adapter's
                // highlight is synced instead.
                if (!currentPage.equals(listAdapter.host)) {
                    listAdapter.host = currentPage;
                    listAdapter.notifyDataSetChanged();
                }
                new Handler().postDelayed(new MenuAnimRunnable(this, 0), 100);

                BaseFragment fragment = getCurrentFragment();
                // canGoBack is called only when the shown fragment's searchQuery matches the
                // current page tag.
                if (fragment != null && fragment.isAdded() && fragment.searchQuery.equals(currentPage)) {
                    fragment.canGoBack();
                }
            }
        } else {
            isMenuVisible = true;
            if (currentPage != null) {
                if (!currentPage.equals(gridAdapter.host)) {
                    gridAdapter.host = currentPage;
                    gridAdapter.notifyDataSetChanged();
                }
                new Handler().postDelayed(new MenuAnimRunnable(this, 1), 100);
            }
        }
    }

    @Override
    public void onBackPressed() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        int backStackSize = (fragmentManager != null ? fragmentManager.getBackStackEntryCount() : 0) - 1;
        if (backStackSize < 1) return;

        FragmentManager.BackStackEntry targetFragment = getSupportFragmentManager().getBackStackEntryAt(backStackSize);
        targetFragment.getClass();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);

        AppSettings settings = new AppSettings(this, 0);
        navHelper = settings;

        // The stored live, VOD and series category sets are each handed to ScKitConfig together
        // with the settings.
        ScKitConfig.init(settings.getLiveCategories(), this, settings);
        ScKitConfig.load(settings.getVodCategories(), settings);
        ScKitConfig.restore(settings.getSeriesCategories(), settings);

        words = AppHelper.getWordModels(this);

        currentPage = HOME_PAGE;
        TextView date = findViewById(R.id.date);
        // The date is formatted once, at creation, with the device locale, and is not refreshed
        // here afterwards.
        date.setText(new SimpleDateFormat(StringLookup.lookup("ScKit-f0517de14218179fb26962ee1a092e35",
                "ScKit-6776e22c932224a4"), Locale.getDefault()).format(Calendar.getInstance().getTime()));

        bottomBar = findViewById(R.id.bottomBar);
        menuContainer = findViewById(R.id.menuContainer);
        channelGrid = findViewById(R.id.channelGrid);
        rootLayout = findViewById(R.id.main);
        backgroundImage = findViewById(R.id.backgroundImage);
        menuRecycler = findViewById(R.id.menuRecycler);
        topBar = findViewById(R.id.topBar);
        modeIcon = findViewById(R.id.modeIcon);
        updateIcon = findViewById(R.id.updateIcon);
        sideMenuButton = findViewById(R.id.sideMenuButton);

        // appInfo is inherited state from BaseActivity. When an update is available, the icon is
        // shown and a long toast announces it.
        if (AppUtils.isUpdateAvailable(appInfo)) {
            updateIcon.setVisibility(View.VISIBLE);
            Toast.makeText(this, words.getNew_software_update_available(), Toast.LENGTH_LONG).show();
        } else {
            updateIcon.setVisibility(View.GONE);
        }

        dialogIcon = findViewById(R.id.dialogIcon);
        exitIcon = findViewById(R.id.exitIcon);
        // The adapters are still null at this point, so buildMenuItems only returns the entries.
        ArrayList menuItems = buildMenuItems();
        menuRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Uses the same cut as buildMenuItems, so the list keeps every entry up to and including
        // reload.
        List listItems = menuItems.subList(0, menuItems.size() - 3);

        ItemClickHandler listClickHandler = new ItemClickHandler(9, this);
        ChoiceOptions listOptions = new ChoiceOptions(1);
        listOptions.host = currentPage;
        listOptions.items = listItems;
        listOptions.values = listClickHandler;
        listAdapter = listOptions;
        menuRecycler.setAdapter(listOptions);

        // On TV, the menu grid uses one column with no wrap-around and keeps focus across layouts;
        // other devices use a plain vertical list layout.
        if (AppHelper.isTvDevice(this)) {
            channelGrid.setNumColumns(1);
            channelGrid.setLoop(false);
            channelGrid.setPreserveFocusAfterLayout(true);
        } else {
            channelGrid.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }

        ItemClickHandler gridClickHandler = new ItemClickHandler(9, this);
        ChoiceOptions gridOptions = new ChoiceOptions(0);
        gridOptions.host = currentPage;
        gridOptions.items = menuItems;
        gridOptions.values = gridClickHandler;
        gridAdapter = gridOptions;
        channelGrid.setAdapter(gridOptions);

        // The exit icon is clickable only on non-TV devices; on TV, exit is reached through the
        // menu entry.
        if (AppHelper.isTvDevice(this)) {
            exitIcon.setVisibility(View.GONE);
        } else {
            exitIcon.setVisibility(View.VISIBLE);
            exitIcon.setOnClickListener(new MenuClickListener(this, 0));
        }
        sideMenuButton.setOnClickListener(new MenuClickListener(this, 1));
        dialogIcon.setOnClickListener(new MenuClickListener(this, 2));
        // isMenuVisible starts true, so this first call hides the menu.
        toggleMenu();
        // Runs full screen, keeps the screen on, and hides the navigation bar in sticky immersive
        // mode.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // currentPage is the home tag here, so the default branch builds the detail page.
        showCurrentPage();

        // The JSON body holds two values taken from ScKitConfig and is posted asynchronously. The
        // result, or null when building the request throws, goes to the same callback.
        ResultCallback callback = new ResultCallback(23, this);
        String clientKey = ScKitConfig.authKey;
        String clientValue = ScKitConfig.profileKey;
        HashMap hashMap = new HashMap<>();
        hashMap.put(StringLookup.lookup("ScKit-5a0bd1ef3e8ebe84d3e2b4e82bbd9c05",
                "ScKit-48158604043d0fce"), clientKey);
        hashMap.put(StringLookup.lookup("ScKit-133b11fef543cda6dd71ec99c7a08eab",
                "ScKit-48158604043d0fce"), clientValue);
        JSONObject jSONObject = new JSONObject(hashMap);
        String authHeader = ScKitConfig.shortKey;
        String apiPath = ScKitConfig.trackKey;

        try {
            String contentType = StringLookup.lookup("ScKit-3f7cf76c9b4861efa099c2b15f5ce91d2e1ece99d6ceeebdd5a57bf07e9709d3",
                    "ScKit-48158604043d0fce");
            OkHttpClient client = ApiClient.config;
            RequestBody body = RequestBody.create(MediaType.parse(contentType), jSONObject.toString());
            ApiClient.create(StringLookup.lookup("ScKit-19f1c5d7daff161db88a616a9acfe297181636b08b7241e8b3498152ae0610ec",
                    "ScKit-48158604043d0fce"))
                    .postData(authHeader, body, apiPath,
                    StringLookup.lookup("ScKit-8a1cf5b68298bc2ab103ab0ffcdda533d138ecc3ee790ea7fb9997f0c45ef8ac",
                    "ScKit-48158604043d0fce")).enqueue(new ResponseCallback(6, callback));
        } catch (Exception e) {
            // Building the request failed, so the callback is still run, with null, and the flow
            // goes on without a response.
            callback.onResult(null);
        }

        // Placed last so the clock bar follows the stored setting after the layout is set up.
        updateBottomBarVisibility();
    }

    @Override
    public void onAppInfoLoaded(AppInfoModel model) {
        words = AppHelper.getWordModels(this);
        retryCount = 0;

        DateFormat format = new SimpleDateFormat(StringLookup.lookup("ScKit-63a78258b7bca56d62e3c06ba2d7b1a6",
                "ScKit-48158604043d0fce"));
        long expDateTime = 0;
        try {
            // A missing or unparseable date leaves expDateTime at 0, so the time remaining comes
            // out negative.
            expDateTime = format.parse(model.getExpiredDate()).getTime();
        } catch (Exception e) {
        }
        // 604800000 ms is 7 days (7 × 24 × 3600 × 1000). Inside this branch, 3 days left opens the
        // playlist, while an expired or unparseable date shows a toast and exits. This branch is
        // skipped when 7 or more days remain or when AppUtils.isAppOlderThan returns true.
        if ((expDateTime - new Date().getTime() < 604800000) && !AppUtils.isAppOlderThan(model)) {
            if (expDateTime - new Date().getTime() > 0 && expDateTime - new Date().getTime() < 604800000) {
                checkAndOpen();
            } else {
                Toast.makeText(this, words.getAccount_expired(), Toast.LENGTH_SHORT).show();

                exitApp();
            }
        } else if (!model.getResult().isEmpty()) {
            checkAndOpen();
        } else {
            showMessage("", 0, words.getNo_playlist_description());
        }
    }
}
