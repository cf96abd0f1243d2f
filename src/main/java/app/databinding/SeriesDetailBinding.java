package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ixbeza.player4k.base.view.LiveVerticalGridView;
import pl.droidsonroids.gif.GifImageView;

/**
 * Binding of the series list page (layout fragment_series, SeriesListFragment): the category
 * column, the sort spinner, the focused series' details and the series grid.
 */
public abstract class SeriesDetailBinding extends ViewDataBinding {
    public final TextView titleText;
    public final LiveVerticalGridView categoryList;
    public final LiveVerticalGridView seriesGrid;
    public final Spinner sortSpinner;
    public final ImageView backdropImage;
    public final ImageView favoriteIcon;
    public final GifImageView loadingView;
    public final LinearLayout infoLayout;
    public final LinearLayout genreLayout;
    public final TextView nameText;
    public final TextView genreText;
    public final TextView releaseText;
    public final TextView seasonsText;
    public final TextView qualityText;
    public final TextView ageText;
    public final TextView ratingText;
    public final TextView plotText;
    public final TextView castText;
    public final TextView directorText;

    public SeriesDetailBinding(View root,
                               TextView titleText,
                               LiveVerticalGridView categoryList,
                               LiveVerticalGridView seriesGrid,
                               Spinner sortSpinner,
                               ImageView backdropImage,
                               ImageView favoriteIcon,
                               GifImageView loadingView,
                               LinearLayout infoLayout,
                               LinearLayout genreLayout,
                               TextView nameText,
                               TextView genreText,
                               TextView releaseText,
                               TextView seasonsText,
                               TextView qualityText,
                               TextView ageText,
                               TextView ratingText,
                               TextView plotText,
                               TextView castText,
                               TextView directorText) {
        super(null, root, 0);
        this.titleText = titleText;
        this.categoryList = categoryList;
        this.seriesGrid = seriesGrid;
        this.sortSpinner = sortSpinner;
        this.backdropImage = backdropImage;
        this.favoriteIcon = favoriteIcon;
        this.loadingView = loadingView;
        this.infoLayout = infoLayout;
        this.genreLayout = genreLayout;
        this.nameText = nameText;
        this.genreText = genreText;
        this.releaseText = releaseText;
        this.seasonsText = seasonsText;
        this.qualityText = qualityText;
        this.ageText = ageText;
        this.ratingText = ratingText;
        this.plotText = plotText;
        this.castText = castText;
        this.directorText = directorText;
    }
}
