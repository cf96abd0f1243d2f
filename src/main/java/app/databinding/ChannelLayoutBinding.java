package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.databinding.ViewDataBinding;

import ixbeza.player4k.base.view.LiveHorizontalGridView;
import ixbeza.player4k.base.view.LiveVerticalGridView;

public abstract class ChannelLayoutBinding extends ViewDataBinding {
    public final ImageView logoImage;

    public final TextView nameText;

    public final TextView nowText;

    public final TextView progressText;

    public final TextView nextText;


    public final LiveHorizontalGridView channelRow;

    public final TextView endText;

    public final TextView startText;

    public final TextView summaryText;


    public final ImageView thumbnailImage;

    public final LiveVerticalGridView channelList;

    public final ViewSwitcher stateSwitcher;
    public final View divider;

    public final ScrollView infoScroll;


    public ChannelLayoutBinding(View root,
                                   ImageView logoImage,
                                   LiveHorizontalGridView channelRow,
                                   LiveVerticalGridView channelList,
                                   ScrollView infoScroll,
                                   ImageView thumbnailImage,
                                   TextView nameText,
                                   TextView nowText,
                                   TextView nextText,
                                   TextView progressText,
                                   TextView startText,
                                   TextView endText,
                                   TextView summaryText,
                                   ViewSwitcher stateSwitcher,
                                   View divider) {
        super(null, root, 0);
        this.logoImage = logoImage;
        this.channelRow = channelRow;
        this.channelList = channelList;
        this.infoScroll = infoScroll;
        this.thumbnailImage = thumbnailImage;
        this.nameText = nameText;
        this.nowText = nowText;
        this.nextText = nextText;
        this.progressText = progressText;
        this.startText = startText;
        this.endText = endText;
        this.summaryText = summaryText;
        this.stateSwitcher = stateSwitcher;
        this.divider = divider;
    }

    public static final int NO_ID = 0;
}
