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
    public final TextView durationText;

    public final TextView titleText;

    public final TextView yearText;

    public final ImageView posterImage;


    public final LiveVerticalGridView channelGrid;

    public final LiveVerticalGridView categoryGrid;

    public  final LiveHorizontalGridView programGrid;

    public final LiveVerticalGridView favoriteGrid;
    public final ScrollView detailScroll;


    public final TextView timeText;

    public final TextView ratingText;

    public final TextView subtitleText;

    public final TextView genreText;
    public final ViewSwitcher contentSwitcher;
    public final TextView descriptionText;

    public LiveLayoutBinding(View root,
                                ImageView posterImage,
                                LiveVerticalGridView channelGrid,
                                LiveVerticalGridView categoryGrid,
                                LiveHorizontalGridView programGrid,
                                LiveVerticalGridView favoriteGrid,
                                ScrollView detailScroll,
                                TextView titleText,
                                TextView subtitleText,
                                TextView timeText,
                                TextView durationText,
                                TextView descriptionText,
                                TextView genreText,
                                TextView ratingText,
                                TextView yearText,
                                ViewSwitcher contentSwitcher) {
        super(null, root, 0);
        this.posterImage = posterImage;
        this.channelGrid = channelGrid;
        this.categoryGrid = categoryGrid;
        this.programGrid = programGrid;
        this.favoriteGrid = favoriteGrid;
        this.detailScroll = detailScroll;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.durationText = durationText;
        this.descriptionText = descriptionText;
        this.genreText = genreText;
        this.ratingText = ratingText;
        this.yearText = yearText;
        this.contentSwitcher = contentSwitcher;
    }

    public static final int NO_ID = 0;
}
