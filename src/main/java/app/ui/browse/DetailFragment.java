package app.ui.browse;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.player.ui.SelectionCallback;

import ixbeza.player4k.R;
import ixbeza.player4k.app.MyApp;
import ixbeza.player4k.base.BaseFragment;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.base.view.LiveVerticalGridView;
import ixbeza.player4k.models.CategoryModel;
import ixbeza.player4k.pages.MainActivity;

/**
 * The home page, MainActivity's default page: a row of posters (newest first) for the movie category
 * and one for the series category chosen for the home in the settings ("all" until one is chosen),
 * and above the rows the focused poster's backdrops (turning every 10 s) and details. A poster's
 * focus shows its details (SelectionCallback kind 1), a click opens its movie or series page over
 * the home (R.id.detailContainer), which then gets the keys.
 */
public final class DetailFragment extends BaseFragment {

    /** Preference keys (file "PREF") of the home categories: the chosen category's id. */
    public static final String HOME_VOD_KEY = "home_vod_category";
    public static final String HOME_SERIES_KEY = "home_series_category";

    public MainActivity activity;
    public HomeBinding binding;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public List backdropUrls = new ArrayList();
    public String currentBackdrop;
    public List rows = new ArrayList();
    public LiveCategoryAdapter rowsAdapter;
    /** The focused row, and the focused poster in it. */
    public int currentIndex = -1;
    public int pendingIndex = 0;
    public RecyclerView.ViewHolder rowHolder;
    /** The details fetch waiting for the focus to settle. */
    public Runnable pendingRunnable;

    /** The views of R.layout.fragment_home. */
    public static final class HomeBinding {
        public final View root;
        public final LiveVerticalGridView rowsGrid;
        public final ImageView backdropImage, favoriteIcon, mpaaIcon;
        public final ScrollView detailScroll;
        public final LinearLayout genreRow, movieOnlyView;
        public final TextView nameText, genreText, yearText, qualityText, ageText, ratingText, durationText, plotText, castText, directorText;

        public HomeBinding(View root) {
            this.root = root;
            rowsGrid = root.findViewById(R.id.rows_grid);
            backdropImage = root.findViewById(R.id.backdrop_image);
            favoriteIcon = root.findViewById(R.id.favorite_icon);
            mpaaIcon = root.findViewById(R.id.mpaa_icon);
            detailScroll = root.findViewById(R.id.detail_scroll);
            genreRow = root.findViewById(R.id.genre_row);
            movieOnlyView = root.findViewById(R.id.movie_only_view);
            nameText = root.findViewById(R.id.name_text);
            genreText = root.findViewById(R.id.genre_text);
            yearText = root.findViewById(R.id.year_text);
            qualityText = root.findViewById(R.id.quality_text);
            ageText = root.findViewById(R.id.age_text);
            ratingText = root.findViewById(R.id.rating_text);
            durationText = root.findViewById(R.id.duration_text);
            plotText = root.findViewById(R.id.plot_text);
            castText = root.findViewById(R.id.cast_text);
            directorText = root.findViewById(R.id.director_text);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            searchQuery = getArguments().getString(MainActivity.PAGE_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new HomeBinding(inflater.inflate(R.layout.fragment_home, container, false));
        reloadData();
        if (AppHelper.isTvDevice(getContext())) {
            binding.rowsGrid.setNumColumns(1);
            binding.rowsGrid.setLoop(false);
            binding.rowsGrid.setPreserveFocusAfterLayout(true);
        } else {
            binding.rowsGrid.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        }
        rows = buildRows();
        rowsAdapter = new LiveCategoryAdapter(this, getContext(), new ArrayList(rows), new SelectionCallback(1, this), new ConsumerAdapter(0, this), new DataStoreErrorHandler(0));
        binding.rowsGrid.setAdapter(rowsAdapter);
        handler.post(new ProgressUpdateTask(0, this));
        return binding.root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
        pendingRunnable = null;
    }

    /** The home rows: the chosen movie category, then the chosen series category. */
    public final List buildRows() {
        ArrayList list = new ArrayList();
        CategoryModel movies = homeCategory(MyApp.movieCategories, HOME_VOD_KEY);
        if (movies != null) {
            list.add(movies);
        }
        CategoryModel series = homeCategory(MyApp.seriesCategories, HOME_SERIES_KEY);
        if (series != null) {
            list.add(series);
        }
        return list;
    }

    /** The category of the list saved under key, else the list's "all" row; null when there is none. */
    public final CategoryModel homeCategory(List categories, String key) {
        String chosen = ((SharedPreferences) helper.store).getString(key, "all_id");
        CategoryModel all = null;
        for (Object item : categories) {
            CategoryModel category = (CategoryModel) item;
            if (category.getId().equals(chosen)) {
                return category;
            }
            if (category.getId().equals("all_id")) {
                all = category;
            }
        }
        return all;
    }

    /** The focused row changed: its holder is the one a page opened from it refers to. */
    public final void onIndexChanged(int index) {
        rowHolder = binding.rowsGrid.findViewHolderForAdapterPosition(index);
    }

    /** Shows the first backdrop at once; ProgressUpdateTask kind 0 turns to the next every 10 s. */
    public final void showBackdrops(List posters) {
        backdropUrls = new ArrayList(posters);
        currentBackdrop = backdropUrls.isEmpty() ? null : (String) backdropUrls.get(0);
        if (currentBackdrop == null || getContext() == null) {
            binding.backdropImage.setImageResource(R.drawable.bg_backdrop_default);
            return;
        }
        com.bumptech.glide.Glide.with(getContext()).load(currentBackdrop).into(binding.backdropImage);
    }

    @Override
    public void refreshContent() {
        rows = buildRows();
        rowsAdapter.items = new ArrayList(rows);
        rowsAdapter.notifyDataSetChanged();
    }

    /** Puts the focus back on the poster that had it. */
    @Override
    public boolean canGoBack() {
        if (currentIndex < 0 || binding == null) {
            return false;
        }
        binding.rowsGrid.postDelayed(new ScrollRunnable(this, new int[]{pendingIndex}, currentIndex, 0), 100L);
        return true;
    }

    @Override
    public void reloadData() {
        wordModels = AppHelper.getWordModels(getContext());
    }

    /** A movie or series page opened over the home gets the keys; when it closes, the focus returns. */
    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        Fragment page = getParentFragmentManager().findFragmentById(R.id.detailContainer);
        if (!(page instanceof BaseFragment) || !page.isAdded()) {
            return false;
        }
        boolean handled = ((BaseFragment) page).handleKeyEvent(event);
        if (handled && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            canGoBack();
        }
        return handled;
    }
}
