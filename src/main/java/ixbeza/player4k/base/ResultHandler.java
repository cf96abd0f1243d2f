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
    public final BaseActivity fragment;

    public ResultHandler(BaseActivity fragment, int kind) {
        this.kind     = kind;
        this.fragment = fragment;
    }

    public void runTask() {
        switch (kind) {
            case 0:
                fragment.refreshChannels();
                return;
            case 1:
                fragment.refreshMovies();
                return;
            case 2:
                BaseActivity.setReloadRequired(false);
                if (!fragment.paused) {
                    fragment.finishLoad(true);
                }
                return;
            default:
                if (!fragment.paused) {
                    fragment.finishLoad(false);
                    Toast.makeText(fragment.getApplicationContext(), fragment.strings.getUser_incorrect(), Toast.LENGTH_SHORT).show();
                }
                BaseActivity.setReloadRequired(false);
                return;
        }
    }

    @Override
    public void onResult(Object result) {
        List response = (List) result;
        if (response.isEmpty()) {
            fragment.finishLoad(false);
            Toast.makeText(fragment.getApplicationContext(), fragment.strings.getUser_incorrect(), Toast.LENGTH_SHORT).show();
        } else if (!fragment.paused) {
            ArrayList liveList   = new ArrayList();
            ArrayList vodList    = new ArrayList();
            ArrayList seriesList = new ArrayList();

            for (M3uItem entry : (List<M3uItem>) response) {
                int genreType   = -1;
                String urlPath = entry.url;
                String name    = entry.getName().toLowerCase();
                if (urlPath != null && !urlPath.isEmpty()) {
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

            ArrayList channelsCache = MyApp.channelsCache;
            ((MyApp) fragment.getApplicationContext()).liveChannels = liveList;
            ((MyApp) fragment.getApplicationContext()).movieList    = vodList;
            ((MyApp) fragment.getApplicationContext()).seriesList   = seriesList;

            RealmResults cachedResults = fragment.realm.where(EPGChannel.class).findAll();
            List removedNames = fragment.appSettings.getSavedFavoriteIds();
            List addedNames   = fragment.appSettings.getSavedLockedIds();

            if (!cachedResults.isEmpty() && !BaseActivity.reloadRequired) {
                long syncEpoch = (System.currentTimeMillis() / 1000);
                long lastSync  = fragment.appSettings.getLastSyncTime();
                // cached channels are reused until getCacheHours() * 3600 seconds have passed
                if (syncEpoch <= fragment.appSettings.getCacheHours() * 3600L + lastSync) {
                    if (!fragment.paused) {
                        fragment.applyChannels(new ArrayList(cachedResults));
                    }
                    BaseActivity.setReloadRequired(false);
                    fragment.refreshChannels();
                    return;
                }
            }

            ListLoadTask prevFetch = fragment.fetchTask;
            if (prevFetch != null && !prevFetch.finished) {
                prevFetch.cancelled = true;
                prevFetch.cancel(true);
            }
            ListLoadTask newFetch = new ListLoadTask(fragment, 0);
            fragment.fetchTask = newFetch;
            newFetch.resultListener = new ListSyncCallback(fragment, cachedResults, removedNames, addedNames, 0);
            newFetch.completionHandler = new ResultHandler(fragment, 0);
            newFetch.execute(null, null);
        }
        BaseActivity.setReloadRequired(false);
    }

}
