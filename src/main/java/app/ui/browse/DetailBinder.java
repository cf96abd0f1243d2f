/*
 * Routes one asynchronous result into whichever screen or handler was captured when the callback
 * was built. The constructor stores a receiver, a branch number and a payload; invoke then casts
 * all three to the types that branch expects and applies the result argument. Branches 0 and 1
 * fill the detail screen's bound views from series or movie data, branches 2 and the default pass
 * the result on to the list fragments, and branch 3 cancels a posted Runnable.
 */
package app.ui.browse;

import android.view.View;

import app.movie.player.MovieListFragment;

import java.util.ArrayList;

import ixbeza.player4k.models.InfoSerie;
import ixbeza.player4k.models.MovieInfo;
import ixbeza.player4k.models.MovieInfoResponse;
import ixbeza.player4k.models.MovieModel;
import ixbeza.player4k.models.SeriesModel;

/**
 * Single-argument callback whose behaviour is selected by {@code branch}:
 * binds series or movie details into a detail screen, forwards movie or series
 * info to their fragments, or removes a pending handler callback.
 */
public final class DetailBinder implements kotlin.jvm.functions.Function1 {
    /**
     * Picks the case in invoke: 0 series detail, 1 movie detail, 2 movie list, 3 handler cancel,
     * and any other value the series list.
     */
    public final int branch;
    /**
     * Receiver whose concrete type depends on branch; a mismatch fails with ClassCastException in
     * invoke.
     */
    public final Object target;
    /**
     * Model the callback was built for, cast per branch alongside target.
     */
    public final Object payload;

