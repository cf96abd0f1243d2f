/*
 * Routes item callbacks from the catch-up lists to their owning screen, with one instance per list
 * and kind choosing the behaviour. Kinds 0, 1 and any kind other than 3 or 4 act on a
 * CatchUpFragment for categories, days and programmes. Kinds 3 and 4 act on a CatchUpEpgFragment.
 * A click selects or opens the item, while a focus change records the focused column and position
 * in the fragment's focusPositions and focusedColumn. Opening a programme that has an archive
 * starts CatchUpPlayerActivity with the chosen index, the stream id and the whole day's events as
 * Gson JSON.
 */
package ixbeza.player4k.pages.catchup;

import kotlin.jvm.functions.Function3;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.List;

import ixbeza.player4k.app.MyApp;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.base.ScKitConfig;
import ixbeza.player4k.models.CatchUpEpg;
import ixbeza.player4k.models.CatchupModel;
import ixbeza.player4k.models.CategoryModel;
import ixbeza.player4k.models.EPGChannel;

import app.tv.catalog.CatchUpEpgAdapter;

import androidx.recyclerview.widget.RecyclerView;

public final class CatchupActionHandler implements Function3 {
    public final int kind;
    /**
     * Null for handlers built with the guide constructor, so such a handler must only be given
     * kind 3 or 4.
     */
    public final CatchUpFragment fragment;

