/*
 * Routes a tap on a list or grid item to the matching adapter callback, with the branch picked by
 * an integer type code fixed when the listener is built. Each adapter creates one listener per
 * bound item and passes in itself, the item's position and its model. onClick casts the adapter
 * and model to the pair that code expects and forwards them with a true flag, where FocusListener
 * passes false for the same item. Several branches first move the adapter's highlighted position
 * and redraw the old and new rows. The movie-grid branch also puts some categories behind a PIN
 * dialog and starts playback itself for the resume category.
 */
package app.ui.browse;

import actions.UnlockAction;

import app.tv.catalog.CardAdapter;
import app.tv.catalog.CatchUpEpgAdapter;
import app.tv.catalog.CategoryAdapter;
import app.tv.catalog.RealmItemAdapter;
import app.tv.catalog.EpisodeAdapter;
import app.tv.catalog.SeriesEpisodeAdapter;
import app.tv.catalog.CategoryCountAdapter;
import app.tv.catalog.CatalogAdapter;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.SharedCallbacks;

import app.versions.DispatchWrapper;

import ixbeza.player4k.pages.catchup.CatchupActionHandler;

import app.player.ui.FunctionAdapter;
import app.player.ui.ItemClickHandler;
import app.player.ui.PinInputDialogFragment;
import app.player.ui.SelectionCallback;

import java.io.Serializable;

import movies.CreditClickHandler;
import app.movie.player.MovieListFragment;

import filter.KeywordFilter;

import app.livetv.search.ContentSelectListener;

import ixbeza.player4k.R;
import ixbeza.player4k.base.ScKitConfig;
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
import ixbeza.player4k.pages.ChoiceOptions;
import ixbeza.player4k.pages.MenuEntry;
import ixbeza.player4k.pages.movie.MovieCreditActivity;
import ixbeza.player4k.pages.movie.MovieMobilePlayerActivity;
import ixbeza.player4k.pages.movie.MoviePlayerActivity;
import ixbeza.player4k.pages.series.SelectionHandler;
import ixbeza.player4k.pages.series.SeriesDetailFragment;
import ixbeza.player4k.pages.series.SeriesListFragment;

import app.util.AppUtils;

import androidx.recyclerview.widget.RecyclerView;

/**
 * All four fields are final, so an item that is bound again gets a new listener instead of having
 * this one updated.
 */
public final class ClickListener implements View.OnClickListener {

    /**
     * Branch selector: 0 to 17 each have their own case, and any other value, negative ones
     * included, goes to the movie-grid default branch.
     */
    public final int type;
    /**
     * Owning adapter. Each branch casts it to the concrete adapter its type code expects, so a
     * mismatched adapter and code throws ClassCastException on the first tap.
     */
    public final RecyclerView.Adapter target;
    /**
     * Model of the clicked item, cast per branch in the same way as the adapter.
     */
    public final Object payload;
    /**
     * Position captured at bind time and never re-read on click. It is passed to callbacks and
     * stored as the new highlight exactly as captured.
     */
    public final int position;

    /**
     * Argument order is adapter, position, model, type. The fields are stored unchanged.
     */
    public ClickListener(RecyclerView.Adapter target, int position, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.position = position;
        this.payload = payload;
    }

