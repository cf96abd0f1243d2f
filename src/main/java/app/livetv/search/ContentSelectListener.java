/*
 * Reacts to a card in one of the search screen's three result rows, with kind choosing the row: 0
 * for live channels, 1 for movies and any other value for series. When clicked is true the item is
 * opened. When it is false the card has only taken focus, so its index goes into the owning
 * fragment's lastPositions and activeTab, which LiveSearchFragment.canGoBack later uses to scroll
 * back. Opening a channel saves category and channel indexes through the fragment's helper before
 * the live page is shown. Movies may go through a PIN dialog first, and movies and series replace
 * mainContainer in the parent fragment manager.
 */
package app.livetv.search;

import ixbeza.player4k.R;
import actions.ActionCallback;

import callbacks.IndexedCallback;

import listeners.ItemActionListener;

import app.livetv.ui.ChannelGridFragment;
import app.livetv.ui.ChannelListFragment;
import app.livetv.ui.LivePlayerFragment;

import app.player.ui.FragmentUtils;
import app.player.ui.PinInputDialogFragment;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.datepicker.CommonHelpers;

import io.realm.RealmResults;

import java.util.ArrayList;

import app.util.AppUtils;

import ixbeza.player4k.app.MyApp;
import ixbeza.player4k.base.Marker;
import ixbeza.player4k.base.ScKitConfig;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.models.CategoryModel;
import ixbeza.player4k.models.EPGChannel;
import ixbeza.player4k.models.MovieModel;
import ixbeza.player4k.models.SeriesModel;
import ixbeza.player4k.pages.MainActivity;
import ixbeza.player4k.pages.series.SeriesDetailFragment;

