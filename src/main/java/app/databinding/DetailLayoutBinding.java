/*
 * Abstract data-binding class that holds public final references to the views of a detail layout.
 * These are cover, backdrop, badge and duration images; text views for name, rating, genre, year,
 * duration, director, tags, plot, cast, info and extra data; a LinearLayout; and a RecyclerView. A
 * subclass locates the views and passes them through the constructor, which assigns each to its
 * field exactly once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DetailLayoutBinding extends ViewDataBinding {
    public final ImageView durationIcon;

    public final ImageView badgeImage;

    public final ImageView backdropImage;

    public final TextView nameText;
    public final TextView ratingText;
    public final TextView genreText;

    public final TextView yearText;
    public final TextView directorText;

    public final TextView tagText;
    public final TextView plotText;
    public final TextView castText;
    /**
     * Only the reference is held here; no adapter or layout manager is attached in this class.
     */
    public final RecyclerView castList;
    public final TextView infoText;
    public final TextView durationText;
    public final LinearLayout actionBar;
    public final ImageView coverImage;
    public final TextView extraText;


    /**
     * Parameter order is the contract for subclasses and differs from field order. Many arguments
     * share the TextView type, so two swapped in position would compile but bind the wrong views.
     */
    public DetailLayoutBinding(View root,
                                  TextView nameText,
                                  TextView ratingText,
                                  TextView genreText,
                                  TextView yearText,
                                  TextView durationText,
                                  ImageView coverImage,
                                  ImageView backdropImage,
                                  ImageView durationIcon,
                                  ImageView badgeImage,
                                  LinearLayout actionBar,
                                  TextView castText,
                                  TextView directorText,
                                  TextView plotText,
                                  TextView tagText,
                                  TextView infoText,
                                  TextView extraText,
                                  RecyclerView castList) {
        // A null component and zero local fields mean no observable data is registered; the base
        // class only records root.
        super(null, root, 0);
        this.durationIcon = durationIcon;
        this.badgeImage = badgeImage;
        this.backdropImage = backdropImage;
        this.nameText = nameText;
        this.ratingText = ratingText;
        this.genreText = genreText;
        this.yearText = yearText;
        this.castList = castList;
        this.directorText = directorText;
        this.tagText = tagText;
        this.plotText = plotText;
        this.castText = castText;
        this.infoText = infoText;
        this.durationText = durationText;
        this.actionBar = actionBar;
        this.coverImage = coverImage;
        this.extraText = extraText;
    }

    public static final int NO_ID = 0;
}
