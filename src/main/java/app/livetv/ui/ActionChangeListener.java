package app.livetv.ui;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import kotlin.jvm.functions.Function0;

/**
 * Runs an action once an asynchronous channel query has its results, then stops listening.
 * Kind 0: LivePlayerFragment.loadChannels and restoreSelection (a ChannelsLoadedCallback or
 * CategoryLoadedCallback); kind 1: CatchUpFragment.loadChannelsForCategory (a CatchUpAction).
 */
public final class ActionChangeListener implements RealmChangeListener {
    public final Function0 action;
    public final int kind;

    public ActionChangeListener(Function0 action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void onChange(Object results) {
        this.action.invoke();
        ((RealmResults) results).removeAllChangeListeners();
    }
}
