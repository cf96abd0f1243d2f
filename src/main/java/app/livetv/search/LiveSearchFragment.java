/*
 * Runs a title search, ignoring case, over the live channels, movies and series stored in Realm,
 * and shows each kind in its own horizontal row. search starts three asynchronous queries and
 * attaches a ResultLoadListener to each. Those listeners fill the row adapters, append shown rows
 * to focusables and set the loaded flags that checkNoResults waits on. ContentSelectListener
 * handles card clicks and focus and writes lastPositions and activeTab, which canGoBack uses to
 * scroll back to the remembered card. handleKeyEvent moves D-pad focus between the entries of
 * focusables.
 */
package app.livetv.search;

import ixbeza.player4k.R;
import app.player.ui.ClickDispatcher;
import app.player.ui.SearchTextWatcher;

import app.movie.player.MovieInfoFragment;

import app.ui.browse.ScrollRunnable;

import app.databinding.SearchLayoutBinding;

import app.tv.catalog.CardAdapter;

import app.util.AppUtils;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Locale;

import ixbeza.player4k.base.BaseFragment;
import ixbeza.player4k.base.Marker;
import ixbeza.player4k.base.ScKitConfig;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.base.view.LiveHorizontalGridView;
import ixbeza.player4k.models.EPGChannel;
import ixbeza.player4k.models.MovieModel;
import ixbeza.player4k.models.SeriesModel;
import ixbeza.player4k.pages.MainActivity;

/** Global search over live channels, movies and series. */
public class LiveSearchFragment extends BaseFragment {