/** Handles selection (open) and focus (remember position) of a card in one of the three result rows. */
public final class ContentSelectListener implements ItemActionListener {
    /**
     * Fragment whose helper, host, binding and saved positions the branches read and write.
     */
    public final LiveSearchFragment owner;
    public final int kind;
    public ContentSelectListener(LiveSearchFragment owner, int kind) { this.owner = owner; this.kind = kind; }
    /**
     * item, index and clicked arrive as Object and are cast per row, so index must be an Integer
     * and clicked a Boolean.
     */
    @Override public Object onAction(Object item, Object index, Object clicked) {
        LiveSearchFragment self = owner;
        switch (kind) {
            case 0:
                EPGChannel channel = (EPGChannel) item;
                Integer position = (Integer) index;
                if (((Boolean) clicked).booleanValue()) {
                    AppSettings settings = AppSettings.getInstance(self.getContext());
                    String name = channel.getName();
                    // Adds the channel's name to the recents kept by AppSettings before
                    // navigating.
                    settings.addToRecent(name, true, new IndexedCallback(16));
                    // ScKitConfig is initialised from the helper's live categories before the
                    // category list is read.
                    ScKitConfig.init(self.helper.getLiveCategories(), self.getContext(), self.helper);
                    ArrayList categoriesList = MyApp.liveCategories;
                    int categoryPosition;
                    // The category index defaults to 0 when nothing matches. In M3U mode
                    // categories are matched by name, ignoring case, and the first match wins. For
                    // example, with categories All, News and Sports and a channel in "sports",
                    // categoryPosition becomes 2.
                    if (self.helper.isM3uMode()) {
                        String category_name = channel.getCategory_name();
                        categoryPosition = 0;
                        for (int i = 0; i < categoriesList.size(); i++) {
                            if (((CategoryModel) categoriesList.get(i)).getName().equalsIgnoreCase(category_name)) {
                                categoryPosition = i;
                                break;
                            }
                        }
                    } else {
                        // When matching by id the loop has no break, so if several categories
                        // share the id, the last one is kept.
                        String category_id = channel.getCategory_id();
                        categoryPosition = 0;
                        for (int i = 0; i < categoriesList.size(); i++) {
                            if (((CategoryModel) categoriesList.get(i)).getId().equalsIgnoreCase(category_id)) {
                                categoryPosition = i;
                            }
                        }
                    }
                    AppSettings channelSettings = AppSettings.getInstance(self.getContext());
                    // get(categoryPosition) needs a non-empty category list; with no categories
                    // this throws even though the default index is 0.
                    CategoryModel categoryModel = (CategoryModel) categoriesList.get(categoryPosition);
                    boolean isM3u = self.helper.isM3uMode();
                    int liveOrder = self.helper.getLiveOrder();
                    // Loads the chosen category's channels with an empty filter string and the
                    // helper's live sort order. The channel's index is then looked up within this
                    // list.
                    RealmResults categoryChannels = channelSettings.queryChannels(categoryModel, "", isM3u, liveOrder, false).findAll();
                    // The channel is found by name, ignoring case. If it is not in the category,
                    // position 0 is saved.
                    int livePosition = 0;
                    for (int i = 0; i < categoryChannels.size(); i++) {
                        if (channel.getName().equalsIgnoreCase(((EPGChannel) categoryChannels.get(i)).getName())) {
                            livePosition = i;
                            break;
                        }
                    }
                    // The two indexes are stored through the helper; the bundle below carries only
                    // the page key and the full-screen flag.
                    self.helper.saveCategoryPosition(categoryPosition);
                    self.helper.saveChannelPosition(livePosition);
                    // TV devices get the list layout and other devices the grid layout; both are
                    // LivePlayerFragment subtypes.
                    LivePlayerFragment playerFragment = AppHelper.isTvDevice(self.getContext())
                            ? new ChannelListFragment()
                            : new ChannelGridFragment();
                    Marker markerHost = self.host;
                    playerFragment.mainActivity = markerHost;
                    Bundle bundle = new Bundle();
                    bundle.putString(MainActivity.PAGE_KEY, MainActivity.LIVE_TV_PAGE);
                    bundle.putBoolean(MainActivity.FULL_SCREEN_KEY, true);
                    playerFragment.setArguments(bundle);
                    // host must be a MainActivity for this cast to succeed.
                    MainActivity mainActivity = (MainActivity) markerHost;
                    mainActivity.showPage(MainActivity.LIVE_TV_PAGE, playerFragment);
                    // After navigating, all three rows are set to FOCUS_BEFORE_DESCENDANTS, as
                    // openMovieDetails and the series branch also do.
                    ViewGroup liveRow = self.binding.liveRow;
                    int focusMode = ViewGroup.FOCUS_BEFORE_DESCENDANTS;
                    liveRow.setDescendantFocusability(focusMode);
                    self.binding.seriesRow.setDescendantFocusability(focusMode);
                    self.binding.movieRow.setDescendantFocusability(focusMode);
                } else {
                    // On focus this card's index is remembered for the live row and the row
                    // becomes the active tab. The host's left focus is locked only when the first
                    // card is focused: index 0 sets the lock and index 3 clears it.
                    self.lastPositions[0] = position;
                    self.activeTab = 0;
                    MainActivity mainActivity = (MainActivity) self.host;
                    boolean atFirst = position == 0;
                    mainActivity.leftFocusLocked = atFirst;
                }
                break;
            case 1:
                MovieModel movieModel = (MovieModel) item;
                Integer moviePosition = (Integer) index;
                if (((Boolean) clicked).booleanValue()) {
                    String category_name = movieModel.getCategory_name();
                    String category_id = movieModel.getCategory_id();
                    // In M3U mode a movie counts as adult when its category name contains one of
                    // three words, checked case-sensitively, so category_name must be non-null.
                    // Otherwise it counts as adult when its category id is in
                    // ScKitConfig.adultVodCategoryIds.
                    boolean isAdultCategory = self.helper.isM3uMode()
                            ? category_name.contains("xxx") || category_name.contains("porn") || category_name.contains("adult")
                            : ScKitConfig.adultVodCategoryIds.contains(category_id);
                    if (isAdultCategory) {
                        // Locked category: ask for the PIN unless the dialog is already shown
                        FragmentManager fragmentManager = self.getChildFragmentManager();
                        // If a dialog tagged fragment_lock is already attached, the transaction
                        // removes it and no second dialog is opened.
                        FragmentTransaction transaction = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
                        Fragment lockFragment = fragmentManager.findFragmentByTag("fragment_lock");
                        if (lockFragment != null) {
                            CommonHelpers.removeFragment(transaction, lockFragment, null, false);
                        } else {
                            String code = self.helper.getParentalPin();
                            PinInputDialogFragment dialog = PinInputDialogFragment.newInstance(code);
                            // The dialog's callback is bound to this fragment and the selected
                            // movie.
                            dialog.callback = new ActionCallback(self, 12, movieModel);
                            dialog.show(fragmentManager, "fragment_lock");
                        }
                    } else {
                        // Movies that are not locked open directly through openMovieDetails.
                        self.openMovieDetails(movieModel);
                    }
                } else {
                    // Same focus handling as the live row, stored in slot 1.
                    self.lastPositions[1] = moviePosition;
                    self.activeTab = 1;
                    MainActivity mainActivity = (MainActivity) self.host;
                    boolean atFirst = moviePosition == 0;
                    mainActivity.leftFocusLocked = atFirst;
                }
                break;
            default:
                SeriesModel seriesModel = (SeriesModel) item;
                Integer seriesPosition = (Integer) index;
                if (((Boolean) clicked).booleanValue()) {
                    String seriesName = seriesModel.getName();
                    String series_id = seriesModel.getSeries_id();
                    // The category name for the detail page comes from the model in M3U mode and
                    // from a lookup by category id otherwise.
                    String category_name = self.helper.isM3uMode() ? seriesModel.getCategory_name() : AppUtils.getCategoryNameFromList(seriesModel.getCategory_id());
                    Marker host = self.host;
                    SeriesDetailFragment seriesFragment = SeriesDetailFragment.newInstance(seriesName, series_id, category_name, host);
                    FragmentManager parentManager = self.getParentFragmentManager();
                    FragmentTransaction transaction = parentManager.beginTransaction();
                    // Replaces the main container and adds the change to the back stack, so Back
                    // returns to this search page.
                    transaction.replace(R.id.mainContainer, seriesFragment, null);
                    transaction.addToBackStack(null);
                    transaction.commit();
                    ViewGroup liveRow = self.binding.liveRow;
                    int focusMode = ViewGroup.FOCUS_BEFORE_DESCENDANTS;
                    liveRow.setDescendantFocusability(focusMode);
                    self.binding.seriesRow.setDescendantFocusability(focusMode);
                    self.binding.movieRow.setDescendantFocusability(focusMode);
                } else {
                    // Slot 2 holds the series row's last focused index.
                    self.lastPositions[2] = seriesPosition;
                    self.activeTab = 2;
                    MainActivity mainActivity = (MainActivity) self.host;
                    boolean atFirst = seriesPosition == 0;
                    mainActivity.leftFocusLocked = atFirst;
                }
                break;
        }

        // Every path returns null.
        return null;
    }
}
