/*
 * Shows the movie catalog as a category list beside a five-column poster grid, with a sort spinner
 * and a detail panel for the chosen movie. onCreateView builds the binding, sets up the layouts,
 * picks a starting category through selectFirstNonEmptyCategory, and then wires the category
 * adapter, the grid's RealmItemAdapter and the sort spinner. Loading a category starts an async
 * Realm query. Its DataChangeListener later puts the results into movieAdapter and runs a chained
 * callback. The order comes from the "vod_order" preference, which OrderSpinnerListener rewrites.
 * fetchMovieInfo fetches details for each stream and bindMovieDetails draws them. onResume
 * compares the static movieCategories snapshot with MyApp.movieCategories to detect a changed
 * category list.
 */
package app.movie.player;

import ixbeza.player4k.R;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import api.ApiClient;

import bindings.MoviesFragmentBinding;

import app.ui.browse.ConsumerAdapter;
import app.ui.browse.ProgressUpdateTask;
import app.ui.browse.ScrollRunnable;

import app.tv.catalog.CategoryCountAdapter;
import app.tv.catalog.RealmItemAdapter;
import app.tv.catalog.SortOptionsAdapter;

import com.bumptech.glide.Glide;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import io.realm.RealmResults;

import java.util.ArrayList;

import livetv.ChainedCallback;

import ixbeza.player4k.app.MyApp;
import ixbeza.player4k.base.BaseFragment;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.models.CategoryModel;
import ixbeza.player4k.models.MovieInfo;
import ixbeza.player4k.models.MovieModel;
import ixbeza.player4k.models.WordModels;
import ixbeza.player4k.pages.MainActivity;

import app.player.ui.ItemClickHandler;

import app.util.AppUtils;

import app.versions.DispatchWrapper;

public class MovieListFragment extends BaseFragment {
    public MoviesFragmentBinding binding;
    /**
     * Working copy of the category list, built by reloadMovies; categoryIndex indexes into it.
     */
    public ArrayList categories;
    public CategoryCountAdapter categoryAdapter;

    /**
     * Index into categories of the category whose movies fetchCategoryMovies queries.
     */
    public int categoryIndex;
    /**
     * Position used when paging the category list with the media rewind and fast-forward keys, in
     * steps of 10.
     */
    public int categoryPosition;
    public ArrayList backdropUrls;
    public Handler handler;
    public MainActivity mainActivity;
    /**
     * Saved selection for each list, indexed by focusedList: slot 0 holds the category list and
     * slot 1 the movie grid. A value of -1 means nothing is saved, and canGoBack then reports
     * false.
     */
    public final int[] selectedPositions = {-1, -1};

    /**
     * Live async query result; it is replaced on each category load and watched by a
     * DataChangeListener.
     */
    public RealmResults movies;
    public RealmItemAdapter movieAdapter;

    /**
     * Grid position read by key handling: position % 5 gives the column in the five-column grid,
     * and a position below 5 means the top row.
     */
    public int moviePosition;

    /**
     * Set to -1 when no list is tracked, otherwise 0 or 1 to pick a slot in selectedPositions.
     */
    public int focusedList;

    public WordModels strings;
    public String shownBackdropUrl;
    public ArrayList orderNames;
    /**
     * Static snapshot of MyApp.movieCategories taken by reloadMovies, which onResume compares
     * against.
     */
    public static ArrayList movieCategories = new ArrayList();
    /**
     * Text filter that fetchCategoryMovies passes to queryMovies; starts empty.
     */
    public final String searchQuery;

    public MovieListFragment() {
        this.categoryIndex = 0;
        this.categoryPosition = 0;
        this.moviePosition = 0;
        this.movies = null;
        this.focusedList = -1;
        this.categories = new ArrayList();
        this.backdropUrls = new ArrayList();
        this.shownBackdropUrl = "";
        this.orderNames = new ArrayList();
        this.searchQuery = "";
    }

