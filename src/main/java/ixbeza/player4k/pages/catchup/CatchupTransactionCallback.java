package ixbeza.player4k.pages.catchup;

import io.realm.H_2;
import io.realm.T_2;

public final class CatchupTransactionCallback implements H_2 {
    public final int kind;
    public final CatchUpFragment adapter;

    public CatchupTransactionCallback(CatchUpFragment streamCatchUpFragment, int i) {
        this.kind = i;
        this.adapter = streamCatchUpFragment;
    }

    @Override
    public final void a(Object obj) {
        switch (this.kind) {
            case 0:
                CatchUpFragment streamCatchUpFragment = this.adapter;
                streamCatchUpFragment.channelAdapter.setChannels(-1,
                        (T_2) obj);
                streamCatchUpFragment.binding.channelList.setSelectedPosition(0);
                ((T_2) obj).e();
                return;
            case 1:
                this.adapter.loadChannels();
                ((T_2) obj).e();
                return;
            default:
                this.adapter.loadChannels();
                ((T_2) obj).e();
                return;
        }
    }
}
