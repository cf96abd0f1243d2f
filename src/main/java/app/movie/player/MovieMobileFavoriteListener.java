/*
 * Completion callback run after a stored list changes for the mobile movie player. It copies the
 * current favorite or recent list from the AppSettings singleton into the activity's appSettings
 * so the activity sees the new state. Actions 0 and 1 refresh favorites and toast "removed" or
 * "added"; action 2 and any other value refresh recents with no message.
 */
package app.movie.player;

import android.widget.Toast;

import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.base.helper.CompletionListener;
import ixbeza.player4k.pages.movie.MovieMobilePlayerActivity;

public final class MovieMobileFavoriteListener implements CompletionListener {

    public final int action;
    public final MovieMobilePlayerActivity activity;

    public MovieMobileFavoriteListener(MovieMobilePlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        switch (action) {
            case 0: {
                MovieMobilePlayerActivity player = this.activity;
                player.appSettings.setFavoriteMovies(AppSettings.getInstance(player).getFavoriteMovies());
                Toast.makeText(player, player.strings.getMovie_is_removed_from_fav(), Toast.LENGTH_SHORT).show();
                break;
            }
            case 1: {
                MovieMobilePlayerActivity player = this.activity;
                player.appSettings.setFavoriteMovies(AppSettings.getInstance(player).getFavoriteMovies());
                Toast.makeText(player, player.strings.getMovie_is_added_to_fav(), Toast.LENGTH_SHORT).show();
                break;
            }
            case 2: {
                MovieMobilePlayerActivity player = this.activity;
                player.appSettings.setRecentMovies(AppSettings.getInstance(player).getRecentMovies());
                break;
            }
            // Reached by every action other than 0, 1 and 2, including negatives, with the same
            // effect as 2.
            default: {
                MovieMobilePlayerActivity player = this.activity;
                player.appSettings.setRecentMovies(AppSettings.getInstance(player).getRecentMovies());
            }
        }
    }
}
