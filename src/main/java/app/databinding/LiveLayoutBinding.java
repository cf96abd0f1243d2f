/*
 * Abstract data-binding class holding public final references to the views of a layout. These are
 * three custom vertical grids, a custom horizontal grid, a ViewSwitcher, a ScrollView, one
 * ImageView and several TextViews for page title, channel name, program title, start and end times
 * with a separator, duration and description. The single constructor receives every view from a
 * subclass and assigns each to its field once. Because the fields are final, the view set is fixed
 * for the life of the binding.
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

public abstract class LiveLayoutBinding extends ViewDataBinding {
    public final TextView descriptionText;

    public final TextView durationText;

    public final TextView startTimeText;

    public final ImageView durationIcon;


    /**
     * The same custom vertical grid class is used for categoryGrid, channelGrid and programGrid. A
     * subclass casting mapped views must therefore pick the right slot, because the type alone
     * does not tell them apart.
     */
    public final LiveVerticalGridView categoryGrid;

    public final LiveVerticalGridView channelGrid;

    public  final LiveHorizontalGridView dayGrid;

    public final LiveVerticalGridView programGrid;
    public final ScrollView detailScroll;


    public final TextView channelNameText;

    public final TextView timeSeparatorText;

    public final TextView pageTitleText;

    public final TextView programTitleText;
    public final ViewSwitcher contentSwitcher;
    public final TextView endTimeText;

    public LiveLayoutBinding(View root,
                                ImageView durationIcon,
                                LiveVerticalGridView categoryGrid,
                                LiveVerticalGridView channelGrid,
                                LiveHorizontalGridView dayGrid,
                                LiveVerticalGridView programGrid,
                                ScrollView detailScroll,
                                TextView durationText,
                                TextView pageTitleText,
                                TextView channelNameText,
                                TextView descriptionText,
                                TextView endTimeText,
                                TextView programTitleText,
                                TextView timeSeparatorText,
                                TextView startTimeText,
                                ViewSwitcher contentSwitcher) {
        // Registers only the root view, with no binding component and no observable local fields.
        super(null, root, 0);
        this.durationIcon = durationIcon;
        this.categoryGrid = categoryGrid;
        this.channelGrid = channelGrid;
        this.dayGrid = dayGrid;
        this.programGrid = programGrid;
        this.detailScroll = detailScroll;
        this.durationText = durationText;
        this.pageTitleText = pageTitleText;
        this.channelNameText = channelNameText;
        this.descriptionText = descriptionText;
        this.endTimeText = endTimeText;
        this.programTitleText = programTitleText;
        this.timeSeparatorText = timeSeparatorText;
        this.startTimeText = startTimeText;
        this.contentSwitcher = contentSwitcher;
    }

    public static final int NO_ID = 0;
}
