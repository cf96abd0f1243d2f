/*
 * Abstract data-binding class that exposes the views of one layout as public final fields, so
 * callers reach them without findViewById. A subclass finds each view in the inflated tree and
 * passes it into the single constructor, which stores it once. After that, the set of views cannot
 * change for this binding instance. The layout combines a thumbnail image, program title, start
 * and end times with a separator, a duration icon and text, a scrollable description, a horizontal
 * day grid, a vertical program grid, a ViewSwitcher and a divider.
 */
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
    public final ImageView durationIcon;

    public final TextView durationText;

    public final TextView channelNameText;

    public final TextView endTimeText;

    public final TextView descriptionText;


    /**
     * Custom horizontal grid class, paired with the custom vertical grid held in programGrid.
     */
    public final LiveHorizontalGridView dayGrid;

    public final TextView timeSeparatorText;

    public final TextView programTitleText;

    public final TextView startTimeText;


    public final ImageView thumbnailImage;

    public final LiveVerticalGridView programGrid;

    public final ViewSwitcher stateSwitcher;
    public final View divider;

    public final ScrollView infoScroll;


    /**
     * Constructor parameter order differs from field order, so a subclass must match its arguments
     * to parameters by position; swapping two TextViews compiles but binds the wrong views.
     */
    public ChannelLayoutBinding(View root,
                                   ImageView durationIcon,
                                   LiveHorizontalGridView dayGrid,
                                   LiveVerticalGridView programGrid,
                                   ScrollView infoScroll,
                                   ImageView thumbnailImage,
                                   TextView durationText,
                                   TextView channelNameText,
                                   TextView descriptionText,
                                   TextView endTimeText,
                                   TextView programTitleText,
                                   TextView timeSeparatorText,
                                   TextView startTimeText,
                                   ViewSwitcher stateSwitcher,
                                   View divider) {
        // Passes no binding component and zero observable local fields, so this binding tracks no
        // data objects; only the root view is registered with the base class.
        super(null, root, 0);
        this.durationIcon = durationIcon;
        this.dayGrid = dayGrid;
        this.programGrid = programGrid;
        this.infoScroll = infoScroll;
        this.thumbnailImage = thumbnailImage;
        this.durationText = durationText;
        this.channelNameText = channelNameText;
        this.descriptionText = descriptionText;
        this.endTimeText = endTimeText;
        this.programTitleText = programTitleText;
        this.timeSeparatorText = timeSeparatorText;
        this.startTimeText = startTimeText;
        this.stateSwitcher = stateSwitcher;
        this.divider = divider;
    }

    public static final int NO_ID = 0;
}