    public DetailBinder(Object target, int branch, Object payload) {
        this.branch = branch;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The argument is the loaded info object, or a Throwable for branch 3; branch 3 returns Unit
     * and every other case returns null.
     */
    @Override
    public final Object invoke(Object result) {
        switch (branch) {
        case 0: {
            DetailFragment self = (DetailFragment) target;
            SeriesModel series = (SeriesModel) payload;
            InfoSerie infoSerie = (InfoSerie) result;
            // Backdrops from the loaded info come first; the series' own image, then its stream
            // icon, are used only when that yields nothing.
            ArrayList<String> posters = new ArrayList<>();
            if (series != null) {
                if (infoSerie != null) {
                    posters.addAll(infoSerie.getInfo().getBackdrop_path());
                }
                if (posters.isEmpty()) {
                    if (series.getImage() != null && !series.getImage().isEmpty()) {
                        posters.add(series.getImage());
                    } else if (series.getStream_icon() != null && !series.getStream_icon().isEmpty()) {
                        posters.add(series.getStream_icon());
                    }
                }
            }
            // Gets an empty list when no candidate image exists.
            self.showBackdrops(posters);
            if (series.isIs_favorite()) {
                self.binding.favoriteIcon.setVisibility(View.VISIBLE);
            } else {
                self.binding.favoriteIcon.setVisibility(View.GONE);
            }
            // The movie-only area is hidden for series and shown in branch 1, so one layout serves
            // both.
            self.binding.movieOnlyView.setVisibility(View.GONE);
            self.binding.nameText.setText(series.getName());
            self.binding.plotText.setText(series.getPlot());
            if (series.getGenre().isEmpty()) {
                self.binding.genreRow.setVisibility(View.GONE);
            } else {
                self.binding.genreRow.setVisibility(View.VISIBLE);
                self.binding.genreText.setText(series.getGenre());
            }
            // Keeps the text before the first hyphen and adds a bullet, e.g. "2019-05-01" gives
            // "2019 •"; a missing or leading-hyphen date gives empty text.
            self.binding.yearText.setText((series.getReleaseDate() == null || series.getReleaseDate().split("-")[0].isEmpty()) ? "" : series.getReleaseDate().split("-")[0] + " \u2022");
            // Shows the season count with singular and plural words, e.g. 3 seasons passes 3;
            // missing or empty season data falls back to "1" and the singular word.
            if (infoSerie != null && infoSerie.getSeasons() != null && !infoSerie.getSeasons().isEmpty()) {
                self.binding.durationText.setVisibility(View.VISIBLE);
                self.binding.durationText.setText(app.util.AppUtils.pluralize(" " + self.wordModels.getSeason(), infoSerie.getSeasons().size(), " " + self.wordModels.getSeasons()));
            } else {
                self.binding.durationText.setVisibility(View.VISIBLE);
                self.binding.durationText.setText("1 " + self.wordModels.getSeason());
            }
            // Quality label is fixed text for series.
            self.binding.qualityText.setText("HD");
            app.util.AppUtils.setTextOrHide(self.binding.ageText, series.getAge());
            // String.valueOf always produces text from the rating, so this call always receives a
            // non-null string.
            app.util.AppUtils.setTextOrHide(self.binding.ratingText, String.valueOf(series.getRating()));
            app.util.AppUtils.setTextOrHide(self.binding.castText, series.getCast());
            app.util.AppUtils.setTextOrHide(self.binding.directorText, series.getDirector());
            break;
        }
        case 1: {
            DetailFragment self = (DetailFragment) target;
            MovieModel movie = (MovieModel) payload;
            MovieInfoResponse response = (MovieInfoResponse) result;
            // Leaves early when the view binding is null, so no view is touched.
            if (self.binding == null) break;
            MovieInfo info = response == null ? null : response.getInfo();
            // A null or invalid movie stops binding before any view changes.
            if (movie == null || !movie.isValid()) break;
            ArrayList<String> posters = new ArrayList<>();
            // Poster preference with info present: backdrop list, then big cover, then movie
            // image; without info only the stream icon is used.
            if (info != null) {
                if (info.getBackdropPath() != null && !info.getBackdropPath().isEmpty()) {
                    posters.addAll(info.getBackdropPath());
                } else if (info.getCoverBig() != null && !info.getCoverBig().isEmpty()) {
                    posters.add(info.getCoverBig());
                } else if (info.getMovieImage() != null && !info.getMovieImage().isEmpty()) {
                    posters.add(info.getMovieImage());
                }
            } else {
                posters.add(movie.getStreamIcon());
            }
            self.showBackdrops(posters);
            if (movie.isIs_favorite()) {
                self.binding.favoriteIcon.setVisibility(View.VISIBLE);
            } else {
                self.binding.favoriteIcon.setVisibility(View.GONE);
            }
            self.binding.movieOnlyView.setVisibility(View.VISIBLE);
            self.binding.nameText.setText(movie.getName());
            // Without info only posters, favorite flag, movie-only area and name are set; the
            // remaining fields keep what they showed before.
            if (info == null) break;
            self.binding.plotText.setText(info.getPlot());
            if (info.getGenre().isEmpty()) {
                self.binding.genreRow.setVisibility(View.GONE);
            } else {
                self.binding.genreRow.setVisibility(View.VISIBLE);
                self.binding.genreText.setText(info.getGenre());
            }
            // Same year extraction as series, but without the bullet.
            self.binding.yearText.setText((info.getReleasedate() == null || info.getReleasedate().split("-")[0].isEmpty()) ? "" : info.getReleasedate().split("-")[0]);
            // Empty array when duration is missing, which sends it to the raw-text branch below.
            String[] parts = new String[0];
            if (info.getDuration() != null) {
                parts = info.getDuration().split(":");
            }
            // "h:m:s" durations are shown as hours and minutes
            if (parts.length > 2) {
                // For example "01:45:00" splits into three parts and shows "1h 45m"; a non-numeric
                // hour or minute part makes parseInt throw NumberFormatException.
                app.util.AppUtils.setTextOrHide(self.binding.durationText, Integer.parseInt(parts[0]) + "h " + Integer.parseInt(parts[1]) + "m");
            } else {
                // Durations with two or fewer parts are shown as given.
                app.util.AppUtils.setTextOrHide(self.binding.durationText, info.getDuration());
            }
            app.util.AppUtils.setTextOrHide(self.binding.ageText, info.getAge());
            app.util.AppUtils.setTextOrHide(self.binding.ratingText, String.valueOf(info.getRating()));
            app.util.AppUtils.setTextOrHide(self.binding.castText, info.getActors());
            app.util.AppUtils.setTextOrHide(self.binding.directorText, info.getDirector());
            // The MPAA icon appears only when a rating exists, with its image chosen from that
            // rating.
            if (info.getRatingMpaa() == null) {
                self.binding.mpaaIcon.setVisibility(View.GONE);
            } else {
                self.binding.mpaaIcon.setVisibility(View.VISIBLE);
                self.binding.mpaaIcon.setImageResource(app.util.AppUtils.getRatingIconRes(info.getRatingMpaa()));
            }
            break;
        }
        case 2: {
            MovieListFragment self = (MovieListFragment) target;
            MovieModel movie = (MovieModel) payload;
            MovieInfoResponse response = (MovieInfoResponse) result;
            var allMovies = MovieListFragment.movieCategories;
            MovieInfo info = response == null ? null : response.getInfo();
            // Info may be null here; the list fragment receives it unchanged along with the movie.
            self.bindMovieDetails(info, movie);
            break;
        }
        case 3: {
            app.coroutines.HandlerContext self = (app.coroutines.HandlerContext) target;
            Runnable task = (Runnable) payload;
            Throwable error = (Throwable) result;
            // Removes the payload Runnable from the context's handler so it will not run after
            // this callback.
            android.os.Handler handler = self.s;
            handler.removeCallbacks(task);
            return kotlin.Unit.INSTANCE;
        }
        default: {
            // Every branch value other than 0 to 3 lands here and hands the series info to the
            // series list fragment.
            ixbeza.player4k.pages.series.SeriesListFragment self = (ixbeza.player4k.pages.series.SeriesListFragment) target;
            SeriesModel series = (SeriesModel) payload;
            InfoSerie infoSerie = (InfoSerie) result;
            var cachedCategories = ixbeza.player4k.pages.series.SeriesListFragment.cachedCategories;
            self.bindSeriesInfo(infoSerie, series);
            break;
        }
    }
    return null;
    }
}
