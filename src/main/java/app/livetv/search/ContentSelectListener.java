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
    public final LiveSearchFragment owner;
    public final int kind;
    public ContentSelectListener(LiveSearchFragment owner, int kind) { this.owner = owner; this.kind = kind; }
    @Override public Object onAction(Object p1, Object p2, Object p3) {
        LiveSearchFragment self = owner;
        switch (kind) {
            case 0:
                EPGChannel ePGChannel = (EPGChannel) p1;
                Integer position = (Integer) p2;
                if (((Boolean) p3).booleanValue()) {
                    AppSettings settings = AppSettings.getInstance(self.getContext());
                    String name = ePGChannel.getName();
                    settings.addToRecent(name, true, new IndexedCallback(16));
                    ScKitConfig.init(self.helper.getLiveCategories(), self.getContext(), self.helper);
                    ArrayList categoriesList = MyApp.moviesCache;
                    EPGChannel livestack = ePGChannel;
                    int categoryPosition;
                    if (self.helper.isM3uMode()) {
                        String category_name = livestack.getCategory_name();
                        categoryPosition = 0;
                        for (int i = 0; i < categoriesList.size(); i++) {
                            if (((CategoryModel) categoriesList.get(i)).getName().equalsIgnoreCase(category_name)) {
                                categoryPosition = i;
                                break;
                            }
                        }
                    } else {
                        String category_id = livestack.getCategory_id();
                        categoryPosition = 0;
                        for (int i2 = 0; i2 < categoriesList.size(); i2++) {
                            if (((CategoryModel) categoriesList.get(i2)).getId().equalsIgnoreCase(category_id)) {
                                categoryPosition = i2;
                            }
                        }
                    }
                    AppSettings channelSettings = AppSettings.getInstance(self.getContext());
                    CategoryModel categoryModel = (CategoryModel) categoriesList.get(categoryPosition);
                    boolean is_protected = self.helper.isM3uMode();
                    int live_parental_list = self.helper.getLiveOrder();
                    RealmResults categoryStack = channelSettings.queryChannels(categoryModel, "", is_protected, live_parental_list, false).findAll();
                    RealmResults movieList = categoryStack;
                    int livePosition = 0;
                    for (int i3 = 0; i3 < movieList.size(); i3++) {
                        if (livestack.getName().equalsIgnoreCase(((EPGChannel) movieList.get(i3)).getName())) {
                            livePosition = i3;
                            break;
                        }
                    }
                    self.helper.saveCategoryPosition(categoryPosition);
                    self.helper.saveChannelPosition(livePosition);
                    LivePlayerFragment f = AppHelper.isTvDevice(self.getContext())
                            ? new ChannelListFragment()
                            : new ChannelGridFragment();
                    Marker markerHost = self.host;
                    f.mainActivity = markerHost;
                    Bundle bundle = new Bundle();
                    bundle.putString(MainActivity.PAGE_KEY, MainActivity.LIVE_TV_PAGE);
                    bundle.putBoolean(MainActivity.FULL_SCREEN_KEY, true);
                    f.setArguments(bundle);
                    MainActivity mainActivity = (MainActivity) markerHost;
                    mainActivity.showPage(MainActivity.LIVE_TV_PAGE, f);
                    ViewGroup liveRow = self.binding.liveRow;
                    int focusMode = ViewGroup.FOCUS_BEFORE_DESCENDANTS;
                    liveRow.setDescendantFocusability(focusMode);
                    self.binding.seriesRow.setDescendantFocusability(focusMode);
                    self.binding.movieRow.setDescendantFocusability(focusMode);
                } else {
                    self.lastPositions[0] = position;
                    self.activeTab = 0;
                    MainActivity mainActivity2 = (MainActivity) self.host;
                    boolean z = position == 0;
                    mainActivity2.leftFocusLocked = z;
                }
                break;
            case 1:
                MovieModel movieModel = (MovieModel) p1;
                Integer position2 = (Integer) p2;
                if (((Boolean) p3).booleanValue()) {
                    String category_name2 = movieModel.getCategory_name();
                    String category_id2 = movieModel.getCategory_id();
                    boolean z2 = self.helper.isM3uMode()
                            ? category_name2.contains("xxx") || category_name2.contains("porn") || category_name2.contains("adult")
                            : ScKitConfig.completedQueue.contains(category_id2);
                    if (z2) {
                        // Locked category: ask for the PIN unless the dialog is already shown
                        FragmentManager fragmentManager = self.getChildFragmentManager();
                        FragmentTransaction transaction = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
                        Fragment lockFragment = fragmentManager.findFragmentByTag("fragment_lock");
                        if (lockFragment != null) {
                            CommonHelpers.removeFragment(transaction, lockFragment, null, false);
                        } else {
                            String code = self.helper.getParentalPin();
                            PinInputDialogFragment dialog = PinInputDialogFragment.newInstance(code);
                            dialog.callback = new ActionCallback(self, 12, movieModel);
                            dialog.show(fragmentManager, "fragment_lock");
                        }
                    } else {
                        self.openMovieDetails(movieModel);
                    }
                } else {
                    self.lastPositions[1] = position2;
                    self.activeTab = 1;
                    MainActivity mainActivity3 = (MainActivity) self.host;
                    boolean z3 = position2 == 0;
                    mainActivity3.leftFocusLocked = z3;
                }
                break;
            default:
                SeriesModel seriesModel3 = (SeriesModel) p1;
                Integer position3 = (Integer) p2;
                if (((Boolean) p3).booleanValue()) {
                    String name2 = seriesModel3.getName();
                    String series_id = seriesModel3.getSeries_id();
                    String category_name3 = self.helper.isM3uMode() ? seriesModel3.getCategory_name() : AppUtils.getCategoryNameFromList(seriesModel3.getCategory_id());
                    Marker host = self.host;
                    SeriesDetailFragment seriesFragment = SeriesDetailFragment.newInstance(name2, series_id, category_name3, host);
                    FragmentManager childManager = self.getParentFragmentManager();
                    FragmentTransaction transaction2 = childManager.beginTransaction();
                    transaction2.replace(R.id.mainContainer, seriesFragment, null);
                    transaction2.addToBackStack(null);
                    transaction2.commit();
                    ViewGroup liveRow2 = self.binding.liveRow;
                    int focusMode2 = ViewGroup.FOCUS_BEFORE_DESCENDANTS;
                    liveRow2.setDescendantFocusability(focusMode2);
                    self.binding.seriesRow.setDescendantFocusability(focusMode2);
                    self.binding.movieRow.setDescendantFocusability(focusMode2);
                } else {
                    self.lastPositions[2] = position3;
                    self.activeTab = 2;
                    MainActivity mainActivity4 = (MainActivity) self.host;
                    boolean z4 = position3 == 0;
                    mainActivity4.leftFocusLocked = z4;
                }
                break;
        }

        return null;
    }
}
