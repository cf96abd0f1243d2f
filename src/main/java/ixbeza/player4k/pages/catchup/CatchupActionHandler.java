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
    public final CatchUpFragment adapter;

    public CatchupActionHandler(CatchUpFragment streamCatchUpFragment, int i) {
        this.kind = i;
        this.adapter = streamCatchUpFragment;
    }

    /** Kinds 3 (days) and 4 (programmes) of the live EPG guide. */
    public CatchUpEpgFragment guide;

    public CatchupActionHandler(CatchUpEpgFragment guide, int i) {
        this.kind = i;
        this.adapter = null;
        this.guide = guide;
    }

    // The third argument is true for a click and false for a focus change
    @Override
    public final Object invoke(Object item, Object position, Object clicked) {
        switch (this.kind) {
            case 0:
                CategoryModel categoryModel = (CategoryModel) item;
                int intValue = ((Integer) position).intValue();
                boolean z = !((Boolean) clicked).booleanValue();
                CatchUpFragment streamCatchUpFragment = this.adapter;
                if (!z) {
                    if (streamCatchUpFragment.selectedCategoryIndex != intValue) {
                        if (ScKitConfig.pendingQueue.contains(categoryModel.getId())
                                || categoryModel
                                        .getId()
                                        .equalsIgnoreCase("lock_id")) {
                            if (categoryModel.getId().equalsIgnoreCase("lock_id")) {
                                if (streamCatchUpFragment.helper.getSavedLockedIds().isEmpty()) {
                                    streamCatchUpFragment.selectedCategoryIndex = intValue;
                                    Toast.makeText(streamCatchUpFragment.getContext(),
                                            streamCatchUpFragment.wordModels.getStr_no_lock_channels(), 0)
                                            .show();
                                } else {
                                    streamCatchUpFragment.showLockDialog(intValue);
                                }
                            } else {
                                streamCatchUpFragment.showLockDialog(intValue);
                            }
                        } else {
                            streamCatchUpFragment.selectedCategoryIndex = intValue;
                            if (intValue <= MyApp.GRID_COLUMNS - 1
                                    || intValue >= streamCatchUpFragment.helper.getCustomGroups().size()
                                            + MyApp.GRID_COLUMNS) {
                                streamCatchUpFragment.loadChannelsForCategory(
                                        new CatchUpAction(streamCatchUpFragment, 0));
                            } else if (!streamCatchUpFragment.helper.getCustomGroups().isEmpty()) {
                                List groupChannels = streamCatchUpFragment.helper.getGroupCategoryIds((String) streamCatchUpFragment.helper
                                        .getCustomGroups().get(streamCatchUpFragment.selectedCategoryIndex
                                                - MyApp.GRID_COLUMNS));
                                (streamCatchUpFragment.channels = AppSettings
                                        .getInstance(streamCatchUpFragment.getContext())
                                        .getChannelsByCategories("", groupChannels))
                                        .addChangeListener(new CatchupTransactionCallback(streamCatchUpFragment, 0));
                            }
                        }
                    }
                    return null;
                }
                streamCatchUpFragment.focusPositions[0] = intValue;
                streamCatchUpFragment.focusedColumn = 0;
                streamCatchUpFragment.activity.leftFocusLocked = true;
                return null;
            case 1:
                CatchupModel catchupModel = (CatchupModel) item;
                int intValue2 = ((Integer) position).intValue();
                boolean z2 = true ^ ((Boolean) clicked).booleanValue();
                CatchUpFragment streamCatchUpFragment2 = this.adapter;
                if (!z2) {
                    int i = -1;
                    streamCatchUpFragment2.dayEpgEvents = catchupModel.getEpgEvents();
                    for (int i2 = 0; i2 < streamCatchUpFragment2.dayEpgEvents.size(); i2++) {
                        if (((CatchUpEpg) streamCatchUpFragment2.dayEpgEvents.get(i2)).getNow_playing() == 1) {
                            i = i2;
                        }
                    }
                    if (i == -1) {
                        streamCatchUpFragment2.selectedEpgIndex = 0;
                    } else {
                        streamCatchUpFragment2.selectedEpgIndex = i;
                    }
                    streamCatchUpFragment2.epgAdapter
                            .setItems(streamCatchUpFragment2.dayEpgEvents);
                    streamCatchUpFragment2.binding.programGrid
                            .setSelectedPosition(streamCatchUpFragment2.selectedEpgIndex);
                    RecyclerView.Adapter recyclerView = streamCatchUpFragment2.epgAdapter;
                    int i3 = streamCatchUpFragment2.selectedEpgIndex;
                    recyclerView.getClass();
                    recyclerView.notifyItemChanged(i3);
                    CatchUpEpgAdapter streamCatchupDialog = streamCatchUpFragment2.epgAdapter;
                    streamCatchupDialog.selectedPosition = i;
                    streamCatchupDialog.notifyItemChanged(i);
                } else {
                    streamCatchUpFragment2.focusPositions[3] = intValue2;
                    streamCatchUpFragment2.focusedColumn = 3;
                    streamCatchUpFragment2.activity.leftFocusLocked = false;
                }
                streamCatchUpFragment2.selectedDayIndex = intValue2;
                return null;
            case 3:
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
                CatchUpEpg catchUpEpg = (CatchUpEpg) item;
                int intValue3 = ((Integer) position).intValue();
                boolean z3 = !((Boolean) clicked).booleanValue();
                CatchUpFragment streamCatchUpFragment3 = this.adapter;
                if (!z3) {
                    if (catchUpEpg.getHas_archive() == 1) {
                        Intent intent = new Intent(streamCatchUpFragment3.getContext(),
                                CatchUpPlayerActivity.class);
                        intent.putExtra("position", intValue3);
                        intent.putExtra("stream_id", ((EPGChannel) streamCatchUpFragment3.channels
                                .get(streamCatchUpFragment3.selectedChannelIndex)).getStream_id());
                        intent.putExtra("epg_model", new Gson()
                                .toJson(streamCatchUpFragment3.dayEpgEvents));
                        streamCatchUpFragment3.startActivity(intent);
                    } else {
                        Toast.makeText(streamCatchUpFragment3.getContext(),
                                "This program can not be play", 0).show();
                    }
                } else {
                    streamCatchUpFragment3.selectedEpgIndex = intValue3;
                    streamCatchUpFragment3.focusPositions[2] = intValue3;
                    streamCatchUpFragment3.focusedColumn = 2;
                    streamCatchUpFragment3.activity.leftFocusLocked = false;
                    streamCatchUpFragment3.showEpgDetails();
                }
                return null;
        }
    }
}
