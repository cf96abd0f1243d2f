package app.livetv.ui;

import ixbeza.player4k.base.helper.AppSettings;

/**
 * Kind 0 (loadStream): fetches the now / next EPG of the stream id in value. Kind 1 (posted 20 s
 * after a channel starts): a channel still playing that URL joins the recently viewed channels.
 */
public final class StreamRunnable implements Runnable {
    public final LivePlayerFragment fragment;
    public final String value;
    public final int kind;

    public StreamRunnable(LivePlayerFragment fragment, String value, int kind) {
        this.fragment = fragment;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        LivePlayerFragment fragment = this.fragment;
        if (this.kind == 0) {
            fragment.fetchEpgData(this.value);
            return;
        }
        if (fragment.getContext() != null && this.value.equals(fragment.streamUrl)) {
            AppSettings.getInstance(fragment.getContext()).addToRecent(fragment.channelName, true, null);
        }
    }
}
