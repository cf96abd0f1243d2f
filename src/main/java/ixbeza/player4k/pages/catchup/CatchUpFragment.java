/*
 * Runs the catch-up screen's four grids: categories, channels, days and programs. Picking a
 * category queries its channels, picking a channel requests that channel's EPG, and groupEpgByDay
 * splits an event list into days whose programs fill the program grid and the details panel.
 * Selection lives in shared index fields, and focusedColumn numbers the columns: 0 category, 1
 * channel, 2 program, 3 day. Channel queries are asynchronous: listeners on the results run
 * CatchUpAction steps that go on to loadChannels and then loadEpgForChannel. Locked channels and
 * categories go through a PIN dialog first.
 */
package ixbeza.player4k.pages.catchup;

import ixbeza.player4k.R;
import api.ApiClient;
import app.databinding.LiveLayoutBinding;
import app.livetv.ui.ActionChangeListener;
import app.livetv.ui.RingBuffer;
import app.player.ui.FragmentUtils;
import app.player.ui.PinInputDialogFragment;
import app.player.ui.SelectionCallback;
import app.tv.catalog.CategoryAdapter;
import app.tv.catalog.CatalogAdapter;
import app.tv.catalog.CatchUpEpgAdapter;
import app.ui.browse.ProgressUpdateTask;
import app.util.AppUtils;

import callbacks.PinResultCallback;

import kotlin.jvm.functions.Function0;

import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.widget.SharedCallbacks;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import ixbeza.player4k.app.MyApp;
import ixbeza.player4k.base.BaseFragment;
import ixbeza.player4k.base.ScKitConfig;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.models.CatchUpEpg;
import ixbeza.player4k.models.CatchupModel;
import ixbeza.player4k.models.CategoryModel;
import ixbeza.player4k.models.EPGChannel;
import ixbeza.player4k.pages.MainActivity;

