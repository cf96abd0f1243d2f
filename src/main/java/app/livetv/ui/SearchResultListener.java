package app.livetv.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentResultListener;

import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.models.EPGChannel;

/**
 * LivePlayerFragment's answers from other screens: the channel picked in the search dialog plays
 * (with the overlay, as after a zap), and a fragment result for the live page reloads the channels.
 */
public final class SearchResultListener implements ChannelSelectListener, FragmentResultListener {
    public final LivePlayerFragment fragment;

    public SearchResultListener(LivePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChannelSelected(EPGChannel channel) {
        LivePlayerFragment fragment = this.fragment;
        int position = 0;
        for (int i = 0; i < fragment.channels.size(); i++) {
            if (((EPGChannel) fragment.channels.get(i)).getName().equalsIgnoreCase(channel.getName())) {
                position = i;
                break;
            }
        }
        fragment.selectedIndex[1] = position;
        fragment.setCurrentChannel(channel);
        if (!fragment.helper.isM3uMode()) {
            fragment.handler.removeCallbacks(fragment.streamLoadTask);
            fragment.loadStream(fragment.streamId);
        } else {
            fragment.updateEpgList(null);
        }
        fragment.updateChannelInfo(position);
        fragment.updateChannelTitle();
        fragment.controlsView.setVisibility(View.VISIBLE);
        fragment.handler.removeCallbacks(fragment.hideOverlayTask);
        fragment.scheduleOverlayHide();
        if (AppHelper.isTvDevice(fragment.getContext())) {
            fragment.channelGrid.setSelectedPosition(position);
        } else {
            fragment.channelGrid.scrollToPosition(position);
        }
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        fragment.refreshContent();
    }
}
