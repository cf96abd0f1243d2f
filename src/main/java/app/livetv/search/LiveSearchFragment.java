package app.livetv.search;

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

import androidx.fragment.app.K_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.realm.RealmQuery;
import io.realm.T_2;
import io.realm.y_2;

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

    public SearchLayoutBinding binding;
    public final int[] lastPositions = {-1, -1, -1};
    public final ArrayList focusables = new ArrayList<>();
    public int activeTab = -1;
    public boolean hasSearchKey = false;
    public T_2 liveResults;
    public T_2 movieResults;
    public T_2 seriesResults;
    public CardAdapter liveAdapter;
    public CardAdapter movieAdapter;
    public CardAdapter seriesAdapter;
    public Marker host;
    public boolean liveLoaded = false;
    public boolean movieLoaded = false;
    public boolean seriesLoaded = false;

    @Override
    public final View w(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        androidx.databinding.e_2 existing = this.binding;
        if (existing != null) {
            return existing.u;
        }
        this.binding = (SearchLayoutBinding) androidx.databinding.e_2.S(layoutInflater, 2131624011, viewGroup, false, null);
        reloadData();
        // The back button is hidden when search is the host's current page
        try {
            MainActivity activity = (MainActivity) g();
            if (activity != null && activity.currentTag.equals("search")) {
                this.binding.backButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {}
        BaseBundle bundle = this.v;
        if (bundle != null) {
            this.hasSearchKey = bundle.getString("search_key") != null && !this.v.getString("search_key").isEmpty();
        }
        this.binding.backButton.setOnClickListener(new ClickDispatcher(9, this));
        this.binding.backButton.setOnFocusChangeListener(new FocusFlagListener(this, 0));
        LiveHorizontalGridView[] rows = {this.binding.resultRow, this.binding.suggestionRow, this.binding.historyRow};
        for (int i = 0; i < 3; i++) {
            LiveHorizontalGridView row = rows[i];
            if (AppHelper.isTvDevice(j())) {
                row.setLoop(false);
                row.setPreserveFocusAfterLayout(true);
            } else {
                row.setLayoutManager(new LinearLayoutManager(0));
            }
        }
        this.binding.searchField.setOnFocusChangeListener(new FocusFlagListener(this, 1));
        this.binding.searchField.addTextChangedListener(new SearchTextWatcher(1, this));
        Context liveContext = j();
        ArrayList arrayList = new ArrayList<>();
        ContentSelectListener contentSelectListener = new ContentSelectListener(this, 0);
        CardAdapter cardAdapter = new CardAdapter(2);
        cardAdapter.context = liveContext;
        cardAdapter.items = arrayList;
        cardAdapter.listener = contentSelectListener;
        this.liveAdapter = cardAdapter;
        this.binding.resultRow.setAdapter(cardAdapter);
        Context movieContext = j();
        ArrayList arrayList2 = new ArrayList<>();
        ContentSelectListener contentSelectListener2 = new ContentSelectListener(this, 1);
        CardAdapter cardAdapter2 = new CardAdapter(4);
        cardAdapter2.context = movieContext;
        cardAdapter2.items = arrayList2;
        cardAdapter2.listener = contentSelectListener2;
        this.movieAdapter = cardAdapter2;
        this.binding.suggestionRow.setAdapter(cardAdapter2);
        Context seriesContext = j();
        T_2 seriesList = this.seriesResults;
        ContentSelectListener contentSelectListener3 = new ContentSelectListener(this, 2);
        CardAdapter cardAdapter3 = new CardAdapter(3);
        cardAdapter3.context = seriesContext;
        cardAdapter3.items = seriesList;
        cardAdapter3.listener = contentSelectListener3;
        this.seriesAdapter = cardAdapter3;
        this.binding.historyRow.setAdapter(cardAdapter3);
        BaseBundle bundle2 = this.v;
        if (bundle2 != null) {
            String string = bundle2.getString("search_key");
            if (string == null || string.isEmpty()) {
                this.binding.searchField.requestFocus();
            } else {
                this.binding.searchField.setText(string);
                this.binding.suggestionRow.requestFocus();
                this.binding.searchField.setFocusable(false);
            }
        }
        return this.binding.u;
    }

    @Override
    public final void C() {
        S = true;
        canGoBack();
    }

    @Override
    public final boolean handleKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getAction() != 0) {
            return false;
        }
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
        if (keyCode != 4) {
            if (keyCode != 19) {
                if (keyCode != 20) {
                    if (keyCode != 21) {
                        return false;
                    }
                    if (focusedIndex < 1) {
                        this.binding.searchField.requestFocus();
                    } else {
                        return false;
                    }
                } else {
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
            if (!this.hasSearchKey) {
                return false;
            }
            K().p().O();
        }
        return true;
    }

    @Override
    public final void refreshContent() {
        search(this.binding.searchField.getText().toString());
    }

    @Override
    public final boolean canGoBack() {
        View view = null;
        int i = this.activeTab;
        if (i == -1 || this.lastPositions[i] == -1) {
            return false;
        }
        if (i == 0) {
            view = this.binding.resultRow;
        } else if (i != 1) {
            if (i == 2) {
                view = this.binding.historyRow;
            }
        } else {
            view = this.binding.suggestionRow;
        }
        if (view != null) {
            view.postDelayed(new ScrollRunnable(this, view, this.lastPositions[this.activeTab], 2), 100L);
        }
        return true;
    }

    @Override
    public final void reloadData() {
        this.wordModels = AppHelper.getWordModels(j());
        this.binding.emptyText.setText(this.wordModels.getLive_tv());
        this.binding.headerText.setText(this.wordModels.getMovies());
        this.binding.countText.setText(this.wordModels.getSeries());
        this.binding.searchField.setHint(this.wordModels.getSearch_by_title());
        this.binding.hintText.setText(this.wordModels.getSearch());
    }

    public final void openMovieDetails(MovieModel model) {
        MovieInfoFragment movieFragment = MovieInfoFragment.newInstance(model.getName(), model.getStream_id(),
                this.helper.usesCategoryNames() ? model.getCategory_name() : AppUtils.getMovieCategoryName(model.getCategory_id()), this.host);
        K_2 childManager = l();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(childManager);
        transaction.i(2131427710, movieFragment, null);
        transaction.c(null);
        transaction.e(false);
        this.binding.resultRow.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        this.binding.historyRow.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        this.binding.suggestionRow.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
    }

    public final void search(String str) {
        AppSettings settings;
        this.focusables.clear();
        if (this.binding.backButton.getVisibility() == View.VISIBLE) {
            this.focusables.add(this.binding.backButton);
        } else {
            this.focusables.add(this.binding.searchField);
        }
        if (this.helper.usesCategoryNames()) {
            settings = AppSettings.getInstance(j());
            y_2 realm = (y_2) settings.realm;
            RealmQuery liveQuery = realm.J(EPGChannel.class);
            liveQuery.a("name", 1, str.toLowerCase(Locale.ROOT));
            liveQuery.j();
            liveQuery.a("category_name", 2, "xxx");
            liveQuery.j();
            liveQuery.a("category_name", 2, "adult");
            liveQuery.j();
            liveQuery.a("category_name", 2, "porn");
            this.liveResults = liveQuery.g();
        } else {
            settings = AppSettings.getInstance(j());
            y_2 realm2 = (y_2) settings.realm;
            RealmQuery liveQuery2 = realm2.J(EPGChannel.class);
            liveQuery2.a("name", 2, str.toLowerCase(Locale.ROOT));
            ArrayList arrayList = ScKitConfig.liveLockedCategories;
            String parentList = arrayList.size() > 0 ? (String) arrayList.get(0) : "";
            liveQuery2.k(parentList);
            this.liveResults = liveQuery2.g();
        }
        if (this.helper.usesCategoryNames()) {
            settings = AppSettings.getInstance(j());
            y_2 realm3 = (y_2) settings.realm;
            RealmQuery movieQuery = realm3.J(MovieModel.class);
            movieQuery.a("name", 1, str.toLowerCase(Locale.ROOT));
            movieQuery.j();
            movieQuery.a("category_name", 2, "xxx");
            movieQuery.j();
            movieQuery.a("category_name", 2, "adult");
            movieQuery.j();
            movieQuery.a("category_name", 2, "porn");
            this.movieResults = movieQuery.g();
        } else {
            settings = AppSettings.getInstance(j());
            y_2 realm4 = (y_2) settings.realm;
            RealmQuery movieQuery2 = realm4.J(MovieModel.class);
            movieQuery2.a("name", 2, str.toLowerCase(Locale.ROOT));
            ArrayList arrayList2 = ScKitConfig.movieLockedCategories;
            String parentList2 = arrayList2.size() > 0 ? (String) arrayList2.get(0) : "";
            movieQuery2.k(parentList2);
            this.movieResults = movieQuery2.g();
        }
        RealmQuery seriesQuery = ((y_2) AppSettings.getInstance(j()).realm).J(SeriesModel.class);
        seriesQuery.a("name", 2, str.toLowerCase(Locale.ROOT));
        this.seriesResults = seriesQuery.g();
        this.liveResults.b(new ResultLoadListener(this, 0));
        this.movieResults.b(new ResultLoadListener(this, 1));
        this.seriesResults.b(new ResultLoadListener(this, 2));
    }

    @Override
    public final void v(Bundle bundle) {
        super.v(bundle);
        this.helper = new AppSettings(j(), 0);
        this.wordModels = AppHelper.getWordModels(j());
        BaseBundle bundle2 = this.v;
        if (bundle2 != null) {
            this.searchQuery = bundle2.getString("tag");
        }
    }

    /** Once all three queries have answered and none found anything, shows a toast and returns to the search field. */
    public static void checkNoResults(LiveSearchFragment self) {
        if (self.liveLoaded && self.movieLoaded && self.seriesLoaded) {
            T_2 liveResults = self.liveResults;
            if ((liveResults == null || liveResults.isEmpty())
                    && (self.movieResults == null
                            || self.movieResults.isEmpty())
                    && (self.seriesResults == null
                            || self.seriesResults.isEmpty())) {
                self.binding.searchField.requestFocus();
                Toast.makeText(self.j(), self.wordModels.getNo_result(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