    /**
     * In M3U mode the category name comes from the model itself, otherwise from a lookup by
     * category id. The transaction replaces mainContainer and is added to the back stack, so Back
     * returns to this list.
     */
    public static void openMovie(MovieListFragment fragment, MovieModel movieModel) {
        MovieInfoFragment info = MovieInfoFragment.newInstance(movieModel.getName(),
                movieModel.getStream_id(),
                !fragment.helper.isM3uMode()
                        ? AppUtils.getCategoryName(movieModel.getCategory_id())
                        : movieModel.getCategory_name(),
                fragment.mainActivity);
        FragmentManager fragmentManager = fragment.getParentFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.mainContainer, info, null);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Null or empty text hides the view with GONE, so it takes no layout space instead of leaving
     * a blank line.
     */
    public static void setTextOrHide(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
            return;
        }
        textView.setVisibility(View.GONE);
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.binding.movieGrid.setFocusable(false);
        this.binding.movieGrid.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        this.binding.categoryList.setFocusable(false);
        this.binding.categoryList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only the sizes are compared, so the categories are rebuilt and a category re-chosen when
        // the global category count differs from the snapshot.
        if (movieCategories.size() != MyApp.movieCategories.size()) {
            selectFirstNonEmptyCategory();
        }

        this.categoryAdapter.notifyItemChanged(0);
        this.categoryAdapter.notifyItemChanged(2);

