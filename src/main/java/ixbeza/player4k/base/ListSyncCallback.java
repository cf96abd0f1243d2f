/*
 * Runs on the result of the channel fetch that ResultHandler starts, which supplies the stored
 * channel results and the saved favorite and locked names; the movie branch expects ResumeModel
 * entries in the second list instead. Each Realm write goes through activity.realm in a separate
 * transaction: first the full table replacement, then one transaction per saved name or resume
 * entry.
 */
package ixbeza.player4k.base;

import io.realm.RealmResults;

import java.util.List;

import app.loader.ResponseListener;

import ixbeza.player4k.models.ResumeModel;

/**
 * Stores a fetched list in Realm when its size differs from the cached results
 * and applies it to the activity unless it is paused.
 * kind 0 — channels callback; any other kind — movies callback.
 */
public final class ListSyncCallback implements ResponseListener {

    public final BaseActivity activity;
    public final List favoriteNames;
    public final List lockedOrResumeItems;
    public final RealmResults cachedResults;
    public final int kind; // 0 = channels, other = movies

    public ListSyncCallback(BaseActivity activity, RealmResults cachedResults,
                           List favoriteNames, List lockedOrResumeItems, int kind) {
        this.activity      = activity;
        this.cachedResults = cachedResults;
        this.favoriteNames  = favoriteNames;
        this.lockedOrResumeItems    = lockedOrResumeItems;
        this.kind          = kind;
    }

    @Override
    public final void onResult(Object result) {
        List response = (List) result;
        switch (kind) {
            case 0: {
                // Only the counts are compared, so a response with the same number of channels but
                // different content is not written. Example: 120 stored and 125 received replaces
                // the table; 120 and 120 leaves it as is.
                if (cachedResults.size() != response.size()) {
                    activity.realm.executeTransaction(new RealmInsertTransaction(0, response));
                    // RealmInsertTransaction kind 0 deletes every stored channel before inserting,
                    // so each saved favorite name (code 3) and locked name (code 4) is marked
                    // again afterwards, one transaction per name.
                    if (!favoriteNames.isEmpty()) {
                        for (String favoriteName : (List<String>) favoriteNames) {
                            activity.realm.executeTransaction(new com.google.gson.internal.MarkByNameTransaction(favoriteName, 3));
                        }
                    }
                    if (!lockedOrResumeItems.isEmpty()) {
                        for (String lockedName : (List<String>) lockedOrResumeItems) {
                            activity.realm.executeTransaction(new com.google.gson.internal.MarkByNameTransaction(lockedName, 4));
                        }
                    }
                }
            // The fetched list is applied even when nothing was written, but never while the
            // activity is paused; in that case only the stored copy reflects the fetch.
            if (!activity.paused) {
                activity.applyChannels(response);
            }
            return;
        }
        default: {
            if (cachedResults.size() != response.size()) {
                activity.realm.executeTransaction(new RealmInsertTransaction(1, response));
                if (!favoriteNames.isEmpty()) {
                    for (String favoriteName : (List<String>) favoriteNames) {
                        activity.realm.executeTransaction(new com.google.gson.internal.MarkByNameTransaction(favoriteName, 5));
                    }
                }
                if (!lockedOrResumeItems.isEmpty()) {
                    // Here the second list holds ResumeModel entries rather than names;
                    // MovieResumeTransaction kind 0 restores each one's recent flag, progress and
                    // position on the first movie with the same name.
                    for (ResumeModel resume : (List<ResumeModel>) lockedOrResumeItems) {
                        activity.realm.executeTransaction(new MovieResumeTransaction(resume, 0));
                    }
                }
            }
            if (!activity.paused) {
                activity.applyMovies(response);
            }
            return;
        }
    }
}
}
