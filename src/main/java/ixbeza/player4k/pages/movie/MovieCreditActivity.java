package ixbeza.player4k.pages.movie;

import ixbeza.player4k.base.BaseActivity;
import ixbeza.player4k.models.MovieCreditModel;

/**
 * The screen of a cast member's movies. Not opened from the other screens here: the cast row it
 * would come from is filled only from TMDB, whose address is a hidden string. It has only the
 * members its callers use (CatalogAdapter kind 1, ClickListener kind 7, MovieCreditCallback).
 */
public class MovieCreditActivity extends BaseActivity {
    // the credit row that had the focus, kept across the screen's instances
    public static int focusIndex;
    public MovieCreditModel credit;

    // A credit was clicked: it becomes the current one, its title the screen's title.
    public final void showCredit(MovieCreditModel credit) {
        this.credit = credit;
        setTitle(credit.getTitle());
    }
}
