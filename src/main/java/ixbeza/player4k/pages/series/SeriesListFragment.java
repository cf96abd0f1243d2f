package ixbeza.player4k.pages.series;

import app.dispatch.DispatchRunnable;
import app.livetv.ui.DeferredTask;
import app.movie.player.DataChangeListener;
import app.movie.player.InfoResponseCallback;
import app.movie.player.OrderSpinnerListener;
import app.player.ui.ItemClickHandler;
import app.tv.catalog.CategoryCountAdapter;
import app.tv.catalog.RealmItemAdapter;
import app.tv.catalog.SortOptionsAdapter;
import app.ui.browse.ProgressUpdateTask;
import app.ui.browse.ScrollRunnable;
import app.databinding.SeriesDetailBinding;
import app.util.AppUtils;

import kotlin.jvm.functions.Function1;
import api.ApiClient;

import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.SharedCallbacks;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;

import io.realm.RealmResults;

import java.util.ArrayList;

import ixbeza.player4k.R;
import ixbeza.player4k.app.MyApp;
import ixbeza.player4k.base.BaseFragment;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.models.CategoryModel;
import ixbeza.player4k.models.InfoSerie;
import ixbeza.player4k.models.SeriesModel;
import ixbeza.player4k.pages.MainActivity;

public class SeriesListFragment extends BaseFragment {

    public SeriesDetailBinding binding;
    public RealmItemAdapter seriesAdapter;
    public CategoryCountAdapter categoryAdapter;

    public RealmResults seriesRequest = null;
    public int selectedCategoryIndex = 0;

    public int categoryPosition = 0;
    public int seriesPosition   = 0;

    public DispatchRunnable disposables;
    public MainActivity mainActivity;

    public Handler uiHandler;

    // Track last focused column for restoring
    public int focusedColumn = -1;
    public final int[] selectedPositions = {-1, -1}; // [categories, series]

    public static ArrayList cachedCategories = new ArrayList<>();
    public ArrayList categories = new ArrayList<>();

    public ArrayList sortOptions = new ArrayList<>();
    public ArrayList backdropUrls = new ArrayList<>();

    public String shownBackdropUrl = "";

    public final String filter;