public class CatchUpFragment extends BaseFragment {
    public LiveLayoutBinding binding;
    public CategoryAdapter categoryAdapter;
    public ArrayList categories;
    public CatalogAdapter channelAdapter;
    public RealmResults channels;
    public CatalogAdapter dayAdapter;
    public ArrayList catchupDays;
    public List dayEpgEvents;
    public List epgList;
    public CatchUpEpgAdapter epgAdapter;
    public MainActivity activity;
    public Handler handler;
    public ProgressUpdateTask refreshRunnable;
    /**
     * Index into categories; refreshContent and onCreateView treat the range from
     * MyApp.GRID_COLUMNS up to GRID_COLUMNS plus the custom group count as custom groups.
     */
    public int selectedCategoryIndex = 0;
    public int selectedChannelIndex = 0;
    /**
     * -1 means no day is selected yet; groupEpgByDay sets it once days exist.
     */
    public int selectedDayIndex = -1;
    public int selectedEpgIndex = -1;
    /**
     * -1 until a column is focused; otherwise 0 category, 1 channel, 2 program, 3 day, matching
     * the key handling and canGoBack.
     */
    public int focusedColumn = -1;
    /**
     * Last focused position per column, indexed like focusedColumn; -1 means nothing is saved, and
     * canGoBack then returns false.
     */
    public final int[] focusPositions = {-1, -1, -1, -1};
    /**
     * Its output is both the day's display name and the key for grouping and for finding today, so
     * changing the pattern changes grouping too; the result depends on the default locale.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");
    public final SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE");

    @Override
    public final void onPause() {
        // Stops the pending refresh so it does not run while the page is hidden; both fields stay
        // null until loadChannels has run once.
        super.onPause();
        Handler handler = this.handler;
        if (handler != null) {
            ProgressUpdateTask progressUpdateTask = this.refreshRunnable;
            if (progressUpdateTask != null) {
                handler.removeCallbacks(progressUpdateTask);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restores the saved focus when the page comes back; the boolean result is ignored here.
        canGoBack();
    }

    @Override
    public final boolean handleKeyEvent(KeyEvent keyEvent) {
        // Only key-down is handled; returning false leaves the default focus movement in place.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        int keyCode = keyEvent.getKeyCode();
        switch (keyCode) {
            // The TV program grid has three columns, so indexes 0 to 2 are its top row, and Up
            // from there jumps to the day grid. Up inside the day grid is consumed and does
            // nothing.
            case KeyEvent.KEYCODE_DPAD_UP:
                if (this.focusedColumn != 2) {
                    if (this.focusedColumn == 3) {
                        return true;
                    }
                } else if (this.selectedEpgIndex < 3) {
                    this.binding.dayGrid.requestFocus();
                    this.binding.dayGrid.setSelectedPosition(this.selectedDayIndex);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // Down from the day grid enters the program grid at the selected program instead
                // of the nearest cell.
                if (this.focusedColumn == 3) {
                    this.binding.programGrid.requestFocus();
                    this.binding.programGrid.setSelectedPosition(this.selectedEpgIndex);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Left goes from channels to categories. It goes to the channel grid from a
                // program in the first column (index 0, 3, 6, and so on) or from the first day;
                // every other case falls through to the default handling.
                if (!(this.focusedColumn == 1 && 1 != 0)) {
                    if (!(this.focusedColumn == 2 && this.selectedEpgIndex % 3 == 0)) {
                        if (!(this.focusedColumn == 3 && this.selectedDayIndex == 0)) {
                            break;
                        }
                    }
                } else {
                    this.binding.categoryGrid.requestFocus();
                    this.binding.categoryGrid.setSelectedPosition(this.selectedCategoryIndex);
                    return true;
                }
                this.binding.channelGrid.requestFocus();
                this.binding.channelGrid.setSelectedPosition(this.selectedChannelIndex);
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Right moves category to channel and channel to day; no jump is defined from the
                // program grid.
                if (this.focusedColumn == 0) {
                    this.binding.channelGrid.requestFocus();
                    this.binding.channelGrid.setSelectedPosition(this.selectedChannelIndex);
                    return true;
                }
                if (this.focusedColumn == 1) {
                    this.binding.dayGrid.requestFocus();
                    this.binding.dayGrid.setSelectedPosition(this.selectedDayIndex);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public final void refreshContent() {
        // Re-reads the shared category list, so categories changed elsewhere show up when the page
        // refreshes.
        this.categories = MyApp.catchUpCategories;
        CategoryAdapter categoryAdapter = this.categoryAdapter;
        categoryAdapter.categories = this.categories;
        categoryAdapter.notifyDataSetChanged();
        if (this.selectedCategoryIndex > MyApp.GRID_COLUMNS - 1 && this.selectedCategoryIndex < this.helper.getCustomGroups().size() + MyApp.GRID_COLUMNS) {
            if (!this.helper.getCustomGroups().isEmpty()) {
                // Custom group k sits at category index GRID_COLUMNS + k, so subtracting
                // GRID_COLUMNS gives the group; its channels are queried by the group's category
                // ids.
                List channelIds = this.helper.getGroupCategoryIds((String) this.helper.getCustomGroups().get(this.selectedCategoryIndex - MyApp.GRID_COLUMNS));
                this.channels = AppSettings.getInstance(getContext()).getChannelsByCategories("", channelIds);
                this.channels.addChangeListener(new CatchupTransactionCallback(this, 2));
                return;
            }
            return;
        }
        // Any index outside the custom-group range is loaded as a normal category, and kind 4
        // reruns loadChannels when the results arrive.
        loadChannelsForCategory(new CatchUpAction(this, 4));
    }

    // Restores focus to the last focused position of the focused column
    @Override
    public final boolean canGoBack() {
        // Gives up when no column has been focused or the focused column has no saved position.
        if (this.focusedColumn == -1 || this.focusPositions[this.focusedColumn] == -1) {
            return false;
        }
        RecyclerView gridView;
        switch (this.focusedColumn) {
            case 0:
                gridView = this.binding.categoryGrid;
                break;
            case 1:
                gridView = this.binding.channelGrid;
                break;
            case 2:
                gridView = this.binding.programGrid;
                break;
            // The day grid (column 3) has no entry here, so returning to it always yields false.
            default:
                gridView = null;
                break;
        }
        if (gridView == null || gridView.getLayoutManager() == null) {
            return false;
        }
        // Scrolling first lets the row get bound. If it still has no view holder, only a debug
        // line is logged, and true is still returned.
        gridView.getLayoutManager().scrollToPosition(this.focusPositions[this.focusedColumn]);
        RecyclerView.ViewHolder viewHolder = gridView.findViewHolderForAdapterPosition(this.focusPositions[this.focusedColumn]);
        if (viewHolder != null) {
            viewHolder.itemView.requestFocus();
        } else {
            Log.d("FocusState", FragmentUtils.startBuilder("ViewHolder for position ", this.focusPositions[this.focusedColumn], " not found in GridView ").append(this.focusedColumn).toString());
        }
        return true;
    }

    @Override
    public final void reloadData() {
        // Loads the localized strings. groupEpgByDay and showEpgDetails read wordModels, so this
        // must run before them, as onCreateView does.
        this.wordModels = AppHelper.getWordModels(getContext());
        this.binding.pageTitleText.setText(this.wordModels.getCatch_up());
    }

    public final void loadChannels() {
        // Clamps the saved index to the list: -1 for an empty list, and 0 when it is past the end.
        // For example, a saved 12 with 5 channels becomes 0.
        if (this.channels.isEmpty()) {
            this.selectedChannelIndex = -1;
        } else if (this.selectedChannelIndex > this.channels.size() - 1) {
            this.selectedChannelIndex = 0;
        }
        this.channelAdapter.setItems(this.selectedChannelIndex, this.channels);
        if (!this.channels.isEmpty()) {
            // A channel whose category is locked falls back to row 0, and that row's own lock is
            // then checked.
            if (ScKitConfig.isLockedCategory(this.helper, ((EPGChannel) this.channels.get(this.selectedChannelIndex)).getCategory_id(), ((EPGChannel) this.channels.get(this.selectedChannelIndex)).getCategory_name())) {
                this.selectedChannelIndex = 0;
            }
            if (((EPGChannel) this.channels.get(this.selectedChannelIndex)).is_locked()) {
                // A locked channel opens the PIN dialog with action 3 instead of loading its EPG.
                showChannelLockDialog((EPGChannel) this.channels.get(this.selectedChannelIndex), this.selectedChannelIndex, 3);
            } else {
                loadEpgForChannel();
                this.binding.channelGrid.requestFocus();
                this.binding.channelGrid.setSelectedPosition(this.selectedChannelIndex);
                this.binding.channelGrid.scrollToPosition(this.selectedChannelIndex);
            }
        } else {
            // With no channels, the page switches to category index 1 and reloads it, marking that
            // category selected in the adapter first.
            this.selectedCategoryIndex = 1;
            this.selectedChannelIndex = 0;
            this.categoryAdapter.selectedPosition = this.selectedCategoryIndex;
            this.categoryAdapter.notifyDataSetChanged();
            loadChannelsForCategory(new CatchUpAction(this, 5));
            if (this.channels.isEmpty()) {
                // The reload is asynchronous: CatchUpAction kind 5 goes on once the channels are in.
                return;
            }
            if (ScKitConfig.isLockedCategory(this.helper, ((EPGChannel) this.channels.get(this.selectedChannelIndex)).getCategory_id(), ((EPGChannel) this.channels.get(this.selectedChannelIndex)).getCategory_name())) {
                this.binding.categoryGrid.requestFocus();
            } else if (((EPGChannel) this.channels.get(this.selectedChannelIndex)).is_locked()) {
                showChannelLockDialog((EPGChannel) this.channels.get(this.selectedChannelIndex), this.selectedChannelIndex, 3);
            } else {
                loadEpgForChannel();
                this.binding.channelGrid.requestFocus();
                this.binding.channelGrid.setSelectedPosition(this.selectedChannelIndex);
                this.binding.channelGrid.scrollToPosition(this.selectedChannelIndex);
            }
        }
        // Saves category and channel positions for canGoBack and marks the channel column as
        // focused.
        this.focusPositions[0] = this.selectedCategoryIndex;
        this.focusPositions[1] = this.selectedChannelIndex;
        this.focusedColumn = 1;
        EPGChannel selected = (EPGChannel) this.channels.get(this.selectedChannelIndex);
        // The EPG is requested here only when neither the channel nor its category is locked.
        if (!selected.is_locked() && !ScKitConfig.isLockedCategory(this.helper, selected.getCategory_id(), selected.getCategory_name())) {
            loadEpgForChannel();
        }
        // The refresh handler and task are created only here, so showEpgDetails posts refreshes
        // only after the first loadChannels.
        this.handler = new Handler(Looper.getMainLooper());
        this.refreshRunnable = new ProgressUpdateTask(26, this);
    }

    /**
     * Events must come in start-time order. A new day begins each time the formatted start date
     * changes. For example, starts on Mar 1, Mar 1 and Mar 2 give two days holding 2 and 1 events,
     * and a date that recurs later would form a second entry.
     */
    public final void groupEpgByDay(List events) {
        this.catchupDays = new ArrayList();
        List dayEvents = new ArrayList();
        String currentDate = null;
        int index = 0;
        String currentDay = null;
        // Split the events into one model per calendar day
        for (Iterator it = events.iterator(); it.hasNext(); ) {
            CatchUpEpg catchUpEpg = (CatchUpEpg) it.next();
            index++;
            Calendar calendar = Calendar.getInstance();
            // Start timestamps are in seconds; Calendar needs milliseconds.
            calendar.setTimeInMillis(catchUpEpg.getStart_timestamp() * 1000L);
            String date = this.dateFormat.format(calendar.getTime());
            // The first event opens the first day.
            if (currentDate == null) {
                currentDay = this.dayFormat.format(calendar.getTime());
                dayEvents = new ArrayList();
                currentDate = date;
            }
            if (!date.equals(currentDate)) {
                CatchupModel day = new CatchupModel();
                day.setName(currentDate);
                day.setDayofweek(currentDay);
                day.setEpgEvents(dayEvents);
                this.catchupDays.add(day);
                currentDay = this.dayFormat.format(calendar.getTime());
                dayEvents = new ArrayList();
                currentDate = date;
            }
            dayEvents.add(catchUpEpg);
            // The last event closes the day still open. An empty list never enters the loop, so
            // catchupDays stays empty and the no-EPG branch runs.
            if (index == events.size()) {
                CatchupModel lastDay = new CatchupModel();
                lastDay.setName(currentDate);
                lastDay.setDayofweek(this.dayFormat.format(calendar.getTime()));
                lastDay.setEpgEvents(dayEvents);
                this.catchupDays.add(lastDay);
            }
        }
        // Switches back from the view that loadEpgForChannel showed while the request ran.
        this.binding.contentSwitcher.showPrevious();
        if (!this.catchupDays.isEmpty()) {
            int todayIndex = 0;
            // Selects today's day by comparing formatted date strings, and falls back to the first
            // day when today is absent.
            for (index = 0; index < this.catchupDays.size(); index++) {
                if (this.dateFormat.format(new Date()).equalsIgnoreCase(((CatchupModel) this.catchupDays.get(index)).getName())) {
                    todayIndex = index;
                    break;
                }
            }
            this.selectedDayIndex = todayIndex;
            this.dayAdapter.items = this.catchupDays;
            this.dayAdapter.focusedPosition = this.selectedDayIndex;
            this.dayAdapter.notifyDataSetChanged();
            this.dayEpgEvents = ((CatchupModel) this.catchupDays.get(this.selectedDayIndex)).getEpgEvents();
            int nowPlayingIndex = -1;
            // Keeps the last event flagged now_playing. If no event is flagged, program 0 is
            // selected and the adapter's selectedPosition becomes -1.
            for (int epgIndex = 0; epgIndex < this.dayEpgEvents.size(); epgIndex++) {
                if (((CatchUpEpg) this.dayEpgEvents.get(epgIndex)).getNow_playing() == 1) {
                    nowPlayingIndex = epgIndex;
                }
            }
            if (nowPlayingIndex == -1) {
                this.selectedEpgIndex = 0;
            } else {
                this.selectedEpgIndex = nowPlayingIndex;
            }
            this.epgAdapter.setItems(this.dayEpgEvents);
            this.binding.programGrid.setSelectedPosition(this.selectedEpgIndex);
            this.epgAdapter.notifyItemChanged(this.selectedEpgIndex);
            this.epgAdapter.selectedPosition = nowPlayingIndex;
            this.epgAdapter.notifyItemChanged(nowPlayingIndex);
            showEpgDetails();
            this.binding.dayGrid.requestFocus();
            this.binding.dayGrid.setSelectedPosition(this.selectedDayIndex);
            return;
        }
        // With no days, a message is shown, and the day and program lists are emptied so
        // showEpgDetails renders its empty state.
        Toast.makeText(getContext(), this.wordModels.getNo_epg_avaliable(), Toast.LENGTH_SHORT).show();
        this.dayAdapter.items = this.catchupDays;
        this.dayAdapter.focusedPosition = -1;
        this.dayAdapter.notifyDataSetChanged();
        this.dayEpgEvents = new ArrayList();
        this.epgAdapter.setItems(this.dayEpgEvents);
        showEpgDetails();
    }

