/*
 * One Function3 shared by many lists and grids: each adapter calls invoke with the item, its
 * position and whether the event was a click. Focus events mostly record positions on the target
 * screen, while clicks act on it by opening PIN dialogs, reloading lists or starting playback.
 * Each kind casts target to one screen type, so a kind and its target must be built together;
 * invoke returns null in every case.
 */
package app.player.ui;

import android.widget.Toast;

import actions.ActionExtra;
import actions.ActionHost;
import app.livetv.ui.DeferredTask;
import app.livetv.ui.LivePlayerFragment;
import app.movie.player.MovieListFragment;
import app.settings.SettingsFragment;
import kotlin.jvm.functions.Function3;
import nx.NativeLoader;

import ixbeza.player4k.base.KeyCount;
import ixbeza.player4k.base.ScKitConfig;
import ixbeza.player4k.models.AppInfoModel;
import ixbeza.player4k.models.CategoryModel;
import ixbeza.player4k.pages.MainActivity;
import ixbeza.player4k.pages.MenuEntry;
import ixbeza.player4k.pages.playlist.PlaylistActivity;
import ixbeza.player4k.pages.series.SeriesListFragment;
import ixbeza.player4k.pages.series.SeriesPlayerActivity;

/**
 * kind selects what invoke() does with target; the ActionHost constructor fixes kind 7 and keeps only
 * the host.
 */
public final class ItemClickHandler implements Function3 {
    public final int kind;
    public final Object target;

    static {
        NativeLoader.classesInit0(19);
    }

