package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ixbeza.player4k.base.view.LiveHorizontalGridView;

/**
 * Binding of the series detail page (layout fragment_series_detail, SeriesDetailFragment): the
 * series' details over its backdrop, the play / trailer / favourite / back buttons, the season row
 * and the episode row.
 */
public abstract class SeriesDetailBinding extends ViewDataBinding {
    public final ImageView backdropImage;
    public final View placeholderView;
    public final ScrollView scrollView;
    public final TextView txtSeriesLabel;
    public final ImageView logoImage;
    public final TextView titleText;
    public final ImageView imageFavorite;
    public final LinearLayout genreRow;
    public final TextView genreText;
    public final TextView yearText;
    public final TextView seasonsText;
    public final TextView qualityText;
    public final TextView ageText;
    public final TextView ratingText;
    public final TextView plotText;
    public final TextView castText;
    public final TextView directorText;
    public final Button btnPlay;
    public final Button btnTrailer;
    public final Button btnFavorite;
    public final Button btnBack;
    public final LiveHorizontalGridView seasonList;
    public final LinearLayout episodesRow;
    public final LiveHorizontalGridView episodeList;

    public SeriesDetailBinding(View root,
                               ImageView backdropImage,
                               View placeholderView,
                               ScrollView scrollView,
                               TextView txtSeriesLabel,
                               ImageView logoImage,
                               TextView titleText,
                               ImageView imageFavorite,
                               LinearLayout genreRow,
                               TextView genreText,
                               TextView yearText,
                               TextView seasonsText,
                               TextView qualityText,
                               TextView ageText,
                               TextView ratingText,
                               TextView plotText,
                               TextView castText,
                               TextView directorText,
                               Button btnPlay,
                               Button btnTrailer,
                               Button btnFavorite,
                               Button btnBack,
                               LiveHorizontalGridView seasonList,
                               LinearLayout episodesRow,
                               LiveHorizontalGridView episodeList) {
        super(null, root, 0);
        this.backdropImage = backdropImage;
        this.placeholderView = placeholderView;
        this.scrollView = scrollView;
        this.txtSeriesLabel = txtSeriesLabel;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.imageFavorite = imageFavorite;
        this.genreRow = genreRow;
        this.genreText = genreText;
        this.yearText = yearText;
        this.seasonsText = seasonsText;
        this.qualityText = qualityText;
        this.ageText = ageText;
        this.ratingText = ratingText;
        this.plotText = plotText;
        this.castText = castText;
        this.directorText = directorText;
        this.btnPlay = btnPlay;
        this.btnTrailer = btnTrailer;
        this.btnFavorite = btnFavorite;
        this.btnBack = btnBack;
        this.seasonList = seasonList;
        this.episodesRow = episodesRow;
        this.episodeList = episodeList;
    }
}