    public final void loadEpgForChannel() {
        // Shows the switcher's other view while the request is pending; groupEpgByDay switches
        // back.
        this.binding.contentSwitcher.showNext();
        try {
            // The request carries the stored credentials and the selected channel's stream id and
            // is queued asynchronously, with SharedCallbacks(24, this) receiving the reply.
            ApiClient.create(this.helper.getServerUrl()).getChannelEpg(this.helper.getUsername(), this.helper.getPassword(), ((EPGChannel) this.channels.get(this.selectedChannelIndex)).getStream_id()).enqueue((retrofit2.Callback) new SharedCallbacks(24, this));
        } catch (Exception e) {
            // If building or queuing the request throws, an empty list is grouped so the page
            // falls into its no-EPG state.
            this.epgList = new ArrayList();
            groupEpgByDay(this.epgList);
        }
    }

    public final void showChannelLockDialog(EPGChannel channel, int position, int action) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = FragmentUtils.beginTransaction(manager, manager);
        // If a dialog with this tag already exists, it is handed to CommonHelpers.removeFragment
        // and no new dialog is shown, so a repeat call does not stack two dialogs.
        Fragment existing = manager.findFragmentByTag("fragment_channel_lock");
        if (existing != null) {
            com.google.android.material.datepicker.CommonHelpers.removeFragment(transaction, existing, null, false);
            return;
        }
        PinInputDialogFragment pinDialog = PinInputDialogFragment.newInstance(this.helper.getParentalPin());
        // The callback receives the action, position and channel so that the PIN result can resume
        // the step that was interrupted.
        pinDialog.callback = new RingBuffer(this, action, position, channel, 5);
        pinDialog.show(manager, "fragment_channel_lock");
    }

    public final void showLockDialog(int categoryIndex) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = FragmentUtils.beginTransaction(manager, manager);
        // Same single-dialog rule as showChannelLockDialog, under its own tag, for a category
        // index.
        Fragment existing = manager.findFragmentByTag("fragment_lock");
        if (existing != null) {
            com.google.android.material.datepicker.CommonHelpers.removeFragment(transaction, existing, null, false);
            return;
        }
        PinInputDialogFragment pinDialog = PinInputDialogFragment.newInstance(this.helper.getParentalPin());
        pinDialog.callback = new PinResultCallback(categoryIndex, 15, this);
        pinDialog.show(manager, "fragment_lock");
    }

    public final void showEpgDetails() {
        // Skipped when the fragment has no context, because the time formatting below needs one.
        if (getContext() != null) {
            // An empty day or an out-of-range selectedEpgIndex clears every field and shows the
            // no-EPG text.
            if (this.dayEpgEvents.isEmpty() || this.dayEpgEvents.size() <= this.selectedEpgIndex) {
                this.binding.programTitleText.setText("");
                this.binding.startTimeText.setText("");
                this.binding.endTimeText.setText("");
                this.binding.durationIcon.setVisibility(View.GONE);
                this.binding.durationText.setText("");
                this.binding.descriptionText.setText(this.wordModels.getNo_epg_avaliable());
                this.binding.timeSeparatorText.setVisibility(View.GONE);
            } else {
                CatchUpEpg catchUpEpg = (CatchUpEpg) this.dayEpgEvents.get(this.selectedEpgIndex);
                // Title and description are passed through base64Decode before display; start and
                // stop timestamps are seconds, scaled to milliseconds.
                this.binding.programTitleText.setText(AppUtils.base64Decode(catchUpEpg.getTitle()));
                this.binding.startTimeText.setText(AppUtils.formatTimestamp(catchUpEpg.getStart_timestamp() * 1000L, getContext()));
                this.binding.endTimeText.setText(AppUtils.formatTimestamp(catchUpEpg.getStop_timestamp() * 1000L, getContext()));
                this.binding.durationIcon.setVisibility(View.VISIBLE);
                this.binding.durationText.setText(catchUpEpg.getReadableDuration());
                this.binding.descriptionText.setText(AppUtils.base64Decode(catchUpEpg.getDescription()));
                this.binding.timeSeparatorText.setVisibility(View.VISIBLE);
            }
            // Reads the channel at selectedChannelIndex, so that index must be valid for channels
            // whenever this runs.
            this.binding.channelNameText.setText(((EPGChannel) this.channels.get(this.selectedChannelIndex)).getName());
            if (!(this.handler == null || this.refreshRunnable == null)) {
                // Removing before posting keeps at most one pending copy of the refresh task.
                this.handler.removeCallbacks(this.refreshRunnable);
                this.handler.post(this.refreshRunnable);
            }
        }
    }

    public final void loadChannelsForCategory(Function0 action) {
        // Queries channels of the selected category, following the M3U mode and live order
        // settings. The given action is attached through ActionChangeListener as a change listener
        // on the new results.
        this.channels = AppSettings.getInstance(getContext()).getChannels((CategoryModel) this.categories.get(this.selectedCategoryIndex), "", this.helper.isM3uMode(), this.helper.getLiveOrder(), true);
        this.channels.addChangeListener(new ActionChangeListener(action, 1));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            // Keeps the page key argument in searchQuery.
            this.searchQuery = arguments.getString(MainActivity.PAGE_KEY);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Reuses an existing binding, so returning to the page keeps its views, adapters and
        // selections without rebuilding.
        if (this.binding != null) {
            return this.binding.getRoot();
        }
        this.binding = (LiveLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_catch_up, viewGroup, false, null);
        // TV devices configure the grid views directly: single-column category and channel lists,
        // a one-row day strip and a three-column program grid. Other devices get standard layout
        // managers with the program grid three spans high, scrolling horizontally.
        if (AppHelper.isTvDevice(getContext())) {
            this.binding.categoryGrid.setNumColumns(1);
            this.binding.categoryGrid.setLoop(false);
            this.binding.categoryGrid.setPreserveFocusAfterLayout(true);
            this.binding.channelGrid.setNumColumns(1);
            this.binding.channelGrid.setLoop(false);
            this.binding.channelGrid.setPreserveFocusAfterLayout(true);
            this.binding.dayGrid.setNumRows(1);
            this.binding.dayGrid.setLoop(false);
            this.binding.dayGrid.setPreserveFocusAfterLayout(true);
            this.binding.programGrid.setNumColumns(3);
            this.binding.programGrid.setLoop(false);
            this.binding.programGrid.setPreserveFocusAfterLayout(true);
        } else {
            this.binding.categoryGrid.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            this.binding.channelGrid.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            this.binding.dayGrid.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            this.binding.programGrid.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.HORIZONTAL, false));
        }
        reloadData();
        this.categories = MyApp.catchUpCategories;
        // With no categories, only a message is shown; none of the adapters are created.
        if (this.categories.isEmpty()) {
            Toast.makeText(getContext(), "No Catch up categories", Toast.LENGTH_SHORT).show();
        } else {
            // The three CatchupActionHandler callbacks use kinds 0 for categories, 1 for days and
            // 2 for programs.
            this.categoryAdapter = new CategoryAdapter(getContext(), this.categories, this.helper.isM3uMode(), this.selectedCategoryIndex, new CatchupActionHandler(this, 0));
            this.binding.categoryGrid.setAdapter(this.categoryAdapter);
            this.binding.categoryGrid.setSelectedPosition(this.selectedCategoryIndex);
            if (this.selectedCategoryIndex > MyApp.GRID_COLUMNS - 1 && this.selectedCategoryIndex < this.helper.getCustomGroups().size() + MyApp.GRID_COLUMNS) {
                if (!this.helper.getCustomGroups().isEmpty()) {
                    List channelIds = this.helper.getGroupCategoryIds((String) this.helper.getCustomGroups().get(this.selectedCategoryIndex - MyApp.GRID_COLUMNS));
                    this.channels = AppSettings.getInstance(getContext()).getChannelsByCategories("", channelIds);
                    this.channels.addChangeListener(new CatchupTransactionCallback(this, 1));
                }
            } else {
                loadChannelsForCategory(new CatchUpAction(this, 3));
            }
            // The saved channel position is read after the channel query has started; loadChannels
            // clamps it once the results arrive.
            this.selectedChannelIndex = this.helper.getLastChannelPosition();
            this.channelAdapter = new CatalogAdapter(getContext(), this.channels, this.selectedChannelIndex, new SelectionCallback(3, this));
            this.binding.channelGrid.setAdapter(this.channelAdapter);
            this.dayAdapter = new CatalogAdapter(getContext(), new ArrayList(), new CatchupActionHandler(this, 1));
            this.binding.dayGrid.setAdapter(this.dayAdapter);
            // Passes true when the stored time_format is 0 or unset, and false otherwise.
            this.epgAdapter = new CatchUpEpgAdapter(getContext(), ((SharedPreferences) this.helper.store).getInt("time_format", 0) == 0, new ArrayList(), new CatchupActionHandler(this, 2));
            this.binding.programGrid.setAdapter(this.epgAdapter);
        }
        return this.binding.getRoot();
    }
}
