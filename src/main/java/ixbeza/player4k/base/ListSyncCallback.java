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

    public final BaseActivity fragment;
    public final List removedNames;
    public final List addedNames;
    public final RealmResults cachedResults;
    public final int kind; // 0 = channels, other = movies

    public ListSyncCallback(BaseActivity fragment, RealmResults cachedResults,
                           List removedNames, List addedNames, int kind) {
        this.fragment      = fragment;
        this.cachedResults = cachedResults;
        this.removedNames  = removedNames;
        this.addedNames    = addedNames;
        this.kind          = kind;
    }

    @Override
    public final void onResult(Object result) {
        List response = (List) result;
        switch (kind) {
            case 0: {
                if (cachedResults.size() != response.size()) {
                    fragment.realm.executeTransaction(new RealmInsertTransaction(0, response));
                    if (!removedNames.isEmpty()) {
                        for (String removedName : (List<String>) removedNames) {
                            fragment.realm.executeTransaction(new com.google.gson.internal.MarkByNameTransaction(removedName, 3));
                        }
                    }
                    if (!addedNames.isEmpty()) {
                        for (String addedName : (List<String>) addedNames) {
                            fragment.realm.executeTransaction(new com.google.gson.internal.MarkByNameTransaction(addedName, 4));
                        }
                    }
                }
            if (!fragment.paused) {
                fragment.applyChannels(response);
            }
            return;
        }
        default: {
            if (cachedResults.size() != response.size()) {
                fragment.realm.executeTransaction(new RealmInsertTransaction(1, response));
                if (!removedNames.isEmpty()) {
                    for (String removedName : (List<String>) removedNames) {
                        fragment.realm.executeTransaction(new com.google.gson.internal.MarkByNameTransaction(removedName, 5));
                    }
                }
                if (!addedNames.isEmpty()) {
                    for (ResumeModel addedModel : (List<ResumeModel>) addedNames) {
                        fragment.realm.executeTransaction(new MovieResumeTransaction(addedModel, 0));
                    }
                }
            }
            if (!fragment.paused) {
                fragment.applyMovies(response);
            }
            return;
        }
    }
}
}
