package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ixbeza.player4k.R;
import ixbeza.player4k.base.view.LiveVerticalGridView;

/**
 * Binding of the movies page (layout fragment_movies, MovieListFragment): the category column, the
 * sort spinner, the focused movie's preview and the movie grid. Made by DataBinderMapperImpl for the
 * layout's id.
 */
public class MoviesFragmentBinding extends ViewDataBinding {
    // view id -> index in the mapped bindings array
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        int[] ids = {R.id.title_text, R.id.category_list, R.id.movie_grid, R.id.order_spinner, R.id.backdrop_image,
                R.id.favorite_icon, R.id.mpaa_image, R.id.info_layout, R.id.genre_layout, R.id.name_text,
                R.id.genre_text, R.id.year_text, R.id.detail_text, R.id.duration_text, R.id.age_text,
                R.id.rating_text, R.id.plot_text, R.id.actors_text, R.id.director_text};
        for (int i = 0; i < ids.length; i++) {
            VIEW_IDS.put(ids[i], i + 1);
        }
    }

    public final TextView titleText;
    public final LiveVerticalGridView categoryList;
    public final LiveVerticalGridView movieGrid;
    public final Spinner orderSpinner;
    public final ImageView backdropImage;
    public final ImageView favoriteIcon;
    public final ImageView mpaaImage;
    public final LinearLayout infoLayout;
    public final LinearLayout genreLayout;
    public final TextView nameText;
    public final TextView genreText;
    public final TextView yearText;
    public final TextView detailText;
    public final TextView durationText;
    public final TextView ageText;
    public final TextView ratingText;
    public final TextView plotText;
    public final TextView actorsText;
    public final TextView directorText;

    public MoviesFragmentBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, VIEW_IDS.size() + 1, null, VIEW_IDS));
    }

    private MoviesFragmentBinding(View root, Object[] views) {
        super(null, root, 0);
        this.titleText = (TextView) views[1];
        this.categoryList = (LiveVerticalGridView) views[2];
        this.movieGrid = (LiveVerticalGridView) views[3];
        this.orderSpinner = (Spinner) views[4];
        this.backdropImage = (ImageView) views[5];
        this.favoriteIcon = (ImageView) views[6];
        this.mpaaImage = (ImageView) views[7];
        this.infoLayout = (LinearLayout) views[8];
        this.genreLayout = (LinearLayout) views[9];
        this.nameText = (TextView) views[10];
        this.genreText = (TextView) views[11];
        this.yearText = (TextView) views[12];
        this.detailText = (TextView) views[13];
        this.durationText = (TextView) views[14];
        this.ageText = (TextView) views[15];
        this.ratingText = (TextView) views[16];
        this.plotText = (TextView) views[17];
        this.actorsText = (TextView) views[18];
        this.directorText = (TextView) views[19];
        setRootTag(root);
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
