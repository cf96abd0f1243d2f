package app.player.ui;

import android.os.Handler;

import handlers.ResumeDialogCallback;
import app.livetv.ui.LivePlayerFragment;
import app.movie.player.MovieInfoFragment;
import app.ui.browse.DetailFragment;
import app.util.AppUtils;
import events.ItemEventListener;
import ixbeza.player4k.R;
import ixbeza.player4k.base.CategoryType;
import ixbeza.player4k.base.ScKitConfig;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.base.helper.ChannelFavoriteRequest;
import ixbeza.player4k.models.BaseModel;
import ixbeza.player4k.models.CategoryModel;
import ixbeza.player4k.models.EPGChannel;
import ixbeza.player4k.models.MovieModel;
import ixbeza.player4k.models.SeriesModel;
import ixbeza.player4k.pages.MainActivity;
import ixbeza.player4k.pages.catchup.CatchUpFragment;
import ixbeza.player4k.pages.catchup.CategoryClickListener;
import ixbeza.player4k.pages.series.SeriesDetailFragment;
import app.dispatch.DispatchRunnable;

public final class SelectionCallback implements ItemEventListener {
    public final int kind;
    public final androidx.fragment.app.Fragment target;

    public SelectionCallback(int kind, androidx.fragment.app.Fragment target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onResult(Object first, Object second, Object third, Object fourth) {
        switch (this.kind) {
            case 0: {
                SearchDialogFragment fragment = (SearchDialogFragment) this.target;
                EPGChannel channel = (EPGChannel) first;
                Integer position = (Integer) second;
                Boolean clicked = (Boolean) third;
                Boolean longPressed = (Boolean) fourth;
                fragment.focusedPosition = position;
                if (clicked) {
                    // rows 3 locked (already unlocked) and 1 all (adult categories ask first)
                    if (fragment.selectedPosition == 3 || !channel.is_locked()) {
                        if (fragment.selectedPosition != 1) {
                            fragment.adapter.onChannelSelected(channel);
                            fragment.dismiss();
                            return;
                        }
                        String categoryId = channel.getCategory_id();
                        String categoryName = String.valueOf(channel.getCategory_name()).toLowerCase();
                        if (fragment.helper.isM3uMode()
                                ? !categoryName.contains("adult") && !categoryName.contains("xxx")
                                && !categoryName.contains("porn")
                                : !ScKitConfig.adultLiveCategoryIds.contains(categoryId)) {
                            fragment.adapter.onChannelSelected(channel);
                            fragment.dismiss();
                            return;
                        }
                    }
                    // Locked channel: ask for the parental PIN first
                    androidx.fragment.app.FragmentManager manager = fragment.getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = FragmentUtils.beginTransaction(manager, manager);
                    androidx.fragment.app.Fragment existing = manager.findFragmentByTag("fragment_channel_lock");
                    if (existing != null) {
                        com.google.android.material.datepicker.CommonHelpers.removeFragment(transaction, existing, null, false);
                    } else {
                        PinInputDialogFragment dialog = PinInputDialogFragment.newInstance(fragment.helper.getParentalPin());
                        dialog.callback = new ResumeDialogCallback(fragment, 3, channel);
                        dialog.show(manager, "fragment_channel_lock");
                    }
                }
                return;
            }
            case 1: {
                DetailFragment fragment = (DetailFragment) this.target;
                Integer index = (Integer) first;
                Integer pendingIndex = (Integer) second;
                Boolean clicked = (Boolean) third;
                BaseModel model = (BaseModel) fourth;
                if (fragment.currentIndex != index.intValue()) {
                    fragment.currentIndex = index;
                    fragment.onIndexChanged(index);
                }
                fragment.pendingIndex = pendingIndex;
                if (model.isValid()) {
                    if (model.getCategoryType() == CategoryType.VOD) {
                        MovieModel movie = (MovieModel) model;
                        if (clicked) {
                            MovieInfoFragment info = MovieInfoFragment.newInstance(movie.getName(), movie.getStream_id(),
                                    fragment.helper.isM3uMode() ? movie.getCategory_name() : AppUtils.getCategoryName(movie.getCategory_id()), fragment.activity);
                            androidx.fragment.app.FragmentManager manager = fragment.getParentFragmentManager();
                            androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                            transaction.replace(R.id.detailContainer, info, null);
                            transaction.addToBackStack(null);
                            transaction.commit();
                            ((android.view.ViewGroup) fragment.rowHolder.itemView).setDescendantFocusability(android.view.ViewGroup.FOCUS_AFTER_DESCENDANTS);
                        } else {
                            Runnable pending = fragment.pendingRunnable;
                            if (pending != null) {
                                fragment.handler.removeCallbacks(pending);
                            }
                            DispatchRunnable task = new DispatchRunnable(fragment, 5, movie);
                            fragment.pendingRunnable = task;
                            fragment.handler.postDelayed(task, 250L);
                        }
                    } else if (model.getCategoryType() == CategoryType.SERIES) {
                        SeriesModel series = (SeriesModel) model;
                        if (clicked) {
                            SeriesDetailFragment info = SeriesDetailFragment.newInstance(series.getName(), series.getSeries_id(),
                                    fragment.helper.isM3uMode() ? series.getCategory_name() : AppUtils.getCategoryNameFromList(series.getCategory_id()), fragment.activity);
                            androidx.fragment.app.FragmentManager manager = fragment.getParentFragmentManager();
                            androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                            transaction.replace(R.id.detailContainer, info, null);
                            transaction.addToBackStack(null);
                            transaction.commit();
                            ((android.view.ViewGroup) fragment.rowHolder.itemView).setDescendantFocusability(android.view.ViewGroup.FOCUS_AFTER_DESCENDANTS);
                        } else {
                            Runnable pending = fragment.pendingRunnable;
                            if (pending != null) {
                                fragment.handler.removeCallbacks(pending);
                            }
                            DispatchRunnable task = new DispatchRunnable(fragment, 4, series);
                            fragment.pendingRunnable = task;
                            fragment.handler.postDelayed(task, 250L);
                        }
                    }
                }
                return;
            }
            case 2: {
                LivePlayerFragment fragment = (LivePlayerFragment) this.target;
                EPGChannel channel = (EPGChannel) first;
                Integer position = (Integer) second;
                Boolean clicked = (Boolean) third;
                Boolean longPressed = (Boolean) fourth;
                Handler handler = fragment.handler;
                int[] restoreIndex = fragment.restoreIndex;
                int[] selectedIndex = fragment.selectedIndex;
                if (clicked) {
                    if (!fragment.fullScreen) {
                        if (fragment.streamId.equalsIgnoreCase(channel.getStream_id())) {
                            if (fragment.categories.size() > selectedIndex[0] && ((CategoryModel) fragment.categories.get(selectedIndex[0])).getId().equalsIgnoreCase("resume_id")) {
                                selectedIndex[1] = 0;
                            }
                            fragment.setFullScreen(true);
                        } else {
                            if (fragment.categories.size() > selectedIndex[0] && ((CategoryModel) fragment.categories.get(selectedIndex[0])).getId().equalsIgnoreCase("all_id")
                                    && ScKitConfig.isLockedCategory(fragment.helper, channel.getCategory_id(), channel.getCategory_name())) {
                                fragment.showChannelLockDialog(channel, position, 0);
                            } else if (fragment.categories.size() > selectedIndex[0] && !ScKitConfig.isLockedCategory(fragment.helper, channel.getCategory_id(), channel.getCategory_name())
                                    && !((CategoryModel) fragment.categories.get(selectedIndex[0])).getId().equalsIgnoreCase("lock_id")
                                    && channel.is_locked()) {
                                fragment.showChannelLockDialog(channel, position, 0);
                            } else {
                                selectedIndex[1] = position;
                                fragment.setCurrentChannel(channel);
                            }

                            if (restoreIndex[1] != position.intValue()) {
                                restoreIndex[1] = position;
                                fragment.focusedGrid = 1;
                                ((MainActivity) fragment.mainActivity).leftFocusLocked = false;
                                if (fragment.helper.isM3uMode()) {
                                    fragment.updateEpgList(null);
                                } else {
                                    handler.removeCallbacks(fragment.streamLoadTask);
                                    fragment.loadStream(channel.getStream_id());
                                }
                                fragment.channelName = channel.getName();
                                fragment.updateChannelTitle();
                                fragment.setFavoriteState(channel.is_favorite());
                                fragment.updateChannelInfo(restoreIndex[1]);
                            }
                        }
                    }
                } else if (longPressed) {
                    fragment.toggleFavorite(channel, position);
                    fragment.setFavoriteState(channel.is_favorite());
                } else {
                    restoreIndex[1] = position;
                    fragment.focusedGrid = 1;
                    ((MainActivity) fragment.mainActivity).leftFocusLocked = false;
                    if (!fragment.fullScreen) {
                        if (fragment.helper.isM3uMode()) {
                            fragment.updateEpgList(null);
                        } else {
                            handler.removeCallbacks(fragment.streamLoadTask);
                            fragment.loadStream(channel.getStream_id());
                        }
                        fragment.channelName = channel.getName();
                        fragment.updateChannelTitle();
                        fragment.setFavoriteState(channel.is_favorite());
                        fragment.updateChannelInfo(restoreIndex[1]);
                    }
                }
                return;
            }
            default: {
                CatchUpFragment fragment = (CatchUpFragment) this.target;
                EPGChannel channel = (EPGChannel) first;
                Integer position = (Integer) second;
                Boolean clicked = (Boolean) third;
                Boolean longPressed = (Boolean) fourth;
                if (clicked) {
                    if (((CategoryModel) fragment.categories.get(fragment.selectedCategoryIndex)).getId().equalsIgnoreCase("all_id")
                            && ScKitConfig.isLockedCategory(fragment.helper, channel.getCategory_id(), channel.getCategory_name())) {
                        fragment.showChannelLockDialog(channel, position, 0);
                    } else if (!ScKitConfig.isLockedCategory(fragment.helper, channel.getCategory_id(), channel.getCategory_name())
                            && !((CategoryModel) fragment.categories.get(fragment.selectedCategoryIndex)).getId().equalsIgnoreCase("lock_id")
                            && channel.is_locked()) {
                        fragment.showChannelLockDialog(channel, position, 0);
                    } else {
                        fragment.selectedChannelIndex = position;
                        fragment.loadEpgForChannel();
                    }
                } else if (longPressed) {
                    int index = position;
                    if (!ScKitConfig.adultLiveCategoryIds.contains(((CategoryModel) fragment.categories.get(fragment.selectedCategoryIndex)).getId())) {
                        AppSettings settings = AppSettings.getInstance(fragment.getContext());
                        String name = channel.getName();
                        boolean favorite = !channel.is_favorite();
                        CategoryClickListener listener = new CategoryClickListener(fragment, index, 0);
                        ((io.realm.Realm) settings.store).executeTransactionAsync(new ChannelFavoriteRequest(name, favorite, 1), new ResultCallback(22, listener));
                    }
                    channel.is_favorite();
                } else {
                    fragment.focusPositions[1] = position;
                    fragment.focusedColumn = 1;
                    fragment.activity.leftFocusLocked = false;
                }
                return;
            }
        }
    }
}