        this.binding.movieGrid.setFocusable(true);
        this.binding.movieGrid.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        this.binding.categoryList.setFocusable(true);
        this.binding.categoryList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        // Restores the saved scroll position if there is one; the boolean result is not used here.
        canGoBack();
    }

    @Override
    public final boolean handleKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = keyEvent.getKeyCode();
            if (keyCode != KeyEvent.KEYCODE_MEDIA_REWIND) {
                if (keyCode != KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            // The top row of the grid (positions 0 to 4) hands focus up to the
                            // sort spinner.
                            if (this.binding.movieGrid.hasFocus() && this.moviePosition < 5) {
                                this.binding.orderSpinner.requestFocus();
                                return true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if (this.binding.orderSpinner.hasFocus()) {
                                this.binding.movieGrid.requestFocus();
                                return true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            // From the leftmost grid column (positions 0, 5, 10 and so on) or from
                            // the spinner, focus moves left to the category list.
                            if ((this.binding.movieGrid.hasFocus() && this.moviePosition % 5 == 0)
                                    || this.binding.orderSpinner.hasFocus()) {
                                this.binding.categoryList.requestFocus();
                                return true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (this.binding.categoryList.hasFocus()) {
                                // With an empty grid, focus goes to the spinner instead, so it
                                // never lands on a list with nothing to select.
                                if (this.binding.movieGrid.getAdapter().getItemCount() > 0) {
                                    this.binding.movieGrid.requestFocus();
                                    return true;
                                } else {
                                    this.binding.orderSpinner.requestFocus();
                                    return true;
                                }
                            }
                            break;
                        default:
                            return false;
                    }
                } else if (this.binding.categoryList.hasFocus()) {
                    // Fast-forward moves on 10 only while more than 10 items lie past the
                    // position. For example, with 30 categories, position 18 jumps to 28 (18 <
                    // 19), but position 19 stays put.
                    if (this.categoryPosition < this.categories.size() - 11) {
                        this.categoryPosition += 10;
                        this.binding.categoryList.setSelectedPosition(categoryPosition);
                    }
                } else if (this.binding.movieGrid.hasFocus() && this.moviePosition < this.movies.size() - 11) {
                    // Same fast-forward rule for the grid, measured against the current movie
                    // results.
                    this.moviePosition += 10;
                    this.binding.movieGrid.setSelectedPosition(moviePosition);
                }

            } else if (this.binding.categoryList.hasFocus()) {
                // Rewind moves back 10 only when the result stays at 0 or above.
                if (this.categoryPosition >= 10) {
                    this.categoryPosition -= 10;
                    this.binding.categoryList.setSelectedPosition(categoryPosition);
                }
            } else if (this.binding.movieGrid.hasFocus() && this.moviePosition >= 10) {
                this.moviePosition -= 10;
                this.binding.movieGrid.setSelectedPosition(moviePosition);
            }

        }
        return false;
    }

    @Override
    public final void refreshContent() {

        // Reloads the current category with no follow-up callback.
        loadCategory(null);
    }

    @Override
    public final boolean canGoBack() {
        int focusedList = this.focusedList;
        if (focusedList != -1) {
            int[] positions = this.selectedPositions;
            int position = positions[focusedList];
            if (position != -1) {
                View recyclerView = null;
                switch (focusedList) {
                    case 0:
                        recyclerView = this.binding.categoryList;
                        break;
                    case 1:
                        recyclerView = this.binding.movieGrid;
                        break;
                }
                if (recyclerView != null) {
                    recyclerView.postDelayed(new ScrollRunnable(this, recyclerView, position, 1), 100L);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void reloadData() {
        // Refreshes the localized word list and the title. onCreateView calls this before it reads
        // wordModels for the sort options.
        wordModels = AppHelper.getWordModels(getContext());
        binding.titleText.setText(wordModels.getMovies());
    }

    /**
     * Requests VOD info for a stream using the stored server URL and credentials. The callback
     * gets a MovieInfoResponse or null. An exception while creating or enqueuing the call also
     * ends in callback(null), so callers handle every failure on one null path.
     */
    public final void fetchMovieInfo(String streamId, Function1 callback) {
        try {
            ApiClient.create(helper.getServerUrl()).getVodInfo(helper.getUsername(), helper.getPassword(), streamId)
                    .enqueue(new InfoResponseCallback(callback, 0));
        } catch (Exception e) {
            callback.invoke(null);
        }
    }

    /**
     * Requires movies to hold a query result. When it has items, this loads details for the first
     * movie, which ConsumerAdapter kind 2 receives, and selects that movie in the grid. When it is
     * empty, it resets the panel to the default backdrop and clears every field.
     */
    public final void refreshDetail() {
        if (!this.movies.isEmpty()) {
            fetchMovieInfo(((MovieModel) this.movies.get(0)).getStream_id(), new ConsumerAdapter(2, this));
            this.binding.movieGrid.setSelectedPosition(0);
            return;
        }
        this.binding.backdropImage.setImageResource(R.drawable.bg_backdrop_default);
        this.binding.infoLayout.setVisibility(View.GONE);
        this.binding.nameText.setText("");
        this.binding.plotText.setText("");
        this.binding.genreLayout.setVisibility(View.GONE);
        this.binding.yearText.setText("");
        this.binding.detailText.setText("");
        this.binding.durationText.setText("");
        this.binding.ageText.setText("");
        this.binding.ratingText.setText("");
        this.binding.actorsText.setText("");
        this.binding.directorText.setText("");
        this.binding.mpaaImage.setVisibility(View.GONE);
    }

    /**
     * Asks the user to install an external player. The positive button hands externalPlayer to
     * FragmentClickListener, and setCancelable(false) stops Back or an outside tap from dismissing
     * the dialog.
     */
    public final void showExternalPlayerDialog(int externalPlayer) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(this.wordModels.getInstall_external_player());
        String wantExternalPlayer = this.wordModels.getWant_external_player();
        builder.setMessage(wantExternalPlayer);
        builder.setCancelable(false);
        String ok = this.wordModels.getOk();
        FragmentClickListener okListener = new FragmentClickListener(this, externalPlayer, 1);
        builder.setPositiveButton(ok, okListener);
        String cancel = this.wordModels.getCancel();
        CancelClickListener cancelListener = new CancelClickListener(1);
        builder.setNegativeButton(cancel, cancelListener);
        builder.create().show();
    }

    /**
     * Backdrop sources are tried in order: the backdrop path list, then the big cover, then the
     * movie image. With no info at all, it falls back to the stream icon from the list model. Only
     * the first URL is loaded, and the whole list is kept in backdropUrls.
     */
    public final void bindMovieDetails(MovieInfo movieInfo, MovieModel movieModel) {
        ArrayList urls = new ArrayList();
        if (movieInfo != null) {
            if (movieInfo.getBackdropPath() != null && !movieInfo.getBackdropPath().isEmpty()) {
                urls.addAll(movieInfo.getBackdropPath());
            } else if (movieInfo.getCoverBig() != null && !movieInfo.getCoverBig().isEmpty()) {
                urls.add(movieInfo.getCoverBig());
            } else if (movieInfo.getMovieImage() != null && !movieInfo.getMovieImage().isEmpty()) {
                urls.add(movieInfo.getMovieImage());
            }
        } else {
            urls.add(movieModel.getStreamIcon());
        }
        this.backdropUrls = urls;
        // Glide needs a context, so image loading is skipped while the fragment is not attached.
        if (getContext() != null) {
            if (!urls.isEmpty()) {
                Glide.with(getContext())
                        .load((String) urls.get(0))
                        .into(this.binding.backdropImage);
            } else {
                this.binding.backdropImage.setImageResource(R.drawable.bg_backdrop_default);
            }
        }

        if (movieModel.isIs_favorite()) {
            this.binding.favoriteIcon.setVisibility(View.VISIBLE);
        } else {
            this.binding.favoriteIcon.setVisibility(View.GONE);
        }
        this.binding.infoLayout.setVisibility(View.VISIBLE);
        this.binding.nameText.setText(movieModel.getName());
        // Without info, only the backdrop, favorite icon and name change; the other fields keep
        // their previous text.
        if (movieInfo == null) {
            return;
        }
        this.binding.plotText.setText(movieInfo.getPlot());
        if (movieInfo.getGenre().isEmpty()) {
            this.binding.genreLayout.setVisibility(View.GONE);
        } else {
            this.binding.genreLayout.setVisibility(View.VISIBLE);
            this.binding.genreText.setText(movieInfo.getGenre());
        }
        // The year is the text before the first '-', so "2019-05-03" gives "2019".
        this.binding.yearText.setText(
                movieInfo.getReleasedate() != null && !movieInfo.getReleasedate().split("-")[0].isEmpty()
                        ? movieInfo.getReleasedate().split("-")[0] : "");


        String[] durationParts = new String[0];
        if (movieInfo.getDuration() != null) {
            durationParts = movieInfo.getDuration().split(":");
        }
        // A duration with three colon-separated parts is shown as hours and minutes, so "01:45:30"
        // becomes "1h 45m". Anything else is shown as given, or hidden when empty.
        if (durationParts.length > 2) {
            MovieListFragment.setTextOrHide(this.binding.durationText, Integer.parseInt(durationParts[0]) + "h " + Integer.parseInt(durationParts[1]) + "m");
        } else {
            MovieListFragment.setTextOrHide(this.binding.durationText, movieInfo.getDuration());
        }
        MovieListFragment.setTextOrHide(this.binding.ageText, movieInfo.getAge());
        MovieListFragment.setTextOrHide(this.binding.ratingText, String.valueOf(movieInfo.getRating()));
        MovieListFragment.setTextOrHide(this.binding.actorsText, movieInfo.getActors());
        MovieListFragment.setTextOrHide(this.binding.directorText, movieInfo.getDirector());
        // Without an MPAA rating the badge is hidden; otherwise AppUtils maps the rating to an
        // icon resource.
        if (movieInfo.getRatingMpaa() == null) {
            this.binding.mpaaImage.setVisibility(View.GONE);
            return;
        }
        this.binding.mpaaImage.setVisibility(View.VISIBLE);
        this.binding.mpaaImage.setImageResource(AppUtils.getRatingIconRes(movieInfo.getRatingMpaa()));
    }
    /**
     * Takes the global category list as the new snapshot and hands the copy to the category
     * adapter. The adapter is still null when onCreateView reaches this through
     * selectFirstNonEmptyCategory, because the adapter is created afterwards.
     */
    public final void reloadMovies() {
        movieCategories = MyApp.movieCategories;
        // Create a new list to avoid modifying the original movieCategories.

        categories = new ArrayList(movieCategories);

        CategoryCountAdapter categoryAdapter = this.categoryAdapter;
        if (categoryAdapter != null) {
            categoryAdapter.items = categories; // Set data for category adapter
            categoryAdapter.notifyDataSetChanged(); // Notify adapter of data changes
        }
    }

    /**
     * Wraps the optional follow-up in ChainedCallback kind 2, which DataChangeListener runs once
     * the new results arrive.
     */
    public final void loadCategory(Function0 mergeCallback) {

        fetchCategoryMovies(new ChainedCallback(this, 2, mergeCallback));
    }

    public final void fetchCategoryMovies(ChainedCallback request) {
        // This is where data is fetched based on the selected category.
        if (this.categories.isEmpty()) return;
        AppSettings settings = AppSettings.getInstance(getContext());
        CategoryModel category = (CategoryModel) this.categories.get(this.categoryIndex);
        boolean useNames = this.helper.isM3uMode();
        // The sort order defaults to 1 when the preference has never been written.
        int order = ((SharedPreferences) this.helper.store).getInt("vod_order", 1);
        // findAllAsync returns at once. The results fill in later and set off the listener added
        // below.
        this.movies = settings.queryMovies(category, this.searchQuery, useNames, order).findAllAsync();

        // Each load attaches a new listener to a new results object; DataChangeListener moves the
        // adapter's own listener from the old set to the new one.
        this.movies.addChangeListener(new DataChangeListener(this, request, 0));
    }

    public final void selectFirstNonEmptyCategory() {
        // Reloads movies, selects a category with content, and loads its data.
        reloadMovies();

        if (!categories.isEmpty()) {
            // The scan starts at index 1, so it never chooses index 0. If no category from 1
            // onward has movies, categoryIndex keeps its previous value. Counting uses order 0 and
            // an empty query, because only emptiness matters here.
            for (int i = 1; i < categories.size(); i++) {
                if (AppSettings.getInstance(getContext())
                        .queryMovies((CategoryModel) categories.get(i), "", helper.isM3uMode(), 0).count() > 0) {
                    categoryIndex = i;
                    break;
                }
            }
        }
        // Loads whichever category was chosen, with no follow-up callback.
        loadCategory(null);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Arguments may carry a value under MainActivity.PAGE_KEY, which is stored in the base
        // class's searchQuery field.
        super.onCreate(bundle);
        if (getArguments() != null) {
            super.searchQuery = getArguments().getString(MainActivity.PAGE_KEY);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The binding outlives view recreation, so returning its root again skips rebuilding the
        // adapters and re-running the query.
        ViewDataBinding existing = this.binding;
        if (existing != null) {
            return existing.getRoot();
        }
        this.binding = (MoviesFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_movies, viewGroup, false,
                null);
        reloadData();

        // Non-TV devices get standard RecyclerView layout managers. TV devices set the column
        // counts on the list views directly, with no wrap-around and focus kept across layouts.
        if (!AppHelper.isTvDevice(getContext())) {
            this.binding.categoryList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            this.binding.movieGrid.setLayoutManager(new GridLayoutManager(getContext(), 5));
        } else {
            this.binding.categoryList.setNumColumns(1);
            this.binding.categoryList.setLoop(false);
            this.binding.categoryList.setPreserveFocusAfterLayout(true);

            this.binding.movieGrid.setNumColumns(5);
            this.binding.movieGrid.setLoop(false);
            this.binding.movieGrid.setPreserveFocusAfterLayout(true);
        }
        // Runs before the adapters are built, so categories, categoryIndex and movies are already
        // set when they are created below.
        selectFirstNonEmptyCategory();
        Context context  = getContext();
        ArrayList categories = this.categories;
        int categoryIndex = this.categoryIndex;
        boolean useNames = this.helper.isM3uMode();
        ItemClickHandler clickHandler = new ItemClickHandler(3, this);
        this.categoryAdapter = new CategoryCountAdapter(context, categories, categoryIndex, useNames, true, clickHandler);
        this.binding.categoryList.setAdapter(this.categoryAdapter);
        this.binding.categoryList.setSelectedPosition(this.categoryIndex);
        this.binding.categoryList.requestFocus();

        Context gridContext = getContext();
        RealmResults results = this.movies;
        // The adapter starts on the current results with no selected item, and DispatchWrapper
        // kind 17 is set as its listener.
        RealmItemAdapter adapter = new RealmItemAdapter(results, 1);
        adapter.selectedPosition = -1;
        adapter.context = gridContext;
        this.movieAdapter = adapter;
        adapter.listener = new DispatchWrapper(17, this);
        this.binding.movieGrid.setAdapter(this.movieAdapter);

        this.orderNames = AppHelper.getSortOptions(wordModels);
        Context spinnerContext = getContext();
        ArrayList<CharSequence> orderNames = this.orderNames;
        SortOptionsAdapter orderAdapter = new SortOptionsAdapter(spinnerContext, orderNames);
        this.binding.orderSpinner.setAdapter(orderAdapter);
        // Starts on the stored order, so OrderSpinnerListener finds no change on the first
        // selection callback and does not reload.
        this.binding.orderSpinner.setSelection(((SharedPreferences) this.helper.store).getInt("vod_order", 1));
        this.binding.orderSpinner.setOnItemSelectedListener(new OrderSpinnerListener(0, this));
        this.handler = new Handler(Looper.getMainLooper());
        // Posts ProgressUpdateTask kind 4 onto the main thread's queue.
        this.handler.post(new ProgressUpdateTask(4, this));
        return this.binding.getRoot();
    }
}
