package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ixbeza.player4k.R;
import ixbeza.player4k.base.view.LiveHorizontalGridView;

/**
 * View binding of the movie info page (layout movie_info, MovieInfoFragment): each view with an id,
 * under the id's camel-case name.
 */
public final class MovieInfoBinding implements ViewBinding {
    public final View root;
    public final ImageView imageBackdrop;
    public final ScrollView scrollInfo;
    public final TextView txtMovieLabel;
    public final LinearLayout layoutInfo;
    public final ImageView imagePoster;
    public final TextView txtTitle;
    public final ImageView imageFavorite;
    public final LinearLayout layoutGenre;
    public final TextView txtGenre;
    public final LinearLayout layoutYear;
    public final TextView txtYear;
    public final TextView txtReleaseDate;
    public final LinearLayout layoutDuration;
    public final TextView txtDuration;
    public final TextView txtAge;
    public final ImageView imageMpaa;
    public final LinearLayout layoutRating;
    public final TextView txtRating;
    public final TextView txtDescription;
    public final TextView txtActors;
    public final TextView txtDirector;
    public final Button btnPlay;
    public final Button btnTrailer;
    public final Button btnFavorite;
    public final Button btnBack;
    public final TextView txtCastLabel;
    public final LiveHorizontalGridView recyclerCast;

    private MovieInfoBinding(View root) {
        this.root = root;
        this.imageBackdrop = root.findViewById(R.id.image_backdrop);
        this.scrollInfo = root.findViewById(R.id.scroll_info);
        this.txtMovieLabel = root.findViewById(R.id.txt_movie_label);
        this.layoutInfo = root.findViewById(R.id.layout_info);
        this.imagePoster = root.findViewById(R.id.image_poster);
        this.txtTitle = root.findViewById(R.id.txt_title);
        this.imageFavorite = root.findViewById(R.id.image_favorite);
        this.layoutGenre = root.findViewById(R.id.layout_genre);
        this.txtGenre = root.findViewById(R.id.txt_genre);
        this.layoutYear = root.findViewById(R.id.layout_year);
        this.txtYear = root.findViewById(R.id.txt_year);
        this.txtReleaseDate = root.findViewById(R.id.txt_release_date);
        this.layoutDuration = root.findViewById(R.id.layout_duration);
        this.txtDuration = root.findViewById(R.id.txt_duration);
        this.txtAge = root.findViewById(R.id.txt_age);
        this.imageMpaa = root.findViewById(R.id.image_mpaa);
        this.layoutRating = root.findViewById(R.id.layout_rating);
        this.txtRating = root.findViewById(R.id.txt_rating);
        this.txtDescription = root.findViewById(R.id.txt_description);
        this.txtActors = root.findViewById(R.id.txt_actors);
        this.txtDirector = root.findViewById(R.id.txt_director);
        this.btnPlay = root.findViewById(R.id.btn_play);
        this.btnTrailer = root.findViewById(R.id.btn_trailer);
        this.btnFavorite = root.findViewById(R.id.btn_favorite);
        this.btnBack = root.findViewById(R.id.btn_back);
        this.txtCastLabel = root.findViewById(R.id.txt_cast_label);
        this.recyclerCast = root.findViewById(R.id.recycler_cast);
    }

    public static MovieInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MovieInfoBinding(inflater.inflate(R.layout.movie_info, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
