/*
 * One-argument callbacks whose behaviour is picked by kind. target is the object a branch works
 * on, and both target and the argument are cast to the types that branch expects, so a kind paired
 * with the wrong target fails with ClassCastException when invoked. The branches fill the movie
 * and series detail screens from fetched info, pick details for list screens, format collection
 * elements, build a preferences migration, trim usage date sets, look up indexed values, recover
 * from a corrupt session store, resume a task continuation and describe schema fields. The
 * two-argument constructor always selects kind 8.
 */
package app.ui.browse;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.AbstractCollection;
import kotlin.collections.CollectionsKt;
import app.datastoremigration.MigrationKeys;
import app.datastoremigration.MigrationStep;
import kotlin.jvm.functions.Function1;
import images.ImageLoader;
import app.lookup.IndexedValues;
import app.movie.player.MovieInfoFragment;
import app.movie.player.MovieListFragment;
import app.movie.player.SlideshowRunnable;
import app.movie.player.TrailerCallback;
import api.ApiClient;
import app.player.ui.FragmentUtils;
import app.prefs.KeyFilter;
import app.prefs.PrefsStoreSpec;
import app.prefsmigration.PrefsMigration;
import app.prefsmigration.PrefsMigrationDefaults;
import app.prefstore.MutablePrefs;
import app.prefstore.PrefKey;
import runtime.VoidResult;
import app.schema.FieldDescriptor;
import app.sessions.SessionData;
import app.sessions.SessionDataSource;
import app.storage.StoreCorruptionException;
import app.tasks.TaskContinuation;
import app.tasks.TaskHandle;
import app.usage.UsageDateStore;
import app.util.AppUtils;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import ixbeza.player4k.R;
import ixbeza.player4k.base.ScKitConfig;
import ixbeza.player4k.models.AppInfoModel;
import ixbeza.player4k.models.InfoSerie;
import ixbeza.player4k.models.MovieInfo;
import ixbeza.player4k.models.MovieInfoResponse;
import ixbeza.player4k.models.MovieModel;
import ixbeza.player4k.models.SeriesModel;
import ixbeza.player4k.pages.series.BackdropSlideshow;
import ixbeza.player4k.pages.series.SeriesDetailFragment;
import ixbeza.player4k.pages.series.SeriesListFragment;

// Single-argument callbacks, the behaviour chosen by kind.
public final class ConsumerAdapter implements Function1 {
    /**
     * Kinds 0 to 10 have their own branch; any other value, negative ones included, takes the
     * field-description branch.
     */
    public final int kind;
    public final Object target;

    /**
     * Used for task continuations: invoke then resumes the continuation.
     */
    public ConsumerAdapter(TaskContinuation target, TaskHandle extra) {
        this.kind = 8;
        this.target = target;
    }

