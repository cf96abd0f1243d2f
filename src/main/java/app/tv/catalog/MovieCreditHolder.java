package app.tv.catalog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MovieCreditHolder extends RecyclerView.ViewHolder {
    public final ImageView coverImage;
    public final TextView nameText;

    /**
     * Views are looked up once. The name uses the same id as the category holder's name.
     */
    public MovieCreditHolder(View itemView) {
        super(itemView);
        this.nameText = itemView.findViewById(2131428345);
        this.coverImage = itemView.findViewById(2131427819);
    }
}
