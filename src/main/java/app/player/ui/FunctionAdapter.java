/*
 * Adapts many two-argument callbacks onto one Function2 type. kind is fixed at construction and
 * picks a branch, and target is cast to the type that branch expects. Kinds 0 and 2 to 9 take a
 * list position and a Boolean from choice dialogs and update the target's selection, some also
 * dismissing the dialog and notifying a listener; kind 1 takes an episode and its position. Kind
 * 10 finds the next delimiter when splitting a CharSequence, and every other kind runs a
 * SafeCollector's flow context check, folding each emission context element against the
 * collector's own.
 */
package app.player.ui;

import android.graphics.Color;

import java.util.Collections;

import kotlin.Pair;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

import ixbeza.player4k.models.EpisodeModel;
import ixbeza.player4k.pages.series.SeriesMobileCallbacks;
import ixbeza.player4k.pages.series.SeriesMobilePlayerActivity;

import app.tv.catalog.CardAdapter;

public final class FunctionAdapter implements Function2 {
    /**
     * Branch selector; values above 10, or negative ones, run the flow context check.
     */
    public final int kind;
    public final Object target;

    public FunctionAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                ClearHistoryDialog clearHistoryDialog = (ClearHistoryDialog) target;
                Integer index = (Integer) first;
                // A true flag removes the item's name from selectedNames and a false one adds it;
                // removeAll drops every copy, and the contains check keeps duplicates out.
                if (((Boolean) second).booleanValue()) {
                    if (clearHistoryDialog.selectedNames.contains(clearHistoryDialog.itemNames[index.intValue()])) {
                        clearHistoryDialog.selectedNames.removeAll(Collections.singletonList(clearHistoryDialog.itemNames[index.intValue()]));
                    }
                } else if (!clearHistoryDialog.selectedNames.contains(clearHistoryDialog.itemNames[index.intValue()])) {
                    clearHistoryDialog.selectedNames.add(clearHistoryDialog.itemNames[index.intValue()]);
                }
                return null;
            }
            case 1: {
                EpisodesFragment episodesFragment = (EpisodesFragment) target;
                EpisodeModel episodeModel = (EpisodeModel) first;
                Integer position = (Integer) second;
                SeriesMobileCallbacks seriesMobileCallbacks = episodesFragment.seriesPlayer;
                int episode = position;
                SeriesMobilePlayerActivity activity = seriesMobileCallbacks.activity;
                // The group dialog closes whatever is chosen; playback only restarts when the
                // position differs from episodeIndex, so picking the current episode just closes
                // the dialog.
                activity.episodeGroupDialog.dismiss();
                if (activity.episodeIndex != episode) {
                    activity.episodeIndex = episode;
                    // saveResumeAndRelease runs after episodeIndex has already changed and before
                    // playEpisode starts the new index.
                    activity.saveResumeAndRelease();
                    activity.playEpisode(activity.episodeIndex);
                }
                return null;
            }
            case 2: {
                ItemSelectionFragment selectionFragment = (ItemSelectionFragment) target;
                Integer index = (Integer) first;
                boolean checked = ((Boolean) second).booleanValue();
                selectionFragment.getClass();
                // Only a checked callback records the index; unchecked ones are ignored, so the
                // last checked position wins.
                if (checked) {
                    selectionFragment.selectedIndex = index;
                }
                return null;
            }
            case 3: {
                HideCategoryDialog hideCategoryDialog = (HideCategoryDialog) target;
                Integer index = (Integer) first;
                boolean checked = ((Boolean) second).booleanValue();
                hideCategoryDialog.getClass();
                // The polarity is the reverse of kind 0: checked adds the label once, and
                // unchecked removes every copy of it.
                if (checked) {
                    if (!hideCategoryDialog.items.contains(hideCategoryDialog.itemLabels[index.intValue()])) {
                        hideCategoryDialog.items.add(hideCategoryDialog.itemLabels[index.intValue()]);
                    }
                } else if (hideCategoryDialog.items.contains(hideCategoryDialog.itemLabels[index.intValue()])) {
                    hideCategoryDialog.items.removeAll(Collections.singletonList(hideCategoryDialog.itemLabels[index.intValue()]));
                }
                return null;
            }
            case 4: {
                HomeCategoryDialog homeCategoryDialog = (HomeCategoryDialog) target;
                Integer index = (Integer) first;
                // A checked row flips the flag of the previously selected row and redraws it, then
                // records the new index, which gives single-choice behaviour. selectedIndex must
                // already be a valid position in checked, and checking the row that is already
                // selected flips its own flag.
                if (((Boolean) second).booleanValue()) {
                    CardAdapter cardAdapter = homeCategoryDialog.adapter;
                    int previous = homeCategoryDialog.selectedIndex;
                    boolean[] checkedItems = (boolean[]) cardAdapter.checked;
                    checkedItems[previous] = !checkedItems[previous];
                    cardAdapter.refresh(previous);
                    homeCategoryDialog.selectedIndex = index;
                }
                return null;
            }
            case 5: {
                VolumeFragment volumeFragment = (VolumeFragment) target;
                Integer index = (Integer) first;
                boolean checked = ((Boolean) second).booleanValue();
                volumeFragment.getClass();
                // Same rule as kind 2: the latest checked index is kept.
                if (checked) {
                    volumeFragment.selectedIndex = index;
                }
                return null;
            }
            case 6: {
                ListDialogFragment listDialogFragment = (ListDialogFragment) target;
                Integer index = (Integer) first;
                boolean checked = ((Boolean) second).booleanValue();
                listDialogFragment.getClass();
                // Same rule as kind 2: the latest checked index is kept.
                if (checked) {
                    listDialogFragment.selectedIndex = index;
                }
                return null;
            }
            case 7: {
                ResolutionFragment resolutionFragment = (ResolutionFragment) target;
                Integer index = (Integer) first;
                // A checked row closes the dialog at once, stores the index and hands it to
                // listener; unchecked callbacks do nothing.
                if (((Boolean) second).booleanValue()) {
                    resolutionFragment.dismiss();
                    int selected = resolutionFragment.selectedIndex = index;
                    resolutionFragment.listener.onIndexSelected(selected);
                }
                return null;
            }
            case 8: {
                ColorPickerFragment colorPickerFragment = (ColorPickerFragment) target;
                Integer index = (Integer) first;
                boolean checked = ((Boolean) second).booleanValue();
                // A checked callback sets selectedIndex and previews the colour; an unchecked one
                // only moves focusedPosition.
                if (checked) {
                    colorPickerFragment.selectedIndex = index;
                } else {
                    colorPickerFragment.focusedPosition = index;
                }
                if (checked) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, so each entry of textColors and backgroundColors must be a valid
                    // colour string.
                    if (colorPickerFragment.isTextColorMode) {
                        colorPickerFragment.previewView.setTextColor(Color.parseColor(colorPickerFragment.textColors[index.intValue()]));
                    } else {
                        colorPickerFragment.previewView.setBackgroundColor(Color.parseColor(colorPickerFragment.backgroundColors[index.intValue()]));
                    }
                }
                return null;
            }
            case 9: {
                TrackSelectFragment trackSelectFragment = (TrackSelectFragment) target;
                Integer index = (Integer) first;
                // Same flow as kind 7, for track choice.
                if (((Boolean) second).booleanValue()) {
                    trackSelectFragment.dismiss();
                    int selected = trackSelectFragment.selectedIndex = index;
                    trackSelectFragment.listener.onIndexSelected(selected);
                }
                return null;
            }
            case 10: {
                char[] delimiters = (char[]) target;
                CharSequence sequence = (CharSequence) first;
                int startIndex = ((Integer) second).intValue();
                Intrinsics.checkNotNullParameter(sequence, "$this$DelimitedRangesSequence");
                // Looks for any delimiter character at or after startIndex, case-sensitively. For
                // the delimiter ',' and the text a,b from 0, the result is the pair (1, 1): a
                // match at index 1 with length 1. Null means there are no further delimiters.
                int indexOfAny = StringsKt.indexOfAny(sequence, delimiters, startIndex, false);
                if (indexOfAny < 0) {
                    return null;
                }
                return new Pair(Integer.valueOf(indexOfAny), 1);
            }
            default: {
                SafeCollector collector = (SafeCollector) target;
                int count = (Integer) first;
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                // Each emission context element is looked up by key in the collector's
                // collectContext; count is the running fold value.
                CoroutineContext.Key key = element.getKey();
                CoroutineContext.Element collectElement = collector.collectContext.get(key);
                // A Job is compared by ancestry rather than identity, so scope coroutines nested
                // inside the collecting coroutine still count as that coroutine.
                if (key == Job.Key) {
                    Job collectJob = (Job) collectElement;
                    Job emissionParent = (Job) element;
                    // Walk up through scope coroutines until the collecting job or a non-scope job is reached.
                    while (true) {
                        Job parent = null;
                        if (emissionParent == null) {
                            emissionParent = null;
                            break;
                        }
                        if (emissionParent == collectJob || !(emissionParent instanceof ScopeCoroutine)) {
                            break;
                        }
                        ScopeCoroutine scopeCoroutine = (ScopeCoroutine) emissionParent;
                        ChildHandle parentHandle = scopeCoroutine.getParentHandle$kotlinx_coroutines_core();
                        if (parentHandle != null) {
                            parent = parentHandle.getParent();
                        }
                        emissionParent = parent;
                    }
                    // Ending at null or at a non-scope job other than collectJob means the
                    // emission came from another coroutine, which this check rejects.
                    if (emissionParent != collectJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + emissionParent + ", expected child of " + collectJob
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                .toString());
                    }
                    // A null collectJob adds nothing, matching a collect context that holds no
                    // Job.
                    if (collectJob != null) {
                        count++;
                    }
                } else if (element != collectElement) {
                    // Any differing element sets count to Integer.MIN_VALUE; the later steps add
                    // at most one per element, so the fold stays far below zero and can never
                    // equal a real element count.
                    count = Integer.MIN_VALUE;
                } else {
                    // An element identical to the collector's own counts as one match.
                    count++;
                }
                return count;
            }
        }
    }
}
