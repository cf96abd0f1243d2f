package app.ui.browse;

import actions.UnlockAction;

import app.tv.catalog.CardAdapter;
import adapters.CatchUpEpgAdapter;
import app.tv.catalog.CategoryAdapter;
import adapters.ContentGridAdapter;
import app.tv.catalog.EpisodeAdapter;
import adapters.EpisodeGridAdapter;
import adapters.GuideCategoryAdapter;
import adapters.SimpleListAdapter;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.K_2;
import androidx.fragment.app.t_2;
import androidx.leanback.widget.D_2;

import callbacks.RowHostCallback;

import catchup.CatchupSelectListener;

import app.player.ui.FunctionAdapter;
import app.player.ui.ItemClickHandler;
import common.LockDialogFragment;
import app.player.ui.SelectionCallback;
import common.TransactionHelper;

import java.io.Serializable;

import movies.CreditClickHandler;
import movies.MoviesFragment;

import players.PlayerApp;

import app.livetv.search.ContentSelectListener;

import ixbeza.player4k.R;
import ixbeza.player4k.base.AppCache;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.models.BaseModel;
import ixbeza.player4k.models.CastModel;
import ixbeza.player4k.models.CatchUpEpg;
import ixbeza.player4k.models.CatchupModel;
import ixbeza.player4k.models.CategoryModel;
import ixbeza.player4k.models.EPGChannel;
import ixbeza.player4k.models.EpisodeModel;
import ixbeza.player4k.models.MovieCreditModel;
import ixbeza.player4k.models.MovieModel;
import ixbeza.player4k.models.Season;
import ixbeza.player4k.models.SeriesModel;
import ixbeza.player4k.pages.NavAdapter;
import ixbeza.player4k.pages.NavItem;
import ixbeza.player4k.pages.movie.MovieCreditActivity;
import ixbeza.player4k.pages.movie.MovieMobilePlayerActivity;
import ixbeza.player4k.pages.movie.MoviePlayerActivity;
import ixbeza.player4k.pages.series.SeasonSelectListener;
import ixbeza.player4k.pages.series.SeriesDetailFragment;
import ixbeza.player4k.pages.series.SeriesListFragment;

import app.util.AppUtils;

import y1.x_2;

public final class ClickListener implements View.OnClickListener {

    public final int type;
    public final x_2 target;
    public final Object payload;
    public final int position;

    public ClickListener(x_2 target, int position, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.position = position;
        this.payload = payload;
    }