    public static void setTextOrHide(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void reloadData() {
        wordModels = AppHelper.getWordModels(getContext());

        binding.titleText.setText(wordModels.getSeries());
    }


    public SeriesListFragment() {
        filter = "";
    }

    @Override
    public void refreshContent() {
        fetchSeries(new DeferredTask(10, this));
    }

    @Override
    public boolean canGoBack() {
        if (focusedColumn != -1) {
            int pos = selectedPositions[focusedColumn];
            if (pos != -1) {
                View view = null;

                switch (focusedColumn) {
                    case 0: view = binding.categoryList; break;
                    case 1: view = binding.seriesGrid; break;
                }

                if (view != null) {
                    view.postDelayed(new ScrollRunnable(this, view, pos, 4), 100);
                }

                return true;
            }
        }

        return false;
    }

    public void fetchSeriesInfo(String seriesId, Function1 callback) {
        try {
            ApiClient.create(helper.getServerUrl())
                    .getSeriesInfo(
                            helper.getUsername(),
                            helper.getPassword(),
                            seriesId
                    )
                    .enqueue(new InfoResponseCallback(callback, 2));
        } catch (Exception e) {
            callback.invoke(null);
        }
    }


    public void reloadCategories() {

        refreshCategoryList();

        if (!categories.isEmpty()) {

            // Select the first category after the first one that has any series
            for (int i = 1; i < categories.size(); i++) {
                AppSettings db = AppSettings.getInstance(getContext());
                long count = db.querySeries(
                        (CategoryModel) categories.get(i),
                        "",
                        helper.isM3uMode(),
                        0
                ).count();
                if (count > 0) {
                    selectedCategoryIndex = i;
                    break;
                }
            }
        }

        fetchSeries(new DeferredTask(10, this));
    }

    public void bindSeriesInfo(InfoSerie infoSerie, SeriesModel series) {
        ArrayList backdrops = new ArrayList<>();
        if (series != null) {
            if (infoSerie != null) {
                backdrops.addAll(infoSerie.getInfo().getBackdrop_path());
            }
            if (backdrops.isEmpty()) {
                String bestImage = null;

                if (series.getImage() != null && !series.getImage().isEmpty()) {
                    bestImage = series.getImage();
                } else if (series.getStream_icon() != null && !series.getStream_icon().isEmpty()) {
                    bestImage = series.getStream_icon();
                }

                if (bestImage != null) {
                    backdrops.add(bestImage);
                }
            }
        }
        backdropUrls = backdrops;


        if (getContext() != null) {
            if (!backdrops.isEmpty()) {
                Glide.with(getContext())
                        .load((String) backdrops.get(0)).into(binding.backdropImage);
            } else {
                binding.backdropImage.setImageResource(R.drawable.movie1);
            }
        }
        binding.loadingView.setVisibility(View.GONE);


        if (series == null) return;

        binding.infoLayout.setVisibility(View.VISIBLE);

        if (series.isIs_favorite()) {

            binding.favoriteIcon.setVisibility(View.VISIBLE);

        } else {

            binding.favoriteIcon.setVisibility(View.GONE);
        }


        binding.nameText.setText(series.getName());
        binding.plotText.setText(series.getPlot());

        if (series.getGenre().isEmpty()) {
            binding.genreLayout.setVisibility(View.GONE);
        } else {
            binding.genreLayout.setVisibility(View.VISIBLE);
            binding.genreText.setText(series.getGenre());
        }

        binding.releaseText.setText(series.getReleaseDate() != null && !series.getReleaseDate().split("-")[0].isEmpty() ? new StringBuilder().append(series.getReleaseDate().split("-")[0]).append(" \u2022").toString() : "");


        if (infoSerie != null && infoSerie.getSeasons() != null && !infoSerie.getSeasons().isEmpty()) {
            binding.seasonsText.setVisibility(View.VISIBLE);

            binding.seasonsText.setText(AppUtils.pluralize(" " + wordModels.getSeason(), infoSerie.getSeasons().size(), " " + wordModels.getSeasons()));

        } else {
            binding.seasonsText.setVisibility(View.VISIBLE);
            binding.seasonsText.setText("1 " + wordModels.getSeason());
        }


        binding.qualityText.setText("HD");
        setTextOrHide(binding.ageText, series.getAge());
        setTextOrHide(binding.ratingText, String.valueOf(series.getRating()));
        setTextOrHide(binding.castText, series.getCast());

        setTextOrHide(binding.directorText, series.getDirector());
    }

    public void refreshCategoryList() {
        cachedCategories = MyApp.seriesCategories;
        categories = new ArrayList<>(cachedCategories);

        if (categoryAdapter != null) {
            categoryAdapter.items = categories;
            categoryAdapter.notifyDataSetChanged();
        }
    }

    public void fetchSeries(DeferredTask callback) {
        if (categories.isEmpty()) return;
        AppSettings db = AppSettings.getInstance(getContext());
        CategoryModel category = (CategoryModel) categories.get(selectedCategoryIndex);
        boolean m3u = helper.isM3uMode();
        int order = ((SharedPreferences) helper.store).getInt("series_order", 1);
        seriesRequest = db.querySeries(category, filter, m3u, order).findAllAsync();
        seriesRequest.addChangeListener(new DataChangeListener(this, callback, 1));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle currentArgs = getArguments();
        if (currentArgs != null) {
            searchQuery = currentArgs.getString(MainActivity.PAGE_KEY);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (binding == null) {
            binding = (SeriesDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_series, container, false, null);
        } else {
            return binding.getRoot();
        }
        reloadData();

        if (AppHelper.isTvDevice(getContext())) {
            binding.categoryList.setNumColumns(1);
            binding.categoryList.setLoop(false);
            binding.categoryList.setPreserveFocusAfterLayout(true);

            binding.seriesGrid.setNumColumns(5);
            binding.seriesGrid.setLoop(false);
            binding.seriesGrid.setPreserveFocusAfterLayout(true);
        } else {
            binding.categoryList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            binding.seriesGrid.setLayoutManager(new GridLayoutManager(getContext(), 5));
        }


        reloadCategories();


        categoryAdapter = new CategoryCountAdapter(
                getContext(),
                categories,
                selectedCategoryIndex,
                helper.isM3uMode(),
                false,
                new ItemClickHandler(10, this)
        );

        binding.categoryList.setAdapter(categoryAdapter);


        binding.categoryList.setSelectedPosition(selectedCategoryIndex);
        binding.categoryList.requestFocus();


        seriesAdapter = new RealmItemAdapter(seriesRequest, 0);
        seriesAdapter.selectedPosition = -1;


        seriesAdapter.context = getContext();
        seriesAdapter.listener = new SharedCallbacks(26, this);
        binding.seriesGrid.setAdapter(seriesAdapter);


        sortOptions = AppHelper.getSortOptions(wordModels);

        SortOptionsAdapter sortOptionsAdapter = new SortOptionsAdapter(getContext(), sortOptions);
        binding.sortSpinner.setAdapter(sortOptionsAdapter);

        int savedPosition = ((SharedPreferences) helper.store).getInt("series_order", 1);
        binding.sortSpinner.setSelection(savedPosition);

        binding.sortSpinner.setOnItemSelectedListener(new OrderSpinnerListener(2, this));

        Looper mainLooper = Looper.getMainLooper();
        uiHandler = new Handler(mainLooper);
        uiHandler.post(new ProgressUpdateTask(28, this));

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();


        if (cachedCategories.size() != MyApp.seriesCategories.size()) {
            reloadCategories();
        }
        categoryAdapter.notifyItemChanged(0);
        categoryAdapter.notifyItemChanged(2);


        binding.seriesGrid.setFocusable(true);
        binding.seriesGrid.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        binding.categoryList.setFocusable(true);
        binding.categoryList.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

        canGoBack();

    }
    @Override
    public void onPause() {
        super.onPause();


        binding.seriesGrid.setFocusable(false);
        binding.seriesGrid.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        binding.categoryList.setFocusable(false);
        binding.categoryList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

    }
    @Override
    public boolean handleKeyEvent(android.view.KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD: {


                    if (binding.categoryList.hasFocus()) {
                        if (categoryPosition < categories.size() - 11) {
                            categoryPosition += 10;
                            binding.categoryList.setSelectedPosition(categoryPosition);

                        }

                    } else if (binding.seriesGrid.hasFocus()) {
                        if (seriesPosition < seriesRequest.size() - 11) {
                            seriesPosition += 10;
                            binding.seriesGrid.setSelectedPosition(seriesPosition);
                        }
                    }

                    return false;
                }
                case KeyEvent.KEYCODE_MEDIA_REWIND: {


                    if (binding.categoryList.hasFocus()) {
                        if (categoryPosition >= 10) {
                            categoryPosition -= 10;
                            binding.categoryList.setSelectedPosition(categoryPosition);
                        }

                    } else if (binding.seriesGrid.hasFocus()) {
                        if (seriesPosition >= 10) {
                            seriesPosition -= 10;
                            binding.seriesGrid.setSelectedPosition(seriesPosition);
                        }
                    }

                    return false;
                }
                case KeyEvent.KEYCODE_DPAD_DOWN: {

                    if (binding.sortSpinner.hasFocus()) {
                        binding.seriesGrid.requestFocus();
                        return true;
                    }

                    break;
                }
                case KeyEvent.KEYCODE_DPAD_UP: {
                    // only from the first row of the 5-column grid
                    if (binding.seriesGrid.hasFocus() && (seriesPosition < 5)) {
                        binding.sortSpinner.requestFocus();
                        return true;
                    }
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_LEFT: {
                    // only from the first column of the grid, or from the sort spinner
                    if (binding.seriesGrid.hasFocus() && (seriesPosition % 5 == 0) || binding.sortSpinner.hasFocus()) {
                        binding.categoryList.requestFocus();
                        return true;
                    }
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    if (binding.categoryList.hasFocus()) {


                        if (binding.seriesGrid.getAdapter().getItemCount() > 0) {
                            binding.seriesGrid.requestFocus();
                        } else {
                            binding.sortSpinner.requestFocus();
                        }
                        return true;

                    }

                    break;
                }

                default:
                    return false;
            }
        }
        return false;
    }
}