    /**
     * General constructor: the target must be of the type that the chosen kind casts it to.
     */
    public ConsumerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                DetailFragment detailFragment = (DetailFragment) this.target;
                Boolean lockOrUnlockLeftFocus = (Boolean) argument;
                // With no host activity, the lock flag is not recorded anywhere.
                if (detailFragment.activity != null) {
                    detailFragment.activity.leftFocusLocked = lockOrUnlockLeftFocus;
                }
                return null;
            case 1:
                // Kind 1: a non-null response is stored and drives the whole movie screen, while
                // null only resets the views.
                MovieInfoFragment movieInfoFragment = (MovieInfoFragment) this.target;
                MovieInfoResponse movieInfoResponse = (MovieInfoResponse) argument;
                if (movieInfoResponse != null) {
                    movieInfoFragment.movieInfo = movieInfoResponse;
                    MovieInfo info = movieInfoResponse.getInfo();
                    MovieModel movieModel = movieInfoFragment.movie;
                    ArrayList backdrops = new ArrayList();
                    // Backdrops come from the first non-empty source among the backdrop path list,
                    // the big cover and the movie image. If info exists but all three are empty,
                    // the list stays empty and the failed image is shown. Without info, the stream
                    // icon is the only backdrop.
                    if (info != null) {
                        if (info.getBackdropPath() != null && !info.getBackdropPath().isEmpty()) {
                            backdrops.addAll(info.getBackdropPath());
                        } else if (info.getCoverBig() != null && !info.getCoverBig().isEmpty()) {
                            backdrops.add(info.getCoverBig());
                        } else if (info.getMovieImage() != null && !info.getMovieImage().isEmpty()) {
                            backdrops.add(info.getMovieImage());
                        }
                    } else {
                        backdrops.add(movieModel.getStreamIcon());
                    }
                    movieInfoFragment.backdropUrls = backdrops;
                    // Glide needs the fragment's context, so a detached fragment skips the
                    // backdrop load while the rest of the branch still runs.
                    if (movieInfoFragment.getContext() != null) {
                        if (!backdrops.isEmpty()) {
                            // Only the first URL is loaded here; the full list stays in
                            // backdropUrls.
                            com.bumptech.glide.Glide.with(movieInfoFragment.getContext()).load((String) backdrops.get(0)).into(movieInfoFragment.binding.imageBackdrop);
                        } else {
                            movieInfoFragment.binding.imageBackdrop.setImageResource(R.drawable.failed_img);
                        }
                    }
                    Object realmDefault = Realm.getDefaultConfiguration();
                    // The poster uses the application context held by Realm's base class, so it
                    // loads even when the fragment has no context.
                    ImageLoader.load(io.realm.BaseRealm.applicationContext, movieInfoFragment.binding.imagePoster, movieModel.getStreamIcon(), R.drawable.ic_app_round, R.drawable.ic_app, 900, 1600, 40);
                    movieInfoFragment.inFavorites = movieModel.isIs_favorite();
                    movieInfoFragment.updateFavoriteButton();
                    movieInfoFragment.binding.layoutInfo.setVisibility(View.VISIBLE);
                    movieInfoFragment.binding.txtTitle.setText(movieModel.getName());
                    // Everything below needs info. With null info the title is set, but the
                    // description, genre, year, duration and other fields keep whatever they
                    // showed before.
                    if (info != null) {
                        movieInfoFragment.binding.txtDescription.setText(info.getPlot());
                        Handler handler = movieInfoFragment.handler;
                        if (handler != null) {
                            SlideshowRunnable slideshowRunnable = movieInfoFragment.scrollTask;
                            if (slideshowRunnable != null) {
                                // Removing before posting restarts scrollTask, leaving one
                                // pending copy rather than queueing another.
                                handler.removeCallbacks(slideshowRunnable);
                                movieInfoFragment.handler.post(movieInfoFragment.scrollTask);
                            }
                        }
                        // An empty genre hides the whole genre row.
                        if (info.getGenre().isEmpty()) {
                            movieInfoFragment.binding.layoutGenre.setVisibility(View.GONE);
                        } else {
                            movieInfoFragment.binding.layoutGenre.setVisibility(View.VISIBLE);
                            movieInfoFragment.binding.txtGenre.setText(info.getGenre());
                        }
                        // The year is the text before the first '-', e.g. 2019-05-03 shows 2019; a
                        // null date, or one starting with '-', shows nothing.
                        movieInfoFragment.binding.txtYear.setText((info.getReleasedate() == null || info.getReleasedate().split("-")[0].isEmpty()) ? "" : info.getReleasedate().split("-")[0]);
                        String[] split = new String[0];
                        if (info.getDuration() != null) {
                            split = info.getDuration().split(":");
                        }
                        // A duration with at least three ':' parts, e.g. 01:45:00, becomes 1h 45m
                        // because parseInt drops leading zeros. Other forms, such as 105 or 01:45,
                        // are shown unchanged, and a non-numeric hour or minute throws
                        // NumberFormatException.
                        if (split.length > 2) {
                            AppUtils.setTextOrHide(movieInfoFragment.binding.txtDuration, Integer.parseInt(split[0]) + "h " + Integer.parseInt(split[1]) + "m");
                        } else {
                            AppUtils.setTextOrHide(movieInfoFragment.binding.txtDuration, info.getDuration());
                        }
                        AppUtils.setTextOrHide(movieInfoFragment.binding.txtAge, info.getAge());
                        AppUtils.setTextOrHide(movieInfoFragment.binding.txtRating, String.valueOf(info.getRating()));
                        AppUtils.setTextOrHide(movieInfoFragment.binding.txtActors, info.getActors());
                        AppUtils.setTextOrHide(movieInfoFragment.binding.txtDirector, info.getDirector());
                        // The MPAA icon is hidden only when the rating is null; any other value is
                        // mapped to an icon by getRatingIconRes.
                        if (info.getRatingMpaa() == null) {
                            movieInfoFragment.binding.imageMpaa.setVisibility(View.GONE);
                        } else {
                            movieInfoFragment.binding.imageMpaa.setImageResource(AppUtils.getRatingIconRes(info.getRatingMpaa()));
                        }
                        // With a TMDB id, credits are requested at a path like
                        // 550/credits?api_key= followed by the key from app info, and a
                        // TrailerCallback for this fragment handles the reply.
                        if (!info.getTmdb_id().isEmpty()) {
                            movieInfoFragment.tmdbId = info.getTmdb_id();
                            AppInfoModel appInfo = movieInfoFragment.helper.getAppInfo();
                            String creditsPath = movieInfoFragment.tmdbId + "/credits?api_key=" + appInfo.getTmdbKey();
                            ApiClient.create(ScKitConfig.tokenKey).getCredits(creditsPath).enqueue(new TrailerCallback(movieInfoFragment, 1));
                        }
                        // Focus moves to the play button only after the screen is filled.
                        movieInfoFragment.binding.btnPlay.requestFocus();
                    }
                } else {
                    movieInfoFragment.resetViews();
                }
                return null;
            case 2:
                // Kind 2 binds the response's info to the first movie. An empty list does nothing,
                // and a null response passes null info.
                MovieListFragment movieListFragment = (MovieListFragment) this.target;
                MovieInfoResponse detailsResponse = (MovieInfoResponse) argument;
                if (!movieListFragment.movies.isEmpty()) {
                    movieListFragment.bindMovieDetails(detailsResponse != null ? detailsResponse.getInfo() : null, (MovieModel) movieListFragment.movies.get(0));
                }
                return null;
            case 3:
                // Kind 3 formats one element for a collection's text form. The comparison is by
                // identity, so a collection that contains itself prints (this Collection) instead
                // of recursing without end.
                return argument == (AbstractCollection) this.target ? "(this Collection)" : String.valueOf(argument);
            case 4:
                // Builds a preferences migration for the file named in the spec. The default key
                // set is filtered through KeyFilter, and the migration is wrapped in a one-element
                // list before it is returned.
                PrefsStoreSpec storeSpec = (PrefsStoreSpec) this.target;
                Context context = (Context) argument;
                // These Kotlin checks reject a null context or name before anything is built.
                Intrinsics.checkNotNullParameter(context, "it");
                String preferencesName = storeSpec.preferencesName;
                // Two key sets are involved: DEFAULT_KEYS only feed the KeyFilter, while
                // PrefsMigrationDefaults.KEYS go to the migration itself.
                LinkedHashSet keysToMigrate = MigrationKeys.DEFAULT_KEYS;
                Intrinsics.checkNotNullParameter(preferencesName, "sharedPreferencesName");
                Intrinsics.checkNotNullParameter(keysToMigrate, "keysToMigrate");
                KeyFilter keyFilter = new KeyFilter(keysToMigrate, null, 2);
                MigrationStep migrationStep = new MigrationStep(3, null);
                LinkedHashSet migrationKeys = PrefsMigrationDefaults.KEYS;
                return CollectionsKt.listOf(new PrefsMigration(context, preferencesName, migrationKeys, keyFilter, migrationStep));
            case 5:
                // Kind 5 keeps only today's entry in every set-valued preference. A set that
                // contains today's date key is replaced by an unmodifiable set holding just that
                // key and is counted; a set without it is removed, and other values are left
                // alone. Example: with three sets, two holding today's key, the branch leaves two
                // single-element sets, removes the third and stores 2 under COUNT_KEY.
                UsageDateStore dateStore = (UsageDateStore) this.target;
                MutablePrefs prefs = (MutablePrefs) argument;
                PrefKey countKey = UsageDateStore.COUNT_KEY;
                long keptCount = 0;
                for (Map.Entry entry : (Set<Map.Entry>) prefs.asMap().entrySet()) {
                    if (entry.getValue() instanceof Set) {
                        PrefKey key = (PrefKey) entry.getKey();
                        Set set = (Set) entry.getValue();
                        // The date key is worked out from the current time for each entry.
                        String dateKey = dateStore.dateKey(System.currentTimeMillis());
                        if (set.contains(dateKey)) {
                            Object[] elements = {dateKey};
                            HashSet single = new HashSet(1);
                            Object element = elements[0];
                            // A null date key throws here rather than being stored.
                            Objects.requireNonNull(element);
                            if (!single.add(element)) {
                                throw new IllegalArgumentException(FragmentUtils.withPrefix(element, "duplicate element: "));
                            }
                            // The stored set is unmodifiable, so later code must replace it rather
                            // than add to it.
                            prefs.put(key, Collections.unmodifiableSet(single));
                            keptCount++;
                        } else {
                            prefs.remove(key);
                        }
                    }
                }
                // With no sets kept, the count preference is removed rather than stored as 0.
                if (keptCount == 0) {
                    prefs.remove(countKey);
                } else {
                    prefs.put(countKey, Long.valueOf(keptCount));
                }
                return null;
            case 6:
                // argument must be an Integer index, which is passed to valueAt.
                return ((IndexedValues) this.target).valueAt((Integer) argument);
            case 7:
                // Kind 7 recovers from a corrupt session store. The error is logged as a warning,
                // and a fresh SessionData is returned, built from generator.generate(null) with
                // the other two fields null.
                StoreCorruptionException corruptionException = (StoreCorruptionException) argument;
                Intrinsics.checkNotNullParameter(corruptionException, "ex");
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", corruptionException);
                return new SessionData(((SessionDataSource) this.target).generator.generate(null), null, null);
            case 8:
                // Kind 8 resumes the continuation with null and returns the shared VoidResult
                // instance.
                TaskContinuation continuation = (TaskContinuation) this.target;
                Throwable error = (Throwable) argument;
                continuation.resume(null);
                return VoidResult.INSTANCE;
            case 9:
                // Kind 9 fills the series detail screen from a non-null InfoSerie, or clears it
                // when the InfoSerie is null.
                SeriesDetailFragment seriesDetailFragment = (SeriesDetailFragment) this.target;
                InfoSerie infoSerie = (InfoSerie) argument;
                if (infoSerie != null) {
                    // The info is stored on the fragment before any view is touched.
                    seriesDetailFragment.infoSerie = infoSerie;
                    SeriesModel seriesModel = seriesDetailFragment.series;
                    ArrayList seriesBackdrops = new ArrayList();
                    // Backdrops are the info's backdrop list, else the series image, else the
                    // stream icon. With no series model the list stays empty and the failed image
                    // is shown.
                    if (seriesModel != null) {
                        seriesBackdrops.addAll(infoSerie.getInfo().getBackdrop_path());
                        if (seriesBackdrops.isEmpty()) {
                            if (seriesModel.getImage() == null || seriesModel.getImage().isEmpty()) {
                                if (seriesModel.getStream_icon() != null && !seriesModel.getStream_icon().isEmpty()) {
                                    seriesBackdrops.add(seriesModel.getStream_icon());
                                }
                            } else {
                                seriesBackdrops.add(seriesModel.getImage());
                            }
                        }
                    }
                    // The list is stored on the fragment even when empty.
                    seriesDetailFragment.backdropUrls = seriesBackdrops;
                    if (seriesDetailFragment.getContext() != null) {
                        if (!seriesBackdrops.isEmpty()) {
                            com.bumptech.glide.Glide.with(seriesDetailFragment.getContext()).load((String) seriesBackdrops.get(0)).into(seriesDetailFragment.binding.backdropImage);
                        } else {
                            seriesDetailFragment.binding.backdropImage.setImageResource(R.drawable.failed_img);
                        }
                    }
                    // The placeholder is hidden in both the filled and the cleared case.
                    seriesDetailFragment.binding.placeholderView.setVisibility(View.GONE);
                    // All text fields need the series model; without it, only the backdrop changes
                    // before showSeasons runs.
                    if (seriesModel != null) {
                        seriesDetailFragment.isFavorite = seriesModel.isIs_favorite();
                        seriesDetailFragment.updateFavoriteButton();
                        Object realmDefault = Realm.getDefaultConfiguration();
                        ImageLoader.load(io.realm.BaseRealm.applicationContext, seriesDetailFragment.binding.logoImage, seriesModel.getStream_icon(), R.drawable.ic_app_round, R.drawable.ic_app, 900, 1350, 40);
                        seriesDetailFragment.binding.titleText.setText(seriesModel.getName());
                        seriesDetailFragment.binding.plotText.setText(seriesModel.getPlot());
                        Handler handler2 = seriesDetailFragment.handler;
                        if (handler2 != null) {
                            BackdropSlideshow backdropSlideshow = seriesDetailFragment.plotScrollRunnable;
                            if (backdropSlideshow != null) {
                                handler2.removeCallbacks(backdropSlideshow);
                                seriesDetailFragment.handler.post(seriesDetailFragment.plotScrollRunnable);
                            }
                        }
                        if (seriesModel.getGenre().isEmpty()) {
                            seriesDetailFragment.binding.genreRow.setVisibility(View.GONE);
                        } else {
                            seriesDetailFragment.binding.genreRow.setVisibility(View.VISIBLE);
                            seriesDetailFragment.binding.genreText.setText(seriesModel.getGenre());
                        }
                        TextView yearView = seriesDetailFragment.binding.yearText;
                        String releaseText;
                        // As for movies, the year is the part before the first '-', here followed
                        // by a bullet.
                        if (seriesModel.getReleaseDate() == null || seriesModel.getReleaseDate().split("-")[0].isEmpty()) {
                            releaseText = "";
                        } else {
                            releaseText = FragmentUtils.appendAndBuild(new StringBuilder(), seriesModel.getReleaseDate().split("-")[0], " \u2022");
                        }
                        yearView.setText(releaseText);
                        // A missing or empty season list still shows 1 with the singular word;
                        // otherwise the season count goes to pluralize with both the singular and
                        // the plural word.
                        if (infoSerie.getSeasons() == null || infoSerie.getSeasons().isEmpty()) {
                            seriesDetailFragment.binding.seasonsText.setVisibility(View.VISIBLE);
                            TextView seasonsView = seriesDetailFragment.binding.seasonsText;
                            seasonsView.setText("1 " + seriesDetailFragment.wordModels.getSeason());
                        } else {
                            seriesDetailFragment.binding.seasonsText.setVisibility(View.VISIBLE);
                            seriesDetailFragment.binding.seasonsText.setText(AppUtils.pluralize(" " + seriesDetailFragment.wordModels.getSeason(), infoSerie.getSeasons().size(), " " + seriesDetailFragment.wordModels.getSeasons()));
                        }
                        // The quality label is always HD.
                        seriesDetailFragment.binding.qualityText.setText("HD");
                        AppUtils.setTextOrHide(seriesDetailFragment.binding.ageText, seriesModel.getAge());
                        AppUtils.setTextOrHide(seriesDetailFragment.binding.ratingText, String.valueOf(seriesModel.getRating()));
                        AppUtils.setTextOrHide(seriesDetailFragment.binding.castText, seriesModel.getCast());
                        AppUtils.setTextOrHide(seriesDetailFragment.binding.directorText, seriesModel.getDirector());
                    }
                    // showSeasons runs for any non-null info, even without a series model.
                    seriesDetailFragment.showSeasons();
                } else {
                    // Clearing resets every text, hides the genre and episodes rows and shows a
                    // short toast with the no-episode word.
                    seriesDetailFragment.binding.backdropImage.setImageResource(R.drawable.failed_img);
                    seriesDetailFragment.binding.placeholderView.setVisibility(View.GONE);
                    seriesDetailFragment.binding.titleText.setText("");
                    seriesDetailFragment.binding.plotText.setText("");
                    seriesDetailFragment.binding.genreRow.setVisibility(View.GONE);
                    seriesDetailFragment.binding.yearText.setText("");
                    seriesDetailFragment.binding.qualityText.setText("");
                    seriesDetailFragment.binding.seasonsText.setText("");
                    seriesDetailFragment.binding.ageText.setText("");
                    seriesDetailFragment.binding.ratingText.setText("");
                    seriesDetailFragment.binding.castText.setText("");
                    seriesDetailFragment.binding.directorText.setText("");
                    seriesDetailFragment.binding.episodesRow.setVisibility(View.GONE);
                    Toast.makeText(seriesDetailFragment.getContext(), seriesDetailFragment.wordModels.getNo_episode(), Toast.LENGTH_SHORT).show();
                }
                return null;
            case 10:
                // Kind 10 binds non-null info to the first requested series; seriesRequest must
                // not be empty, or get(0) throws.
                SeriesListFragment seriesListFragment = (SeriesListFragment) this.target;
                InfoSerie seriesInfo = (InfoSerie) argument;
                if (seriesInfo != null) {
                    seriesListFragment.bindSeriesInfo(seriesInfo, (SeriesModel) seriesListFragment.seriesRequest.get(0));
                } else {
                    ArrayList cachedCategories = SeriesListFragment.cachedCategories;
                    seriesListFragment.getClass();
                }
                return null;
            default:
                // Fallback branch: argument is a field index and the result is "fieldName: typeName".
                // Index 2 joins fieldNames[2] with fieldAt(2).getName(). An index outside
                // fieldNames throws ArrayIndexOutOfBoundsException.
                FieldDescriptor descriptor = (FieldDescriptor) this.target;
                int intValue = ((Integer) argument).intValue();
                return descriptor.fieldNames[intValue] + ": " + descriptor.fieldAt(intValue).getName();
        }
    }
}
