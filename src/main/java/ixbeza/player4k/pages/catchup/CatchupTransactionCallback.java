package ixbeza.player4k.pages.catchup;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public final class CatchupTransactionCallback implements RealmChangeListener {
    public final int kind;
    public final CatchUpFragment adapter;

    public CatchupTransactionCallback(CatchUpFragment streamCatchUpFragment, int i) {
        this.kind = i;
        this.adapter = streamCatchUpFragment;
    }

    @Override
    public final void onChange(Object obj) {
        switch (this.kind) {
            case 0:
                CatchUpFragment streamCatchUpFragment = this.adapter;
                streamCatchUpFragment.channelAdapter.setItems(-1,
                        (RealmResults) obj);
                streamCatchUpFragment.binding.channelGrid.setSelectedPosition(0);
                ((RealmResults) obj).removeAllChangeListeners();
                return;
            case 1:
                this.adapter.loadChannels();
                ((RealmResults) obj).removeAllChangeListeners();
                return;
            default:
                this.adapter.loadChannels();
                ((RealmResults) obj).removeAllChangeListeners();
                return;
        }
    }
}