    public ClickListener(x_2 target, Serializable serializable, int position, int type) {
        this.type = type;
        this.target = target;
        this.payload = serializable;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int n = this.type;
        final Object item = this.payload;
        final x_2 adapter = this.target;
        final int pos = this.position;
        switch (n) {
            case 0: {
                final PosterAdapter posterAdapter = (PosterAdapter) adapter;
                final BaseModel baseModel = (BaseModel) item;
                posterAdapter.clickListener.onItemSelected(pos, true, baseModel);
                break;
            }
            case 1: {
                final NavAdapter navAdapter = (NavAdapter) adapter;
                final NavItem navItem = (NavItem) item;
                ((ItemClickHandler) navAdapter.listener).onItemSelected(pos, navItem, true);
                break;
            }
            case 2: {
                final NavAdapter navAdapter = (NavAdapter) adapter;
                final NavItem navItem = (NavItem) item;
                ((ItemClickHandler) navAdapter.listener).onItemSelected(pos, navItem, true);
                navAdapter.selectedId = navItem.id;
                navAdapter.d();
                break;
            }
            case 3: {
                final CardAdapter cardAdapter = (CardAdapter) adapter;
                final CastModel castModel = (CastModel) item;
                ((ItemClickHandler) cardAdapter.listener).onItemSelected(castModel, pos, true);
                break;
            }
            case 4: {
                final SimpleListAdapter listAdapter = (SimpleListAdapter) adapter;
                final CatchupModel catchupModel = (CatchupModel) item;
                final int focusedPosition = listAdapter.focusedPosition;
                listAdapter.focusedPosition = pos;
                if (focusedPosition != -1) {
                    listAdapter.e(focusedPosition);
                }
                listAdapter.e(listAdapter.focusedPosition);
                ((CatchupSelectListener) listAdapter.callback).onItemSelected(catchupModel, pos, true);
                break;
            }
            case 5: {
                final EpisodeAdapter episodeAdapter = (EpisodeAdapter) adapter;
                final EpisodeModel episodeModel = (EpisodeModel) item;
                episodeAdapter.listener.onItemSelected(episodeModel, pos, true);
                break;
            }
            case 6: {
                final EpisodeGridAdapter gridAdapter = (EpisodeGridAdapter) adapter;
                final EpisodeModel episodeModel = (EpisodeModel) item;
                ((ItemClickHandler) gridAdapter.itemListener).onItemSelected(episodeModel, pos, true);
                break;
            }
            case 7: {
                final SimpleListAdapter listAdapter = (SimpleListAdapter) adapter;
                final MovieCreditModel movieCreditModel = (MovieCreditModel) item;
                final int focusedPosition = listAdapter.focusedPosition;
                listAdapter.focusedPosition = pos;
                listAdapter.e(focusedPosition);
                listAdapter.e(listAdapter.focusedPosition);
                MovieCreditActivity activity = ((CreditClickHandler) listAdapter.callback).activity;

                int focusIndex = MovieCreditActivity.focusIndex;
                activity.showCredit(movieCreditModel);
                break;
            }
            case 8: {
                final EpisodeGridAdapter gridAdapter = (EpisodeGridAdapter) adapter;
                final EpisodeModel episodeModel = (EpisodeModel) item;
                ((FunctionAdapter) gridAdapter.itemListener).onEpisodeClick(episodeModel, pos);
                break;
            }
            case 9: {
                final CatchUpEpgAdapter epgAdapter = (CatchUpEpgAdapter) adapter;
                final CatchUpEpg catchUpEpg = (CatchUpEpg) item;
                epgAdapter.listener.onItemSelected(catchUpEpg, pos, true);
                break;
            }
            case 10: {
                final GuideCategoryAdapter guideAdapter = (GuideCategoryAdapter) adapter;
                final CategoryModel categoryModel = (CategoryModel) item;
                final int previous = guideAdapter.selectedPosition;
                guideAdapter.selectedPosition = pos;
                guideAdapter.e(previous);
                guideAdapter.e(guideAdapter.selectedPosition);
                guideAdapter.listener.onItemSelected(categoryModel, pos, true);
                break;
            }
            case 11: {
                final SimpleListAdapter listAdapter = (SimpleListAdapter) adapter;
                final EPGChannel ePGChannel = (EPGChannel) item;

                final int focusedPosition = listAdapter.focusedPosition;
                listAdapter.focusedPosition = pos;
                listAdapter.e(focusedPosition);
                listAdapter.e(listAdapter.focusedPosition);
                ((SelectionCallback) listAdapter.callback).onChannelSelected(ePGChannel, pos, true, false);
                break;
            }
            case 12: {
                final CardAdapter cardAdapter = (CardAdapter) adapter;
                final EPGChannel ePGChannel = (EPGChannel) item;
                ((ContentSelectListener) cardAdapter.listener).onItemSelected(ePGChannel, pos, true);
                break;
            }
            case 13: {
                final CardAdapter cardAdapter = (CardAdapter) adapter;
                final SeriesModel seriesModel = (SeriesModel) item;
                ((ContentSelectListener) cardAdapter.listener).onItemSelected(seriesModel, pos, true);
                break;
            }
            case 14: {
                final CategoryAdapter categoryAdapter = (CategoryAdapter) adapter;
                final CategoryModel categoryModel = (CategoryModel) item;
                final int previous = categoryAdapter.selectedPosition;
                categoryAdapter.selectedPosition = pos;
                categoryAdapter.e(previous);
                categoryAdapter.e(categoryAdapter.selectedPosition);
                categoryAdapter.listener.onItemSelected(categoryModel, pos, true);
                break;
            }
            case 15: {
                final CardAdapter cardAdapter = (CardAdapter) adapter;
                final MovieModel movieModel = (MovieModel) item;
                ((ContentSelectListener) cardAdapter.listener).onItemSelected(movieModel, pos, true);
                break;
            }
            case 16: {
                final SimpleListAdapter listAdapter = (SimpleListAdapter) adapter;
                final Season season = (Season) item;
                final int focusedPosition = listAdapter.focusedPosition;
                listAdapter.focusedPosition = pos;
                if (focusedPosition != -1) {
                    listAdapter.e(focusedPosition);
                }
                listAdapter.e(listAdapter.focusedPosition);
                ((SeasonSelectListener) listAdapter.callback).onItemSelected(season, pos, true);
                break;
            }
            case 17: {
                final ContentGridAdapter gridAdapter = (ContentGridAdapter) adapter;
                final SeriesModel seriesModel = (SeriesModel) item;
                final int previous = gridAdapter.selectedPosition;
                gridAdapter.selectedPosition = pos;
                gridAdapter.e(previous);
                gridAdapter.e(pos);
                SeriesListFragment fragment = (SeriesListFragment) ((D_2) gridAdapter.host).r;

                SeriesDetailFragment detailFragment;
                if (fragment.helper.isPlaylistMode()) {
                    detailFragment = SeriesDetailFragment.newInstance(seriesModel.getName(), seriesModel.getSeries_id(), seriesModel.getCategory_name(), fragment.mainActivity);
                } else {
                    detailFragment = SeriesDetailFragment.newInstance(seriesModel.getName(), seriesModel.getSeries_id(), AppUtils.seriesCategoryName(seriesModel.getCategory_id()), fragment.mainActivity);
                }
                final K_2 manager = fragment.l();
                final androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
                transaction.i(R.id.main_browse_fragment, detailFragment, null);
                transaction.c(null);
                transaction.e(false);
                break;
            }
            default: {
                final ContentGridAdapter gridAdapter = (ContentGridAdapter) adapter;
                final MovieModel movieModel = (MovieModel) item;
                final int previous = gridAdapter.selectedPosition;
                gridAdapter.selectedPosition = pos;
                gridAdapter.e(previous);
                gridAdapter.e(gridAdapter.selectedPosition);
                MoviesFragment fragment = (MoviesFragment) ((RowHostCallback) gridAdapter.host).fragment;
                // Adult or locked categories ask for the lock code first
                if (fragment.categoryIndex <= 1) {
                    String categoryName = movieModel.getCategory_name().toLowerCase();
                    String categoryId = movieModel.getCategory_id();
                    if (fragment.helper.isPlaylistMode() ? categoryName.contains("xxx") || categoryName.contains("porn") || categoryName.contains("adult")
                            : AppCache.lockedCategories.contains(categoryId)) {
                        K_2 manager = fragment.i();
                        androidx.fragment.app.a_2 transaction = TransactionHelper.beginTransaction(manager, manager);
                        t_2 existing = manager.B("fragment_lock");
                        if (existing != null) {
                            com.google.android.material.datepicker.e_2.i(transaction, existing, null, false);
                            return;
                        }
                        LockDialogFragment lockDialog = LockDialogFragment.newInstance(fragment.helper.getLockCode());
                        lockDialog.onUnlock = new UnlockAction(fragment, pos, movieModel);
                        lockDialog.T(manager, "fragment_lock");
                        return;
                    }
                }
                if (((CategoryModel) fragment.categories.get(fragment.categoryIndex)).getId().equalsIgnoreCase("resume_id")) {
                    int externalPlayer = 0;
                    AppSettings settings = fragment.helper;
                    try {
                        externalPlayer = ((SharedPreferences) settings.prefs).getInt("external_player", 0);
                    }
                    catch (Exception ex) {}
                    String url;
                    if (fragment.helper.isPlaylistMode()) {
                        url = movieModel.getUrl();
                    }
                    else {
                        url = AppHelper.buildStreamUrl(fragment.helper.getServerUrl(), fragment.helper.getUsername(), fragment.helper.getPassword(), movieModel.getStream_id(), movieModel.getExtension());
                    }
                    if (externalPlayer != 0) {
                        if (externalPlayer != 1) {
                            if (externalPlayer == 2) {
                                final PlayerApp player = AppUtils.findExternalPlayer(fragment.j());
                                if (player != null) {
                                    try {
                                        final String packageName = player.packageName;
                                        final String className = player.activityName;
                                        final Uri uri = Uri.parse(url);
                                        final Intent intent = new Intent("android.intent.action.VIEW");
                                        intent.setPackage(packageName);
                                        intent.setClassName(packageName, className);
                                        intent.setDataAndType(uri, "application/x-mpegURL");
                                        fragment.P(intent);
                                    }
                                    catch (ActivityNotFoundException ex2) {}
                                }
                                else {
                                    fragment.showPlayerMissing(2);
                                }
                            }
                        }
                        else if (AppUtils.findVlcPlayer(fragment.j()) != null) {
                            final String name = movieModel.getName();
                            final Uri uri = Uri.parse(url);
                            final Intent intent2 = new Intent("android.intent.action.VIEW");
                            intent2.setPackage("org.videolan.vlc");
                            intent2.setDataAndTypeAndNormalize(uri, "video/*");
                            intent2.putExtra("title", name);
                            intent2.putExtra("from_start", true);
                            intent2.putExtra("position", 90000L);
                            final StringBuilder sb = new StringBuilder();
                            sb.append("org.videolan.vlc");
                            sb.append(".gui.video.VideoPlayerActivity");
                            intent2.setComponent(new ComponentName("org.videolan.vlc", sb.toString()));
                            fragment.P(intent2);
                        }
                        else {
                            fragment.showPlayerMissing(1);
                        }
                    }
                    else {
                        Intent intent3;
                        if (AppHelper.isTv(fragment.j())) {
                            intent3 = new Intent(fragment.j(), MoviePlayerActivity.class);
                        }
                        else {
                            intent3 = new Intent(fragment.j(), MovieMobilePlayerActivity.class);
                        }
                        intent3.putExtra("name", movieModel.getName());
                        intent3.putExtra("stream_id", movieModel.getStream_id());
                        intent3.putExtra("description", "");
                        String category;
                        if (fragment.helper.isPlaylistMode()) {
                            category = movieModel.getCategory_name();
                        }
                        else {
                            category = AppUtils.movieCategoryName(movieModel.getCategory_id());
                        }
                        intent3.putExtra("category_name", category);
                        fragment.P(intent3);
                    }
                }
                else {
                    MoviesFragment.openMovie(fragment, movieModel);
                }
                break;
            }
        }
    }
}
