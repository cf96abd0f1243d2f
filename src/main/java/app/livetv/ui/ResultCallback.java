package app.livetv.ui;

import app.tv.catalog.CatalogAdapter;
import io.realm.H_2;
import io.realm.T_2;
import ixbeza.player4k.base.helper.DeviceHelper;

/**
 * Invoked with a result set. Both modes hand it to channelAdapter before checking emptiness, so
 * the grid resets only after the adapter holds the new items.
 */
public final class ResultCallback implements H_2 {
    public final int mode;
    public final LivePlayerFragment owner;

    public ResultCallback(LivePlayerFragment livePlayerFragment, int mode) {
        this.mode = mode;
        this.owner = livePlayerFragment;
    }

    @Override
    public final void a(Object obj) {
        // mode 0 resets the selection when the results are empty, other modes when they are not
        switch (mode) {
            case 0:
                T_2 results = (T_2) obj;
                LivePlayerFragment livePlayerFragment = this.owner;
                CatalogAdapter catalogAdapter = livePlayerFragment.channelAdapter;
                int[] selection = livePlayerFragment.selectedIndex;
                catalogAdapter.setItems(-1, results);
                if (results.isEmpty()) {
                    // Slot 1 of selectedIndex holds the channel position. It is zeroed before the
                    // grid reads it.
                    selection[1] = 0;
                    // TV devices move the selection with setSelectedPosition. Other devices go
                    // through e0.
                    if (DeviceHelper.isTvDevice(livePlayerFragment.j())) {
                        livePlayerFragment.channelGrid.setSelectedPosition(selection[1]);
                    } else {
                        livePlayerFragment.channelGrid.e0(selection[1]);
                    }
                }
                // Called on every path, after the adapter and the grid are updated.
                results.e();
                return;
            default:
                T_2 results2 = (T_2) obj;
                LivePlayerFragment livePlayerFragment2 = this.owner;

                CatalogAdapter catalogAdapter2 = livePlayerFragment2.channelAdapter;
                int[] selection2 = livePlayerFragment2.selectedIndex;
                catalogAdapter2.setItems(-1, results2);
                if (!results2.isEmpty()) {
                    selection2[1] = 0;
                    if (DeviceHelper.isTvDevice(livePlayerFragment2.j())) {
                        livePlayerFragment2.channelGrid.setSelectedPosition(selection2[1]);
                    } else {
                        livePlayerFragment2.channelGrid.e0(selection2[1]);
                    }
                }
                results2.e();
                return;
        }
    }
}
