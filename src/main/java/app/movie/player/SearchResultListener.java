/*
 * Holds two callbacks for MovieInfoFragment. The activity-result handler opens a
 * LiveSearchFragment for a search string returned by another screen, and the completion handler
 * reloads favorite movies into the fragment's helper. The mode field has no effect on
 * onActivityResult, and both onComplete branches run the same reload.
 */
package app.movie.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.livetv.search.LiveSearchFragment;

import ixbeza.player4k.base.Marker;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.base.helper.CompletionListener;
import ixbeza.player4k.pages.MainActivity;

public final class SearchResultListener implements ActivityResultCallback, CompletionListener {
    public final int mode;
    public final MovieInfoFragment host;

    public SearchResultListener(MovieInfoFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onActivityResult(Object output) {
        ActivityResult result = (ActivityResult) output;
        // Only proceeds on Activity.RESULT_OK; a null intent is also ignored.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                // If the extra is absent, searchKey is null and is still put into the bundle.
                String searchKey = intent.getStringExtra(MainActivity.SEARCH_KEY);
                Marker marker = this.host.callback;
                LiveSearchFragment liveSearchFragment = new LiveSearchFragment();
                Bundle bundle = new Bundle();
                bundle.putString(MainActivity.PAGE_KEY, MainActivity.SEARCH_PAGE);
                bundle.putString(MainActivity.SEARCH_KEY, searchKey);
                // The new fragment gets the same Marker the host uses, and the cast below assumes
                // that Marker is a MainActivity.
                liveSearchFragment.host = marker;
                liveSearchFragment.setArguments(bundle);
                ((MainActivity) marker).attachFragment(liveSearchFragment);
            }
        }
    }

    @Override
    public void onComplete() {
        switch (this.mode) {
            case 1: {
                MovieInfoFragment fragment = this.host;
                // Stored favorites are read from the AppSettings instance for this context on
                // every completion, so the helper gets whatever is saved at that moment.
                fragment.helper.setFavoriteMovies(AppSettings.getInstance(fragment.getContext()).getFavoriteMovies());
                return;
            }
            default: {
                MovieInfoFragment fragment = this.host;
                fragment.helper.setFavoriteMovies(AppSettings.getInstance(fragment.getContext()).getFavoriteMovies());
                return;
            }
        }
    }
}
