/*
 * Abstract data-binding class holding final references to the views of a search layout: an
 * ImageButton, an EditText, three custom horizontal grids and four TextViews. A subclass supplies
 * each view once through the constructor, and the fields cannot be reassigned afterward.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ixbeza.player4k.base.view.LiveHorizontalGridView;

public abstract class SearchLayoutBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public final LiveHorizontalGridView liveRow;
    public final TextView seriesLabel;
    public final LiveHorizontalGridView movieRow;
    public final LiveHorizontalGridView seriesRow;
    public final TextView pageTitleText;

    public final EditText searchField;

    public final TextView moviesLabel;
    public final TextView liveLabel;

    /**
     * Three arguments share the LiveHorizontalGridView type, so a subclass must pass them in
     * exactly the live, series, movie order to fill the matching fields.
     */
    public SearchLayoutBinding(View root,
                                  ImageButton backButton,
                                  EditText searchField,
                                  LiveHorizontalGridView liveRow,
                                  LiveHorizontalGridView seriesRow,
                                  LiveHorizontalGridView movieRow,
                                  TextView liveLabel,
                                  TextView moviesLabel,
                                  TextView seriesLabel,
                                  TextView pageTitleText) {
        // Registers only root with the base class, with no binding component and no observable
        // fields, so no data change triggers a rebind.
        super(null, root, 0);
        this.backButton = backButton;
        this.searchField = searchField;
        this.liveRow = liveRow;
        this.seriesRow = seriesRow;
        this.movieRow = movieRow;
        this.liveLabel = liveLabel;
        this.moviesLabel = moviesLabel;
        this.seriesLabel = seriesLabel;
        this.pageTitleText = pageTitleText;
    }

    public static final int NO_ID = 0;
}