    public CatchupActionHandler(CatchUpFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /** Kinds 3 (days) and 4 (programmes) of the live EPG guide. */
    public CatchUpEpgFragment guide;

    public CatchupActionHandler(CatchUpEpgFragment guide, int kind) {
        this.kind = kind;
        this.fragment = null;
        this.guide = guide;
    }

    // The third argument is true for a click and false for a focus change
    @Override
    public final Object invoke(Object item, Object position, Object clicked) {
        // Every branch returns null, so all results come through side effects on the fragment or
        // the guide.
        switch (this.kind) {
            case 0:
                CategoryModel categoryModel = (CategoryModel) item;
                int categoryIndex = ((Integer) position).intValue();
                boolean categoryFocused = !((Boolean) clicked).booleanValue();
                CatchUpFragment fragment = this.fragment;
                if (!categoryFocused) {
                    // Clicking the category that is already selected does nothing.
                    if (fragment.selectedCategoryIndex != categoryIndex) {
                        // Adult categories and the "lock_id" category go through the lock dialog.
                        // The exception is an empty locked list, where "lock_id" is selected
                        // directly and only a toast is shown.
                        if (ScKitConfig.adultLiveCategoryIds.contains(categoryModel.getId())
                                || categoryModel
                                        .getId()
                                        .equalsIgnoreCase("lock_id")) {
                            if (categoryModel.getId().equalsIgnoreCase("lock_id")) {
                                if (fragment.helper.getSavedLockedIds().isEmpty()) {
                                    fragment.selectedCategoryIndex = categoryIndex;
                                    Toast.makeText(fragment.getContext(),
                                            fragment.wordModels.getStr_no_lock_channels(), Toast.LENGTH_SHORT)
                                            .show();
                                } else {
                                    fragment.showLockDialog(categoryIndex);
                                }
                            } else {
                                fragment.showLockDialog(categoryIndex);
                            }
                        } else {
                            fragment.selectedCategoryIndex = categoryIndex;
                            // Indices below GRID_COLUMNS and those past the custom groups take the
                            // standard load path, and indices in between map to custom groups. For
                            // example, with GRID_COLUMNS 3 and two groups, indices 3 and 4 pick
                            // groups 0 and 1, while index 5 loads normally.
                            if (categoryIndex <= MyApp.GRID_COLUMNS - 1
                                    || categoryIndex >= fragment.helper.getCustomGroups().size()
                                            + MyApp.GRID_COLUMNS) {
                                fragment.loadChannelsForCategory(
                                        new CatchUpAction(fragment, 0));
                            } else if (!fragment.helper.getCustomGroups().isEmpty()) {
                                List groupChannels = fragment.helper.getGroupCategoryIds((String) fragment.helper
                                        .getCustomGroups().get(fragment.selectedCategoryIndex
                                                - MyApp.GRID_COLUMNS));
                                (fragment.channels = AppSettings
                                        .getInstance(fragment.getContext())
                                        .getChannelsByCategories("", groupChannels))
                                        .addChangeListener(new CatchupTransactionCallback(fragment, 0));
                            }
                        }
                    }
                    return null;
                }
                // Focus on column 0 sets leftFocusLocked, which focus on the day and programme
                // columns clears.
                fragment.focusPositions[0] = categoryIndex;
                fragment.focusedColumn = 0;
                fragment.activity.leftFocusLocked = true;
                return null;
            case 1:
                CatchupModel catchupModel = (CatchupModel) item;
                int dayIndex = ((Integer) position).intValue();
                boolean dayFocused = true ^ ((Boolean) clicked).booleanValue();
                CatchUpFragment dayListHost = this.fragment;
                if (!dayFocused) {
                    int nowPlayingIndex = -1;
                    dayListHost.dayEpgEvents = catchupModel.getEpgEvents();
                    // The scan covers every event, so the last one flagged now_playing wins. For
                    // example, flags 0,1,0 give index 1, while no flag leaves -1 and the selection
                    // falls back to the first event.
                    for (int index = 0; index < dayListHost.dayEpgEvents.size(); index++) {
                        if (((CatchUpEpg) dayListHost.dayEpgEvents.get(index)).getNow_playing() == 1) {
                            nowPlayingIndex = index;
                        }
                    }
                    if (nowPlayingIndex == -1) {
                        dayListHost.selectedEpgIndex = 0;
                    } else {
                        dayListHost.selectedEpgIndex = nowPlayingIndex;
                    }
                    dayListHost.epgAdapter
                            .setItems(dayListHost.dayEpgEvents);
                    dayListHost.binding.programGrid
                            .setSelectedPosition(dayListHost.selectedEpgIndex);
                    RecyclerView.Adapter adapter = dayListHost.epgAdapter;
                    int selectedIndex = dayListHost.selectedEpgIndex;
                    adapter.getClass();
                    // Both the selected row and the now-playing row are refreshed, and
                    // selectedPosition is set to -1 when no event is playing.
                    adapter.notifyItemChanged(selectedIndex);
                    CatchUpEpgAdapter epgAdapter = dayListHost.epgAdapter;
                    epgAdapter.selectedPosition = nowPlayingIndex;
                    epgAdapter.notifyItemChanged(nowPlayingIndex);
                } else {
                    dayListHost.focusPositions[3] = dayIndex;
                    dayListHost.focusedColumn = 3;
                    dayListHost.activity.leftFocusLocked = false;
                }
                // Both a click and a focus change update the selected day.
                dayListHost.selectedDayIndex = dayIndex;
                return null;
            case 3:
                // The guide ignores day focus changes; only a click changes the day.
                if (((Boolean) clicked).booleanValue()) {
                    this.guide.selectDay(((Integer) position).intValue());
                }
                return null;
            case 4:
                CatchUpEpgFragment guide = this.guide;
                if (!((Boolean) clicked).booleanValue()) {
                    guide.selectedEpgIndex = ((Integer) position).intValue();
                    guide.showDetails();
                } else if (((CatchUpEpg) item).getHas_archive() == 1) {
                    Intent intent = new Intent(guide.getContext(), CatchUpPlayerActivity.class);
                    intent.putExtra("position", ((Integer) position).intValue());
                    intent.putExtra("stream_id", guide.channel.getStream_id());
                    intent.putExtra("epg_model", new Gson().toJson(guide.dayEpgEvents));
                    guide.startActivity(intent);
                } else {
                    Toast.makeText(guide.getContext(), "This program can not be play", Toast.LENGTH_SHORT).show();
                }
                return null;
            default:
                // Any kind other than 0, 1, 3 or 4 handles the programme list of the catch-up
                // fragment.
                CatchUpEpg catchUpEpg = (CatchUpEpg) item;
                int epgIndex = ((Integer) position).intValue();
                boolean epgFocused = !((Boolean) clicked).booleanValue();
                CatchUpFragment epgListHost = this.fragment;
                if (!epgFocused) {
                    if (catchUpEpg.getHas_archive() == 1) {
                        Intent intent = new Intent(epgListHost.getContext(),
                                CatchUpPlayerActivity.class);
                        intent.putExtra("position", epgIndex);
                        // The stream id comes from the channel selected in the channel list, so
                        // selectedChannelIndex must be a valid index into channels.
                        intent.putExtra("stream_id", ((EPGChannel) epgListHost.channels
                                .get(epgListHost.selectedChannelIndex)).getStream_id());
                        intent.putExtra("epg_model", new Gson()
                                .toJson(epgListHost.dayEpgEvents));
                        epgListHost.startActivity(intent);
                    } else {
                        Toast.makeText(epgListHost.getContext(),
                                "This program can not be play", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Focus marks column 2, clears leftFocusLocked and then calls showEpgDetails
                    // for the focused programme.
                    epgListHost.selectedEpgIndex = epgIndex;
                    epgListHost.focusPositions[2] = epgIndex;
                    epgListHost.focusedColumn = 2;
                    epgListHost.activity.leftFocusLocked = false;
                    epgListHost.showEpgDetails();
                }
                return null;
        }
    }
}
