/*
 * A Realm change listener that handles the first delivery of a query result and then detaches.
 * Kind 0 pushes the results into the fragment's channel adapter and moves the grid selection to
 * the first row, and any other kind reloads channels through the fragment. Every branch removes
 * all listeners from the results, so each callback runs only once.
 */
package ixbeza.player4k.pages.catchup;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public final class CatchupTransactionCallback implements RealmChangeListener {
    public final int kind;
    public final CatchUpFragment fragment;

    public CatchupTransactionCallback(CatchUpFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChange(Object results) {
        switch (this.kind) {
            case 0:
                CatchUpFragment fragment = this.fragment;
                fragment.channelAdapter.setItems(-1,
                        (RealmResults) results);
                fragment.binding.channelGrid.setSelectedPosition(0);
                ((RealmResults) results).removeAllChangeListeners();
                return;
            case 1:
                this.fragment.loadChannels();
                ((RealmResults) results).removeAllChangeListeners();
                return;
            default:
                this.fragment.loadChannels();
                ((RealmResults) results).removeAllChangeListeners();
                return;
        }
    }
}
