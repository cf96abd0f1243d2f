package app.player.ui;

import android.graphics.Color;

import java.util.Collections;

import ixbeza.player4k.models.EpisodeModel;
import ixbeza.player4k.pages.series.SeriesMobileCallbacks;
import ixbeza.player4k.pages.series.SeriesMobilePlayerActivity;

import app.tv.catalog.CardAdapter;

public final class FunctionAdapter implements R4.p_2 {
    public final int kind;
    public final Object target;

    public FunctionAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object e(Object first, Object second) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                ClearHistoryDialog clearHistoryDialog = (ClearHistoryDialog) target;
                Integer index = (Integer) first;
                if (((Boolean) second).booleanValue()) {
                    if (clearHistoryDialog.selected.contains(clearHistoryDialog.options[index.intValue()])) {
                        clearHistoryDialog.selected.removeAll(Collections.singletonList(clearHistoryDialog.options[index.intValue()]));
                    }
                } else if (!clearHistoryDialog.selected.contains(clearHistoryDialog.options[index.intValue()])) {
                    clearHistoryDialog.selected.add(clearHistoryDialog.options[index.intValue()]);
                }
                return null;
            }
            case 1: {
                SeriesFragment seriesFragment = (SeriesFragment) target;
                EpisodeModel episodeModel = (EpisodeModel) first;
                Integer position = (Integer) second;
                SeriesMobileCallbacks seriesMobileCallbacks = seriesFragment.callbacks;
                int episode = position;
                SeriesMobilePlayerActivity activity = seriesMobileCallbacks.activity;
                activity.episodeGroupDialog.Q(false, false);
                if (activity.episodeIndex != episode) {
                    activity.episodeIndex = episode;
                    activity.stopPlayback();
                    activity.playEpisode(activity.episodeIndex);
                }
                return null;
            }
            case 2: {
                SliderFragment sliderFragment = (SliderFragment) target;
                Integer index = (Integer) first;
                boolean checked = ((Boolean) second).booleanValue();
                sliderFragment.getClass();
                if (checked) {
                    sliderFragment.selectedSubtitleIndexAlt = index;
                }
                return null;
            }
            case 3: {
                HideCategoryDialog hideCategoryDialog = (HideCategoryDialog) target;
                Integer index = (Integer) first;
                boolean checked = ((Boolean) second).booleanValue();
                hideCategoryDialog.getClass();
                if (checked) {
                    if (!hideCategoryDialog.selected.contains(hideCategoryDialog.labels[index.intValue()])) {
                        hideCategoryDialog.selected.add(hideCategoryDialog.labels[index.intValue()]);
                    }
                } else if (hideCategoryDialog.selected.contains(hideCategoryDialog.labels[index.intValue()])) {
                    hideCategoryDialog.selected.removeAll(Collections.singletonList(hideCategoryDialog.labels[index.intValue()]));
                }
                return null;
            }
            case 4: {
                HomeCategoryDialog homeCategoryDialog = (HomeCategoryDialog) target;
                Integer index = (Integer) first;
                if (((Boolean) second).booleanValue()) {
                    CardAdapter cardAdapter = homeCategoryDialog.adapter;
                    int previous = homeCategoryDialog.position;
                    boolean[] checkedItems = (boolean[]) cardAdapter.checked;
                    checkedItems[previous] = !checkedItems[previous];
                    cardAdapter.refresh(previous);
                    homeCategoryDialog.position = index;
                }
                return null;
            }
            case 5: {
                ChoiceDialogFragment choiceDialogFragment = (ChoiceDialogFragment) target;
                Integer index = (Integer) first;
                boolean checked = ((Boolean) second).booleanValue();
                choiceDialogFragment.getClass();
                if (checked) {
                    choiceDialogFragment.selectedIndex = index;
                }
                return null;
            }
            case 6: {
                ListDialogFragment listDialogFragment = (ListDialogFragment) target;
                Integer index = (Integer) first;
                boolean checked = ((Boolean) second).booleanValue();
                listDialogFragment.getClass();
                if (checked) {
                    listDialogFragment.selectedIndex = index;
                }
                return null;
            }
            case 7: {
                ResolutionFragment resolutionFragment = (ResolutionFragment) target;
                Integer index = (Integer) first;
                if (((Boolean) second).booleanValue()) {
                    resolutionFragment.Q(false, false);
                    int selected = resolutionFragment.selectedIndex = index;
                    resolutionFragment.listener.onSelected(selected);
                }
                return null;
            }
            case 8: {
                ColorPickerFragment colorPickerFragment = (ColorPickerFragment) target;
                Integer index = (Integer) first;
                boolean checked = ((Boolean) second).booleanValue();
                if (checked) {
                    colorPickerFragment.selectedIndex = index;
                } else {
                    colorPickerFragment.offset = index;
                }
                if (checked) {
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
                if (((Boolean) second).booleanValue()) {
                    trackSelectFragment.Q(false, false);
                    int selected = trackSelectFragment.selectedIndex = index;
                    trackSelectFragment.listener.onSelected(selected);
                }
                return null;
            }
            case 10: {
                char[] delimiters = (char[]) target;
                CharSequence sequence = (CharSequence) first;
                int startIndex = ((Integer) second).intValue();
                S4.h.e(sequence, "$this$DelimitedRangesSequence");
                int indexOfAny = Z4.h.R(sequence, delimiters, startIndex, false);
                if (indexOfAny < 0) {
                    return null;
                }
                return new E4.f_2(Integer.valueOf(indexOfAny), 1);
            }
            default: {
                f5.g collector = (f5.g) target;
                int count = (Integer) first;
                I4.g element = (I4.g) second;
                I4.h key = element.getKey();
                I4.g collectElement = collector.r.d(key);
                if (key == b5.r_2.r) {
                    b5.O_2 collectJob = (b5.O_2) collectElement;
                    b5.O_2 emissionParent = (b5.O_2) element;
                    // Walk up through scope coroutines until the collecting job or a non-scope job is reached.
                    while (true) {
                        b5.O_2 parent = null;
                        if (emissionParent == null) {
                            emissionParent = null;
                            break;
                        }
                        if (emissionParent == collectJob || !(emissionParent instanceof g5.q_2)) {
                            break;
                        }
                        g5.q_2 scopeCoroutine = (g5.q_2) emissionParent;
                        b5.j_2 parentHandle = (b5.j_2) b5.X_2.r.get(scopeCoroutine);
                        if (parentHandle != null) {
                            parent = parentHandle.getParent();
                        }
                        emissionParent = parent;
                    }
                    if (emissionParent != collectJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + emissionParent + ", expected child of " + collectJob
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                .toString());
                    }
                    if (collectJob != null) {
                        count++;
                    }
                } else if (element != collectElement) {
                    count = Integer.MIN_VALUE;
                } else {
                    count++;
                }
                return count;
            }
        }
    }
}
