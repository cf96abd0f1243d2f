/*
 * Handles a parsed playlist and also serves as the completion step of the channel fetch it starts.
 * onResult splits the playlist entries into live, movie and series lists on MyApp. It then either
 * reuses the stored EPG channels while they are fresh, or cancels any unfinished fetch and starts
 * a new ListLoadTask whose result goes to ListSyncCallback and whose completion goes to a kind 0
 * ResultHandler. runTask, picked by kind, refreshes channels or movies or ends loading.
 * BaseActivity.reloadRequired is cleared on every path through onResult.
 */
package ixbeza.player4k.base;

import android.widget.Toast;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import app.loader.ListLoadTask;
import app.loader.ResponseListener;

import app.playlist.M3uItem;

import ixbeza.player4k.app.MyApp;
import ixbeza.player4k.models.EPGChannel;

public final class ResultHandler implements ResponseListener {

    public final int kind;
    public final BaseActivity activity;

    public ResultHandler(BaseActivity activity, int kind) {
        this.kind     = kind;
        this.activity = activity;
    }

    public void runTask() {
        // Kind 0 is the one this class sets on the channel fetch it starts. Kind 2 and every other
        // kind end loading, and only the failure path shows the incorrect-user toast. The finish
        // calls are skipped while the activity is paused, yet the reload flag is still cleared.
        switch (kind) {
            case 0:
                activity.refreshChannels();
                return;
            case 1:
                activity.refreshMovies();
                return;
            case 2:
                BaseActivity.setReloadRequired(false);
                if (!activity.paused) {
                    activity.finishLoad(true);
                }
                return;
            default:
                if (!activity.paused) {
                    activity.finishLoad(false);
                    Toast.makeText(activity.getApplicationContext(), activity.strings.getUser_incorrect(), Toast.LENGTH_SHORT).show();
                }
                BaseActivity.setReloadRequired(false);
                return;
        }
    }

    @Override
    public void onResult(Object result) {
        List response = (List) result;
        // An empty playlist is treated as bad credentials, and unlike the other paths this one
        // does not check whether the activity is paused.
        if (response.isEmpty()) {
            activity.finishLoad(false);
            Toast.makeText(activity.getApplicationContext(), activity.strings.getUser_incorrect(), Toast.LENGTH_SHORT).show();
        } else if (!activity.paused) {
            ArrayList liveList   = new ArrayList();
            ArrayList vodList    = new ArrayList();
            ArrayList seriesList = new ArrayList();

            for (M3uItem entry : (List<M3uItem>) response) {
                int genreType   = -1;
                String urlPath = entry.url;
                String name    = entry.getName().toLowerCase();
                // An entry with a null or empty url keeps genreType -1 and is dropped; URL checks
                // are case-sensitive while the name has already been lowercased.
                if (urlPath != null && !urlPath.isEmpty()) {
                    // Example: a url containing movie/ goes to movies; a url containing series/
                    // with the name News goes to series; a url containing live/ with the name
                    // Sports goes to live. The movie test runs first, so a name holding both movie
                    // and series counts as a movie.
                    if (urlPath.contains("movie/") || urlPath.contains("=movie") || urlPath.contains("==movie")
                            || urlPath.contains("movies/") || urlPath.contains("vod/") || urlPath.contains("video/")
                            || name.contains("vod") || name.contains("movie")) {
                        genreType = 1;
                    } else if (urlPath.contains("series/") || name.contains("series")) {
                        genreType = 2;
                    } else {
                        genreType = 0;
                    }
                }
                if (genreType != -1) {
                    if (genreType == 0) {
                        liveList.add(entry);
                    } else if (genreType == 1) {
                        vodList.add(entry);
                    } else {
                        seriesList.add(entry);
                    }
                }
            }

            ((MyApp) activity.getApplicationContext()).liveChannels = liveList;
            ((MyApp) activity.getApplicationContext()).movieList    = vodList;
            ((MyApp) activity.getApplicationContext()).seriesList   = seriesList;

            // The three lists above replace MyApp's fields rather than filling them. The stored
            // channels and the saved favorite and locked names read here reach ListSyncCallback
            // only when a new fetch is started.
            RealmResults cachedResults = activity.realm.where(EPGChannel.class).findAll();
            List favoriteNames = activity.appSettings.getSavedFavoriteIds();
            List lockedNames   = activity.appSettings.getSavedLockedIds();

            if (!cachedResults.isEmpty() && !BaseActivity.reloadRequired) {
                long syncEpoch = (System.currentTimeMillis() / 1000);
                long lastSync  = activity.appSettings.getLastSyncTime();
                // cached channels are reused until getCacheHours() * 3600 seconds have passed
                if (syncEpoch <= activity.appSettings.getCacheHours() * 3600L + lastSync) {
                    if (!activity.paused) {
                        activity.applyChannels(new ArrayList(cachedResults));
                    }
                    BaseActivity.setReloadRequired(false);
                    activity.refreshChannels();
                    return;
                }
            }

            ListLoadTask prevFetch = activity.fetchTask;
            // An earlier fetch that has not finished is flagged and cancelled before it is
            // replaced, so activity.fetchTask only ever points at the newest fetch.
            if (prevFetch != null && !prevFetch.finished) {
                prevFetch.cancelled = true;
                prevFetch.cancel(true);
            }
            ListLoadTask newFetch = new ListLoadTask(activity, 0);
            activity.fetchTask = newFetch;
            newFetch.resultListener = new ListSyncCallback(activity, cachedResults, favoriteNames, lockedNames, 0);
            newFetch.completionHandler = new ResultHandler(activity, 0);
            newFetch.execute(null, null);
        }
        BaseActivity.setReloadRequired(false);
    }

}
