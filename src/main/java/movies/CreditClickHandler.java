package movies;

import ixbeza.player4k.pages.movie.MovieCreditActivity;

/**
 * The credits list's click callback (CatalogAdapter kind 1): it holds the credits screen that
 * ClickListener kind 1 shows the clicked credit on. Not reached here (the cast comes only
 * from TMDB, whose address is hidden).
 */
public final class CreditClickHandler {
    public final MovieCreditActivity activity;

    public CreditClickHandler(MovieCreditActivity activity) {
        this.activity = activity;
    }
}
