/*
 * Shows a vertical list of category rows, each holding a horizontal grid of posters fed by an
 * asynchronous Realm query chosen by the category's type. Binding a row starts the query and
 * attaches a listener that updates the row holder when results arrive. It then wires a fresh
 * PosterAdapter whose callbacks capture this adapter and the row index.
 */
package app.ui.browse;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.player.ui.SelectionCallback;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import ixbeza.player4k.R;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.base.view.LiveHorizontalGridView;
import ixbeza.player4k.models.CategoryModel;

import androidx.recyclerview.widget.RecyclerView;

public final class LiveCategoryAdapter extends RecyclerView.Adapter {

    public final SelectionCallback cardListener;
    /**
     * One CategoryModel per row position.
     */
    public List items;
    public final Context context;
    public final ConsumerAdapter focusListener;
    public final DataStoreErrorHandler selectListener;
    public final DetailFragment host;

    public LiveCategoryAdapter(DetailFragment host, Context context, ArrayList rows, SelectionCallback selectionCallback, ConsumerAdapter focusHandler, DataStoreErrorHandler selectHandler) {
        super();
        this.host = host;
        this.context = context;
        this.items = rows;
        this.cardListener = selectionCallback;
        this.focusListener = focusHandler;
        this.selectListener = selectHandler;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LiveRowViewHolder liveCategoryHolder = (LiveRowViewHolder) viewHolder;
        LiveHorizontalGridView liveHorizontalGridView = liveCategoryHolder.grid;
        CategoryModel categoryModel = (CategoryModel) this.items.get(position);
        // Ordinal 1 queries movies, 2 queries series, and any other value queries channels. Each
        // kind gets its own ListUpdateListener code: 0, 1 or 2.
        int ordinal = categoryModel.getType().ordinal();
        RealmResults results;
        // The category type decides which query feeds this row
        if (ordinal != 1) {
            if (ordinal != 2) {
                // findAllAsync returns results that fill in later, so the grid may start empty and
                // the change listener reacts once the data loads.
                results = AppSettings.getInstance(this.host.getContext()).queryChannels(categoryModel, "", this.host.helper.isM3uMode(), 1, false).findAllAsync();
                results.addChangeListener(new ListUpdateListener(liveCategoryHolder, 2));
            } else {
                results = AppSettings.getInstance(this.host.getContext()).querySeries(categoryModel, "", this.host.helper.isM3uMode(), 1).findAllAsync();
                results.addChangeListener(new ListUpdateListener(liveCategoryHolder, 1));
            }
        } else {
            results = AppSettings.getInstance(this.host.getContext()).queryMovies(categoryModel, "", this.host.helper.isM3uMode(), 1).findAllAsync();
            results.addChangeListener(new ListUpdateListener(liveCategoryHolder, 0));
        }
        // TV grids turn off looping and keep focus through relayouts. Other devices get a plain
        // horizontal LinearLayoutManager instead.
        boolean isTv = AppHelper.isTvDevice(this.context);
        if (isTv) {
            liveHorizontalGridView.setLoop(false);
            liveHorizontalGridView.setPreserveFocusAfterLayout(true);
        } else {
            liveHorizontalGridView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        }
        // ModelCallback keeps the row index so a poster event can be traced to its row. The two
        // BooleanCallbacks differ only by their code, 0 or 1.
        ModelCallback itemSelectCallback = new ModelCallback(this, position);
        BooleanCallback onFocusLeft = new BooleanCallback(this, 0);
        BooleanCallback onFocusRight = new BooleanCallback(this, 1);
        PosterAdapter posterAdapter = new PosterAdapter();
        posterAdapter.items = results;
        posterAdapter.clickListener = itemSelectCallback;
        // Stores the row index in selectedPosition, which FocusListener compares with 0 to detect
        // the first row.
        posterAdapter.selectedPosition = position;
        posterAdapter.onFocusLeft = onFocusLeft;
        posterAdapter.onFocusRight = onFocusRight;
        liveHorizontalGridView.setAdapter(posterAdapter);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates the row without attaching it. The grid and root views are looked up once here
        // and reused on every rebind.
        LiveRowViewHolder liveCategoryHolder = new LiveRowViewHolder(com.google.android.material.datepicker.CommonHelpers.inflate(viewGroup, R.layout.row_live, viewGroup, false));
        liveCategoryHolder.grid = (LiveHorizontalGridView) liveCategoryHolder.itemView.findViewById(R.id.row_live_hgv_base);
        liveCategoryHolder.emptyView = (ConstraintLayout) liveCategoryHolder.itemView.findViewById(R.id.row_live_root);
        return liveCategoryHolder;
    }
}
