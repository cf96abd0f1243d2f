package app.livetv.ui;

import ixbeza.player4k.models.EPGChannel;

/** The channel picked in the in-player search dialog (SearchDialogFragment.adapter). */
public interface ChannelSelectListener {
    void onChannelSelected(EPGChannel channel);
}
