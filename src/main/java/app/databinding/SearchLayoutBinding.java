package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ixbeza.player4k.base.view.LiveHorizontalGridView;

public abstract class SearchLayoutBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public final LiveHorizontalGridView resultRow;
    public final TextView countText;
    public final LiveHorizontalGridView suggestionRow;
    public final LiveHorizontalGridView historyRow;
    public final TextView hintText;

    public final EditText searchField;

    public final TextView headerText;
    public final TextView emptyText;

    public SearchLayoutBinding(View root,
                                  ImageButton backButton,
                                  EditText searchField,
                                  LiveHorizontalGridView resultRow,
                                  LiveHorizontalGridView historyRow,
                                  LiveHorizontalGridView suggestionRow,
                                  TextView emptyText,
                                  TextView headerText,
                                  TextView countText,
                                  TextView hintText) {
        super(null, root, 0);
        this.backButton = backButton;
        this.searchField = searchField;
        this.resultRow = resultRow;
        this.historyRow = historyRow;
        this.suggestionRow = suggestionRow;
        this.emptyText = emptyText;
        this.headerText = headerText;
        this.countText = countText;
        this.hintText = hintText;
    }

    public static final int NO_ID = 0;
}
