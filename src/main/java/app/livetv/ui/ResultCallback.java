/*
 * Realm change listener that loads changed query results into the live player's channel adapter
 * and moves the channel selection to row 0, depending on whether the results are empty. It then
 * unregisters every listener on those results, so the update runs once per registration.
 */
package app.livetv.ui;

import app.tv.catalog.CatalogAdapter;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import ixbeza.player4k.base.helper.AppHelper;

public final class ResultCallback implements RealmChangeListener {
    /**
     * Chooses between the branch for 0 and the branch for any other value.
     */
    public final int mode;
    public final LivePlayerFragment owner;

    public ResultCallback(LivePlayerFragment livePlayerFragment, int mode) {
        this.mode = mode;
        this.owner = livePlayerFragment;
    }

    @Override
    public final void onChange(Object changed) {
        // mode 0 resets the selection when the results are empty, other modes when they are not
        switch (mode) {
            case 0:
                RealmResults results = (RealmResults) changed;
                LivePlayerFragment livePlayerFragment = this.owner;
                CatalogAdapter catalogAdapter = livePlayerFragment.channelAdapter;
                int[] selection = livePlayerFragment.selectedIndex;
                // setItems runs before the empty check in both branches, so the adapter always
                // shows the latest results.
                catalogAdapter.setItems(-1, results);
                if (results.isEmpty()) {
                    selection[1] = 0;
                    // TV devices move the selection with setSelectedPosition. Other devices go
                    // through scrollToPosition.
                    if (AppHelper.isTvDevice(livePlayerFragment.getContext())) {
                        livePlayerFragment.channelGrid.setSelectedPosition(selection[1]);
                    } else {
                        livePlayerFragment.channelGrid.scrollToPosition(selection[1]);
                    }
                }
                // removeAllChangeListeners drops every listener on these results, not only this
                // one, so later changes no longer reach the adapter.
                results.removeAllChangeListeners();
                return;
            default:
                RealmResults results2 = (RealmResults) changed;
                LivePlayerFragment livePlayerFragment2 = this.owner;

                CatalogAdapter catalogAdapter2 = livePlayerFragment2.channelAdapter;
                int[] selection2 = livePlayerFragment2.selectedIndex;
                catalogAdapter2.setItems(-1, results2);
                if (!results2.isEmpty()) {
                    selection2[1] = 0;
                    if (AppHelper.isTvDevice(livePlayerFragment2.getContext())) {
                        livePlayerFragment2.channelGrid.setSelectedPosition(selection2[1]);
                    } else {
                        livePlayerFragment2.channelGrid.scrollToPosition(selection2[1]);
                    }
                }
                results2.removeAllChangeListeners();
                return;
        }
    }
}