    /**
     * Same fields as the other constructor, with the model before the position. The Serializable
     * type applies only to the parameter, and the value is kept as a plain Object.
     */
    public ClickListener(RecyclerView.Adapter target, Serializable serializable, int position, int type) {
        this.type = type;
        this.target = target;
        this.payload = serializable;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        final Object item = this.payload;
        final RecyclerView.Adapter adapter = this.target;
        final int pos = this.position;
        // Each case pairs one adapter class with one model class. The true argument passed to
        // callbacks lets a shared callback tell a click from FocusListener's false-flagged focus
        // call.
        switch (type) {
            // Poster in a category row. The callback receives position, flag and model, and
            // LiveCategoryAdapter built that callback with the row index, so both the row and the
            // column are known.
            case 0: {
                final PosterAdapter posterAdapter = (PosterAdapter) adapter;
                final BaseModel baseModel = (BaseModel) item;
                posterAdapter.clickListener.invoke(pos, true, baseModel);
                break;
            }
            // Menu entry: only forwards the entry. The adapter's highlight is left unchanged.
            case 1: {
                final ChoiceOptions navAdapter = (ChoiceOptions) adapter;
                final MenuEntry navItem = (MenuEntry) item;
                ((ItemClickHandler) navAdapter.values).invoke(pos, navItem, true);
                break;
            }
            // Same forward as case 1, but it also stores the entry's page tag on the adapter and
            // redraws every row, so the highlighted entry follows the tap.
            case 2: {
                final ChoiceOptions navAdapter = (ChoiceOptions) adapter;
                final MenuEntry navItem = (MenuEntry) item;
                ((ItemClickHandler) navAdapter.values).invoke(pos, navItem, true);
                navAdapter.host = navItem.pageTag;
                navAdapter.notifyDataSetChanged();
                break;
            }
            // Cast member card: forwards the model to the card adapter's listener with no
            // highlight change.
            case 3: {
                final CardAdapter cardAdapter = (CardAdapter) adapter;
                final CastModel castModel = (CastModel) item;
                ((ItemClickHandler) cardAdapter.listener).invoke(castModel, pos, true);
                break;
            }
            // The previous focused index is read before it is overwritten. For example, with 2
            // focused and a tap on 5, rows 2 and 5 rebind. A stored -1 means nothing was focused,
            // so only row 5 is redrawn.
            case 4: {
                final CatalogAdapter listAdapter = (CatalogAdapter) adapter;
                final CatchupModel catchupModel = (CatchupModel) item;
                final int focusedPosition = listAdapter.focusedPosition;
                listAdapter.focusedPosition = pos;
                if (focusedPosition != -1) {
                    listAdapter.notifyItemChanged(focusedPosition);
                }
                listAdapter.notifyItemChanged(listAdapter.focusedPosition);
                ((CatchupActionHandler) listAdapter.callback).invoke(catchupModel, pos, true);
                break;
            }
            case 5: {
                final EpisodeAdapter episodeAdapter = (EpisodeAdapter) adapter;
                final EpisodeModel episodeModel = (EpisodeModel) item;
                episodeAdapter.listener.invoke(episodeModel, pos, true);
                break;
            }
            case 6: {
                final SeriesEpisodeAdapter gridAdapter = (SeriesEpisodeAdapter) adapter;
                final EpisodeModel episodeModel = (EpisodeModel) item;
                ((ItemClickHandler) gridAdapter.itemListener).invoke(episodeModel, pos, true);
                break;
            }
            // Moves the highlight as in case 4, but without the -1 check, then hands the credit to
            // the screen held by the adapter's credit click handler.
            case 7: {
                final CatalogAdapter listAdapter = (CatalogAdapter) adapter;
                final MovieCreditModel movieCreditModel = (MovieCreditModel) item;
                final int focusedPosition = listAdapter.focusedPosition;
                listAdapter.focusedPosition = pos;
                listAdapter.notifyItemChanged(focusedPosition);
                listAdapter.notifyItemChanged(listAdapter.focusedPosition);
                MovieCreditActivity activity = ((CreditClickHandler) listAdapter.callback).activity;

                int focusIndex = MovieCreditActivity.focusIndex;
                activity.showCredit(movieCreditModel);
                break;
            }
            // Same adapter and model as case 6, but its listener is treated as a two-argument
            // FunctionAdapter, so no click flag is passed.
            case 8: {
                final SeriesEpisodeAdapter gridAdapter = (SeriesEpisodeAdapter) adapter;
                final EpisodeModel episodeModel = (EpisodeModel) item;
                ((FunctionAdapter) gridAdapter.itemListener).invoke(episodeModel, pos);
                break;
            }
            // Catch-up programme entry: forwards the model straight to the adapter's listener.
            case 9: {
                final CatchUpEpgAdapter epgAdapter = (CatchUpEpgAdapter) adapter;
                final CatchUpEpg catchUpEpg = (CatchUpEpg) item;
                epgAdapter.listener.invoke(catchUpEpg, pos, true);
                break;
            }
            // The selected position is swapped before notifying, so the old row rebinds as
            // unselected and the new row as selected. For example, with 3 selected and a tap on 0,
            // rows 3 and 0 redraw.
            case 10: {
                final CategoryAdapter guideAdapter = (CategoryAdapter) adapter;
                final CategoryModel categoryModel = (CategoryModel) item;
                final int previous = guideAdapter.selectedPosition;
                guideAdapter.selectedPosition = pos;
                guideAdapter.notifyItemChanged(previous);
                guideAdapter.notifyItemChanged(guideAdapter.selectedPosition);
                guideAdapter.listener.invoke(categoryModel, pos, true);
                break;
            }
            // Moves the highlight as in case 7, then reports the channel to a SelectionCallback
            // with the click flag true and a trailing false.
            case 11: {
                final CatalogAdapter listAdapter = (CatalogAdapter) adapter;
                final EPGChannel channel = (EPGChannel) item;

                final int focusedPosition = listAdapter.focusedPosition;
                listAdapter.focusedPosition = pos;
                listAdapter.notifyItemChanged(focusedPosition);
                listAdapter.notifyItemChanged(listAdapter.focusedPosition);
                ((SelectionCallback) listAdapter.callback).onResult(channel, pos, true, false);
                break;
            }
            // Cases 12, 13 and 15 send a channel, a series or a movie to the same CardAdapter
            // listener, which is treated as a ContentSelectListener.
            case 12: {
                final CardAdapter cardAdapter = (CardAdapter) adapter;
                final EPGChannel channel = (EPGChannel) item;
                ((ContentSelectListener) cardAdapter.listener).onAction(channel, pos, true);
                break;
            }
            case 13: {
                final CardAdapter cardAdapter = (CardAdapter) adapter;
                final SeriesModel seriesModel = (SeriesModel) item;
                ((ContentSelectListener) cardAdapter.listener).onAction(seriesModel, pos, true);
                break;
            }
            // Category list with counts: same select-then-redraw order as case 10.
            case 14: {
                final CategoryCountAdapter categoryAdapter = (CategoryCountAdapter) adapter;
                final CategoryModel categoryModel = (CategoryModel) item;
                final int previous = categoryAdapter.selectedPosition;
                categoryAdapter.selectedPosition = pos;
                categoryAdapter.notifyItemChanged(previous);
                categoryAdapter.notifyItemChanged(categoryAdapter.selectedPosition);
                categoryAdapter.listener.invoke(categoryModel, pos, true);
                break;
            }
            case 15: {
                final CardAdapter cardAdapter = (CardAdapter) adapter;
                final MovieModel movieModel = (MovieModel) item;
                ((ContentSelectListener) cardAdapter.listener).onAction(movieModel, pos, true);
                break;
            }
            // Season list: same highlight move and -1 check as case 4, then the season goes to the
            // series SelectionHandler.
            case 16: {
                final CatalogAdapter listAdapter = (CatalogAdapter) adapter;
                final Season season = (Season) item;
                final int focusedPosition = listAdapter.focusedPosition;
                listAdapter.focusedPosition = pos;
                if (focusedPosition != -1) {
                    listAdapter.notifyItemChanged(focusedPosition);
                }
                listAdapter.notifyItemChanged(listAdapter.focusedPosition);
                ((SelectionHandler) listAdapter.callback).invoke(season, pos, true);
                break;
            }
            // Series grid: highlights the tapped series, then opens its detail page in place of
            // the list.
            case 17: {
                final RealmItemAdapter gridAdapter = (RealmItemAdapter) adapter;
                final SeriesModel seriesModel = (SeriesModel) item;
                final int previous = gridAdapter.selectedPosition;
                gridAdapter.selectedPosition = pos;
                gridAdapter.notifyItemChanged(previous);
                gridAdapter.notifyItemChanged(pos);
                // The listener wraps the series list fragment. Its helper decides the M3U mode,
                // and its mainActivity is passed on to the detail page.
                SeriesListFragment fragment = (SeriesListFragment) ((SharedCallbacks) gridAdapter.listener).target;

                SeriesDetailFragment detailFragment;
                // In M3U mode the model carries its own category name. Otherwise the name is
                // looked up from the category id.
                if (fragment.helper.isM3uMode()) {
                    detailFragment = SeriesDetailFragment.newInstance(seriesModel.getName(), seriesModel.getSeries_id(), seriesModel.getCategory_name(), fragment.mainActivity);
                } else {
                    detailFragment = SeriesDetailFragment.newInstance(seriesModel.getName(), seriesModel.getSeries_id(), AppUtils.getCategoryNameFromList(seriesModel.getCategory_id()), fragment.mainActivity);
                }
                // Uses the parent fragment manager so the detail page replaces the list in the
                // shared main container. addToBackStack lets Back bring the list back.
                final FragmentManager manager = fragment.getParentFragmentManager();
                final androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.mainContainer, detailFragment, null);
                transaction.addToBackStack(null);
                transaction.commit();
                break;
            }
            // Movie-grid branch, reached by type 18 and by any code not matched above.
            default: {
                final RealmItemAdapter gridAdapter = (RealmItemAdapter) adapter;
                final MovieModel movieModel = (MovieModel) item;
                final int previous = gridAdapter.selectedPosition;
                gridAdapter.selectedPosition = pos;
                gridAdapter.notifyItemChanged(previous);
                gridAdapter.notifyItemChanged(gridAdapter.selectedPosition);
                // The listener wraps the movie list fragment, whose settings, category list and
                // current category index decide everything that follows.
                MovieListFragment fragment = (MovieListFragment) ((DispatchWrapper) gridAdapter.listener).target;
                // Adult or locked categories ask for the lock code first
                if (fragment.categoryIndex <= 1) {
                    // String.valueOf turns a null name into the text null, so toLowerCase cannot
                    // throw. For example, Adult Movies becomes adult movies and matches the
                    // keyword check.
                    String categoryName = String.valueOf(movieModel.getCategory_name()).toLowerCase();
                    String categoryId = movieModel.getCategory_id();
                    // M3U sources are matched by keywords in the category name. Other sources are
                    // matched by whether the category id is in the configured id set.
                    if (fragment.helper.isM3uMode() ? categoryName.contains("xxx") || categoryName.contains("porn") || categoryName.contains("adult")
                            : ScKitConfig.adultVodCategoryIds.contains(categoryId)) {
                        // The child manager ties the PIN dialog to the list fragment.
                        FragmentManager manager = fragment.getChildFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                        // If a dialog already exists under this tag, it is handed to the removal
                        // helper and the click ends without opening another.
                        Fragment existing = manager.findFragmentByTag("fragment_lock");
                        if (existing != null) {
                            com.google.android.material.datepicker.CommonHelpers.removeFragment(transaction, existing, null, false);
                            return;
                        }
                        // The dialog gets the stored parental PIN, and UnlockAction gets the
                        // fragment, position and movie as its callback. This click returns before
                        // any playback code runs.
                        PinInputDialogFragment lockDialog = PinInputDialogFragment.newInstance(fragment.helper.getParentalPin());
                        lockDialog.callback = new UnlockAction(fragment, pos, movieModel);
                        lockDialog.show(manager, "fragment_lock");
                        return;
                    }
                }
                // Only the category whose id equals resume_id, ignoring case, plays directly from
                // here. Every other category goes through MovieListFragment.openMovie.
                if (((CategoryModel) fragment.categories.get(fragment.categoryIndex)).getId().equalsIgnoreCase("resume_id")) {
                    // Stays 0 if the preference is missing or the read throws, and 0 selects the
                    // built-in player.
                    int externalPlayer = 0;
                    AppSettings settings = fragment.helper;
                    try {
                        externalPlayer = ((SharedPreferences) settings.store).getInt("external_player", 0);
                    }
                    catch (Exception ex) {}
                    // M3U entries carry a full stream URL. Other sources build it from the server
                    // address, the credentials, the stream id and the file extension.
                    String url;
                    if (fragment.helper.isM3uMode()) {
                        url = movieModel.getUrl();
                    }
                    else {
                        url = AppHelper.buildMovieUrl(fragment.helper.getServerUrl(), fragment.helper.getUsername(), fragment.helper.getPassword(), movieModel.getStream_id(), movieModel.getExtension());
                    }
                    // Setting 1 targets one fixed external player package, and setting 2 targets
                    // whatever video player the helper finds. Each shows the dialog with its own
                    // code when no app is found. Any other nonzero value starts nothing.
                    if (externalPlayer != 0) {
                        if (externalPlayer != 1) {
                            if (externalPlayer == 2) {
                                final KeywordFilter player = AppUtils.findVideoPlayer(fragment.getContext());
                                if (player != null) {
                                    // If no activity answers, the exception is swallowed and the
                                    // tap has no visible effect.
                                    try {
                                        final String packageName = player.packageName;
                                        final String className = player.className;
                                        final Uri uri = Uri.parse(url);
                                        final Intent intent = new Intent("android.intent.action.VIEW");
                                        intent.setPackage(packageName);
                                        intent.setClassName(packageName, className);
                                        // The URL is sent to the found package and class with the
                                        // HLS playlist MIME type.
                                        intent.setDataAndType(uri, "application/x-mpegURL");
                                        fragment.startActivity(intent);
                                    }
                                    catch (ActivityNotFoundException ex) {}
                                }
                                else {
                                    fragment.showExternalPlayerDialog(2);
                                }
                            }
                        }
                        else if (AppUtils.findVlcApp(fragment.getContext()) != null) {
                            final String name = movieModel.getName();
                            final Uri uri = Uri.parse(url);
                            final Intent vlcIntent = new Intent("android.intent.action.VIEW");
                            vlcIntent.setPackage("org.videolan.vlc");
                            vlcIntent.setDataAndTypeAndNormalize(uri, "video/*");
                            vlcIntent.putExtra("title", name);
                            vlcIntent.putExtra("from_start", true);
                            vlcIntent.putExtra("position", 90000L);
                            final StringBuilder sb = new StringBuilder();
                            sb.append("org.videolan.vlc");
                            sb.append(".gui.video.VideoPlayerActivity");
                            // The component is the package name followed by its video player
                            // activity path, so the intent names one exact activity.
                            vlcIntent.setComponent(new ComponentName("org.videolan.vlc", sb.toString()));
                            fragment.startActivity(vlcIntent);
                        }
                        else {
                            fragment.showExternalPlayerDialog(1);
                        }
                    }
                    else {
                        // Built-in player: TV devices get the TV player activity and other devices
                        // the mobile one.
                        Intent playerIntent;
                        if (AppHelper.isTvDevice(fragment.getContext())) {
                            playerIntent = new Intent(fragment.getContext(), MoviePlayerActivity.class);
                        }
                        else {
                            playerIntent = new Intent(fragment.getContext(), MovieMobilePlayerActivity.class);
                        }
                        playerIntent.putExtra("name", movieModel.getName());
                        playerIntent.putExtra("stream_id", movieModel.getStream_id());
                        // The description is always sent empty from this path.
                        playerIntent.putExtra("description", "");
                        // The category name comes from the model in M3U mode, or from a lookup by
                        // id otherwise.
                        String category;
                        if (fragment.helper.isM3uMode()) {
                            category = movieModel.getCategory_name();
                        }
                        else {
                            category = AppUtils.getCategoryName(movieModel.getCategory_id());
                        }
                        playerIntent.putExtra("category_name", category);
                        fragment.startActivity(playerIntent);
                    }
                }
                else {
                    // Non-resume categories leave opening the movie to the fragment's own static
                    // helper.
                    MovieListFragment.openMovie(fragment, movieModel);
                }
                break;
            }
        }
    }
}
