/*
 * Caches the title text and the img_logo cover image of a movie card; ItemTouchListener scales and
 * restyles that cover during touches.
 */
package app.tv.catalog;

import ixbeza.player4k.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MovieCreditHolder extends RecyclerView.ViewHolder {
    public final ImageView coverImage;
    public final TextView nameText;

    public MovieCreditHolder(View itemView) {
        super(itemView);
        this.nameText = itemView.findViewById(R.id.txt_title);
        this.coverImage = itemView.findViewById(R.id.img_logo);
    }
}