    public ItemClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * A row of a list was focused (third argument false) or clicked (true). Kinds: 0 an action row
     * of ItemActionsFragment, 1 a Live TV category, 2 a cast card of MovieInfoFragment, 3 a movie
     * category, 4 a playlist tile of PlaylistActivity (null: the "add playlist" tile), 5 a settings
     * entry, 9 a side-menu entry, 10 a series category, 11 an episode of SeriesPlayerActivity.
     */
    @Override
    public final Object invoke(Object first, Object second, Object clicked) {
        switch (this.kind) {
            case 0: {
                // connect, edit, delete (rows 0, 1, 2), for the playlist the menu was opened on
                ItemActionsFragment fragment = (ItemActionsFragment) this.target;
                int action = ((Integer) second).intValue();
                // Focus events on these rows do nothing; only a click closes the menu.
                if (((Boolean) clicked).booleanValue()) {
                    fragment.dismiss();
                    fragment.listener.onAction(action);
                }
                return null;
            }
            case 1: {
                // rows 0 resume, 1 all, 2 favourites, 3 locked, the user's groups, then the server's categories
                LivePlayerFragment fragment = (LivePlayerFragment) this.target;
                CategoryModel category = (CategoryModel) first;
                int position = ((Integer) second).intValue();
                // Focus: remember the row in restoreIndex[0], mark grid 0 as focused and set
                // leftFocusLocked, which needs mainActivity to be a MainActivity.
                if (!((Boolean) clicked).booleanValue()) {
                    fragment.restoreIndex[0] = position;
                    fragment.focusedGrid = 0;
                    ((MainActivity) fragment.mainActivity).leftFocusLocked = true;
                    return null;
                }
                // A click on the category already shown does nothing.
                if (fragment.selectedIndex[0] == position) {
                    return null;
                }
                // The lock row shows a toast when no locked ids are saved, and otherwise asks for
                // the PIN for that row.
                if (category.getId().equalsIgnoreCase("lock_id")) {
                    if (fragment.helper.getSavedLockedIds().isEmpty()) {
                        Toast.makeText(fragment.getContext(), fragment.wordModels.getStr_no_lock_channels(), Toast.LENGTH_SHORT).show();
                    } else {
                        fragment.showLockDialog(position);
                    }
                    return null;
                }
                // Any other category that ScKitConfig reports as locked also goes through the PIN
                // dialog instead of opening.
                if (ScKitConfig.isLockedCategory(fragment.helper, category.getId(), category.getName())) {
                    fragment.showLockDialog(position);
                    return null;
                }
                fragment.selectCategory(position);
                return null;
            }
            case 3: {
                MovieListFragment fragment = (MovieListFragment) this.target;
                CategoryModel category = (CategoryModel) first;
                int position = ((Integer) second).intValue();
                if (!((Boolean) clicked).booleanValue()) {
                    // Focus: remember the row and mark list 0 as focused.
                    fragment.categoryPosition = position;
                    fragment.focusedList = 0;
                    fragment.selectedPositions[0] = position;
                    return null;
                }
                // Clicking the current category again does not reload it.
                if (fragment.categoryIndex == position) {
                    return null;
                }
                // an adult / locked category (M3U: by name, else the ids in adultVodCategoryIds) after the PIN
                String name = String.valueOf(category.getName()).toLowerCase();
                // String.valueOf turns a null name into "null". In M3U mode "Adult Movies"
                // lowercases to "adult movies" and needs the PIN; otherwise only the category id
                // is checked.
                if (fragment.helper.isM3uMode() ? name.contains("xxx") || name.contains("porn") || name.contains("adult")
                        : ScKitConfig.adultVodCategoryIds.contains(category.getId())) {
                    PinInputDialogFragment dialog = PinInputDialogFragment.newInstance(fragment.helper.getParentalPin());
                    // UnlockAction is handed the row, since categoryIndex is left unchanged here.
                    dialog.callback = new actions.UnlockAction(fragment, position, null);
                    dialog.show(fragment.getChildFragmentManager(), "fragment_lock");
                    return null;
                }
                fragment.categoryIndex = position;
                fragment.loadCategory(null);
                return null;
            }
            case 4: {
                PlaylistActivity activity = (PlaylistActivity) this.target;
                AppInfoModel.UrlModel playlist = (AppInfoModel.UrlModel) first;
                int position = ((Integer) second).intValue();
                // Stored for focus and click alike.
                activity.focusedIndex = position;
                if (!((Boolean) clicked).booleanValue()) {
                    return null;
                }
                if (playlist == null) {
                    // The add tile opens the playlist dialog with -1 instead of a position.
                    activity.showPlaylistDialog(-1);
                    return null;
                }
                activity.selectedUrl = playlist;
                ItemActionsFragment menu = new ItemActionsFragment();
                menu.context = activity;
                // A null or empty name falls back to the URL, so the menu title is blank only when
                // the URL is.
                menu.title = playlist.getName() == null || playlist.getName().isEmpty() ? playlist.getUrl() : playlist.getName();
                // PendingAction keeps the activity, position and playlist, and ItemActionsFragment
                // calls its onAction with the chosen row.
                menu.listener = new PendingAction(activity, position, playlist);
                menu.show(activity.getSupportFragmentManager(), "fragment_item_actions");
                return null;
            }
            case 5:
                ((SettingsFragment) this.target).openEntry((KeyCount) first, ((Integer) second).intValue(), ((Boolean) clicked).booleanValue());
                return null;
            case 9:
                // The menu entry arrives as the second argument, and clicked is passed on boxed.
                MainActivity.onMenuItemChecked((MainActivity) this.target, (MenuEntry) second, (Boolean) clicked);
                return null;
            case 10: {
                SeriesListFragment fragment = (SeriesListFragment) this.target;
                int position = ((Integer) second).intValue();
                if (!((Boolean) clicked).booleanValue()) {
                    // Focus: column 0 is marked focused and the row is stored.
                    fragment.focusedColumn = 0;
                    fragment.selectedPositions[0] = position;
                    return null;
                }
                // Fetches only when a different category is clicked; DeferredTask kind 10 is
                // handed to fetchSeries.
                if (fragment.selectedCategoryIndex != position) {
                    fragment.selectedCategoryIndex = position;
                    fragment.fetchSeries(new DeferredTask(10, fragment));
                }
                return null;
            }
            case 11: {
                SeriesPlayerActivity activity = (SeriesPlayerActivity) this.target;
                int position = ((Integer) second).intValue();
                // Only a click on a different episode acts: resume state is saved through
                // saveResumeAndRelease before the new position plays.
                if (((Boolean) clicked).booleanValue() && activity.episodeIndex != position) {
                    activity.episodeIndex = position;
                    activity.saveResumeAndRelease();
                    activity.playEpisode(position);
                }
                return null;
            }
            default:
                // 2: MovieInfoFragment keeps no state for a focused cast card; 7: ActionHost
                return null;
        }
    }

    public ItemClickHandler(ActionHost actionHost, ActionExtra actionExtra) {
        this.kind = 7;
        this.target = actionHost;
    }

}