    /**
     * Created once in onCreateView and reused afterwards, so returning to this fragment keeps the
     * same views.
     */
    public SearchLayoutBinding binding;
    /**
     * Last focused card index per row: live 0, movies 1, series 2. A value of -1 means no card in
     * that row has had focus yet.
     */
    public final int[] lastPositions = {-1, -1, -1};
    /**
     * Vertical focus order for handleKeyEvent: the back button or the search field comes first,
     * then each row in the order its results arrived.
     */
    public final ArrayList focusables = new ArrayList<>();
    /**
     * Row that last had a focused card, or -1 before any card has had focus.
     */
    public int activeTab = -1;
    /**
     * True when the fragment was opened with a non-empty search key; only then does Back pop the
     * back stack itself.
     */
    public boolean hasSearchKey = false;
    public RealmResults liveResults;
    public RealmResults movieResults;
    public RealmResults seriesResults;
    public CardAdapter liveAdapter;
    public CardAdapter movieAdapter;
    public CardAdapter seriesAdapter;
    public Marker host;
    /**
     * Set by ResultLoadListener on the first answer of each query. checkNoResults acts only once
     * all three are true, and search does not reset them.
     */
    public boolean liveLoaded = false;
    public boolean movieLoaded = false;
    public boolean seriesLoaded = false;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Reusing the binding returns the previous view hierarchy and skips all setup below.
        androidx.databinding.ViewDataBinding existing = this.binding;
        if (existing != null) {
            return existing.getRoot();
        }
        this.binding = (SearchLayoutBinding) androidx.databinding.ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_live_search, viewGroup, false, null);
        // reloadData writes into the binding, so it can only run after inflation.
        reloadData();
        // The back button is hidden when search is the host's current page
        try {
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null && activity.currentPage.equals(MainActivity.SEARCH_PAGE)) {
                this.binding.backButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {}
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            this.hasSearchKey = bundle.getString(MainActivity.SEARCH_KEY) != null && !getArguments().getString(MainActivity.SEARCH_KEY).isEmpty();
        }
        this.binding.backButton.setOnClickListener(new ClickDispatcher(9, this));
        this.binding.backButton.setOnFocusChangeListener(new FocusFlagListener(this, 0));
        LiveHorizontalGridView[] rows = {this.binding.liveRow, this.binding.movieRow, this.binding.seriesRow};
        // TV devices keep the row's own layout with looping off and focus preserved across layout.
        // Other devices get a plain horizontal LinearLayoutManager.
        for (int i = 0; i < 3; i++) {
            LiveHorizontalGridView row = rows[i];
            if (AppHelper.isTvDevice(getContext())) {
                row.setLoop(false);
                row.setPreserveFocusAfterLayout(true);
            } else {
                row.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            }
        }
        this.binding.searchField.setOnFocusChangeListener(new FocusFlagListener(this, 1));
        this.binding.searchField.addTextChangedListener(new SearchTextWatcher(1, this));
        Context liveContext = getContext();
        ArrayList liveItems = new ArrayList<>();
        ContentSelectListener liveListener = new ContentSelectListener(this, 0);
        // The live and movie adapters start with empty lists, and the series adapter starts with
        // seriesResults as it stands now. ResultLoadListener later swaps in the query results.
        CardAdapter liveAdapter = new CardAdapter(2);
        liveAdapter.context = liveContext;
        liveAdapter.items = liveItems;
        liveAdapter.listener = liveListener;
        this.liveAdapter = liveAdapter;
        this.binding.liveRow.setAdapter(liveAdapter);
        Context movieContext = getContext();
        ArrayList movieItems = new ArrayList<>();
        ContentSelectListener movieListener = new ContentSelectListener(this, 1);
        CardAdapter movieAdapter = new CardAdapter(4);
        movieAdapter.context = movieContext;
        movieAdapter.items = movieItems;
        movieAdapter.listener = movieListener;
        this.movieAdapter = movieAdapter;
        this.binding.movieRow.setAdapter(movieAdapter);
        Context seriesContext = getContext();
        RealmResults seriesList = this.seriesResults;
        ContentSelectListener seriesListener = new ContentSelectListener(this, 2);
        CardAdapter seriesAdapter = new CardAdapter(3);
        seriesAdapter.context = seriesContext;
        seriesAdapter.items = seriesList;
        seriesAdapter.listener = seriesListener;
        this.seriesAdapter = seriesAdapter;
        this.binding.seriesRow.setAdapter(seriesAdapter);
        BaseBundle bundle2 = getArguments();
        // With a search key the field is filled, focus goes to the movie row and the field stops
        // taking focus. Without one, the field gets focus for typing. With no arguments at all,
        // neither happens.
        if (bundle2 != null) {
            String searchKey = bundle2.getString(MainActivity.SEARCH_KEY);
            if (searchKey == null || searchKey.isEmpty()) {
                this.binding.searchField.requestFocus();
            } else {
                this.binding.searchField.setText(searchKey);
                this.binding.movieRow.requestFocus();
                this.binding.searchField.setFocusable(false);
            }
        }
        return this.binding.getRoot();
    }

    @Override
    public final void onResume() {
        // Each resume tries to scroll the last active row back to its remembered card; the result
        // of canGoBack is ignored.
        super.onResume();
        canGoBack();
    }

    @Override
    public final boolean handleKeyEvent(KeyEvent keyEvent) {
        // Only key-down events are handled; key-up events return false.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        // Finds the index of the focusables entry that holds focus, or -1 if none does. Setting i
        // to the size ends the loop at the first hit.
        int focusedIndex = -1;
        int i = 0;
        while (i < this.focusables.size()) {
            if (((View) this.focusables.get(i)).hasFocus()) {
                focusedIndex = i;
                i = this.focusables.size();
            } else {
                i++;
            }
        }
        int keyCode = keyEvent.getKeyCode();
        // D-pad up/down moves between the visible rows, left from the first row returns to the search field
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
                        return false;
                    }
                    // Left is consumed only from the first entry or when nothing is focused. From
                    // a row (index 1 or more) it returns false, so the row handles it.
                    if (focusedIndex < 1) {
                        this.binding.searchField.requestFocus();
                    } else {
                        return false;
                    }
                } else {
                    // Down moves to the next entry; on the last entry nothing moves but the key is
                    // still consumed. For example, with focusables [searchField, liveRow,
                    // movieRow] and focus in liveRow (1), Down focuses movieRow (2).
                    if (focusedIndex != -1 && focusedIndex < this.focusables.size() - 1) {
                        ((View) this.focusables.get(focusedIndex + 1)).requestFocus();
                    }
                    if (focusedIndex == -1) {
                        this.binding.searchField.requestFocus();
                    }
                }
            } else if (focusedIndex > 0) {
                ((View) this.focusables.get(focusedIndex - 1)).requestFocus();
            } else {
                this.binding.searchField.requestFocus();
            }
        } else {
            // Back pops the activity's back stack only when the fragment was opened with a search
            // key; otherwise false lets the caller handle it.
            if (!this.hasSearchKey) {
                return false;
            }
            requireActivity().getSupportFragmentManager().popBackStack();
        }
        return true;
    }

    @Override
    public final void refreshContent() {
        // Re-runs the search with the field's current text.
        search(this.binding.searchField.getText().toString());
    }

    @Override
    public final boolean canGoBack() {
        View view = null;
        int tab = this.activeTab;
        if (tab == -1 || this.lastPositions[tab] == -1) {
            return false;
        }
        if (tab == 0) {
            view = this.binding.liveRow;
        } else if (tab != 1) {
            if (tab == 2) {
                view = this.binding.seriesRow;
            }
        } else {
            view = this.binding.movieRow;
        }
        if (view != null) {
            view.postDelayed(new ScrollRunnable(this, view, this.lastPositions[this.activeTab], 2), 100L);
        }
        return true;
    }

    @Override
    public final void reloadData() {
        // Reloads the translated words and puts them into the labels, the hint and the title.
        this.wordModels = AppHelper.getWordModels(getContext());
        this.binding.liveLabel.setText(this.wordModels.getLive_tv());
        this.binding.moviesLabel.setText(this.wordModels.getMovies());
        this.binding.seriesLabel.setText(this.wordModels.getSeries());
        this.binding.searchField.setHint(this.wordModels.getSearch_by_title());
        this.binding.pageTitleText.setText(this.wordModels.getSearch());
    }

    public final void openMovieDetails(MovieModel model) {
        // The category passed to the info page is the model's category name in M3U mode, or a
        // lookup by id otherwise.
        MovieInfoFragment movieFragment = MovieInfoFragment.newInstance(model.getName(), model.getStream_id(),
                this.helper.isM3uMode() ? model.getCategory_name() : AppUtils.getCategoryName(model.getCategory_id()), this.host);
        // Uses the parent fragment manager, so the movie page replaces this search fragment in
        // mainContainer and Back returns here.
        FragmentManager childManager = getParentFragmentManager();
        FragmentTransaction transaction = childManager.beginTransaction();
        transaction.replace(R.id.mainContainer, movieFragment, null);
        transaction.addToBackStack(null);
        transaction.commit();
        // Descendant focusability is set on all three rows, as on ContentSelectListener's channel
        // and series open paths.
        this.binding.liveRow.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        this.binding.seriesRow.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        this.binding.movieRow.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
    }

    public final void search(String query) {
        AppSettings settings;
        // focusables is rebuilt on each search. Its first entry is the back button when that is
        // visible, otherwise the search field; rows are added later by ResultLoadListener.
        this.focusables.clear();
        if (this.binding.backButton.getVisibility() == View.VISIBLE) {
            this.focusables.add(this.binding.backButton);
        } else {
            this.focusables.add(this.binding.searchField);
        }
        // In M3U mode, channels whose category name contains any of three words are excluded; each
        // not() negates only the contains that follows it.
        if (this.helper.isM3uMode()) {
            settings = AppSettings.getInstance(getContext());
            Realm realm = (Realm) settings.store;
            RealmQuery liveQuery = realm.where(EPGChannel.class);
            liveQuery.contains("name", query.toLowerCase(Locale.ROOT), Case.INSENSITIVE);
            liveQuery.not();
            liveQuery.contains("category_name", "xxx", Case.INSENSITIVE);
            liveQuery.not();
            liveQuery.contains("category_name", "adult", Case.INSENSITIVE);
            liveQuery.not();
            liveQuery.contains("category_name", "porn", Case.INSENSITIVE);
            this.liveResults = liveQuery.findAllAsync();
        } else {
            settings = AppSettings.getInstance(getContext());
            Realm realm = (Realm) settings.store;
            RealmQuery liveQuery = realm.where(EPGChannel.class);
            liveQuery.contains("name", query.toLowerCase(Locale.ROOT), Case.INSENSITIVE);
            ArrayList adultLiveCategories = ScKitConfig.adultLiveCategoryIds;
            // Outside M3U mode, only the first id in the adult live category list is excluded from
            // channel results.
            String adultLiveCategoryId = adultLiveCategories.size() > 0 ? (String) adultLiveCategories.get(0) : "";
            liveQuery.notEqualTo("category_id", adultLiveCategoryId);
            this.liveResults = liveQuery.findAllAsync();
        }
        if (this.helper.isM3uMode()) {
            settings = AppSettings.getInstance(getContext());
            Realm realm = (Realm) settings.store;
            RealmQuery movieQuery = realm.where(MovieModel.class);
            movieQuery.contains("name", query.toLowerCase(Locale.ROOT), Case.INSENSITIVE);
            movieQuery.not();
            movieQuery.contains("category_name", "xxx", Case.INSENSITIVE);
            movieQuery.not();
            movieQuery.contains("category_name", "adult", Case.INSENSITIVE);
            movieQuery.not();
            movieQuery.contains("category_name", "porn", Case.INSENSITIVE);
            this.movieResults = movieQuery.findAllAsync();
        } else {
            settings = AppSettings.getInstance(getContext());
            Realm realm = (Realm) settings.store;
            RealmQuery movieQuery = realm.where(MovieModel.class);
            movieQuery.contains("name", query.toLowerCase(Locale.ROOT), Case.INSENSITIVE);
            ArrayList adultMovieCategories = ScKitConfig.adultVodCategoryIds;
            // Same single-id exclusion for movies, using the VOD list.
            String adultMovieCategoryId = adultMovieCategories.size() > 0 ? (String) adultMovieCategories.get(0) : "";
            movieQuery.notEqualTo("category_id", adultMovieCategoryId);
            this.movieResults = movieQuery.findAllAsync();
        }
        // Series are matched by name only, with no category filter in either mode.
        RealmQuery seriesQuery = ((Realm) AppSettings.getInstance(getContext()).store).where(SeriesModel.class);
        seriesQuery.contains("name", query.toLowerCase(Locale.ROOT), Case.INSENSITIVE);
        this.seriesResults = seriesQuery.findAllAsync();
        // findAllAsync returns at once. Each listener attached here later fills its row and then
        // runs checkNoResults.
        this.liveResults.addChangeListener(new ResultLoadListener(this, 0));
        this.movieResults.addChangeListener(new ResultLoadListener(this, 1));
        this.seriesResults.addChangeListener(new ResultLoadListener(this, 2));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // helper and wordModels are set here, before onCreateView and search read them.
        this.helper = new AppSettings(getContext(), 0);
        this.wordModels = AppHelper.getWordModels(getContext());
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            // searchQuery takes the PAGE_KEY argument, not SEARCH_KEY.
            this.searchQuery = arguments.getString(MainActivity.PAGE_KEY);
        }
    }

    /** Once all three queries have answered and none found anything, shows a toast and returns to the search field. */
    public static void checkNoResults(LiveSearchFragment self) {
        // Null and empty results both count as nothing found. For example, live empty, movies null
        // and series empty shows the toast.
        if (self.liveLoaded && self.movieLoaded && self.seriesLoaded) {
            RealmResults liveResults = self.liveResults;
            if ((liveResults == null || liveResults.isEmpty())
                    && (self.movieResults == null
                            || self.movieResults.isEmpty())
                    && (self.seriesResults == null
                            || self.seriesResults.isEmpty())) {
                self.binding.searchField.requestFocus();
                Toast.makeText(self.getContext(), self.wordModels.getNo_result(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
