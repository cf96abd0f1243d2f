package app.tv.catalog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import ixbeza.player4k.R;

/**
 * Poster card of the movie and series grids (item_poster): the poster, the favourite mark and the
 * watch progress. The views are looked up here, since RealmItemAdapter only constructs it.
 */
public final class PosterHolder extends RecyclerView.ViewHolder {
    public final ImageView posterIcon;
    public final ImageView favoriteIcon;
    public final ProgressBar progressBar;

    public PosterHolder(View itemView) {
        super(itemView);
        this.posterIcon = itemView.findViewById(R.id.img_poster);
        this.favoriteIcon = itemView.findViewById(R.id.img_favorite);
        this.progressBar = itemView.findViewById(R.id.progress_bar);
    }
}
