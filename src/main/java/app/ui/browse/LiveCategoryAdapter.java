package app.ui.browse;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.player.ui.SelectionCallback;

import io.realm.T_2;

import java.util.ArrayList;
import java.util.List;

import ixbeza.player4k.R;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.base.view.LiveHorizontalGridView;
import ixbeza.player4k.models.CategoryModel;

import y1.W;
import y1.x_2;

public final class LiveCategoryAdapter extends x_2 {

    public final SelectionCallback cardListener;
    public List items;
    public final Context context;
    public final FocusHandler focusListener;
    public final SelectHandler selectListener;
    public final DetailFragment host;

    public LiveCategoryAdapter(DetailFragment host, Context context, ArrayList arrayList, SelectionCallback selectionCallback, FocusHandler focusHandler, SelectHandler selectHandler) {
        super();
        this.host = host;
        this.context = context;
        this.items = arrayList;
        this.cardListener = selectionCallback;
        this.focusListener = focusHandler;
        this.selectListener = selectHandler;
    }

    @Override
    public final int a() {
        return items.size();
    }

    @Override
    public final void g(W viewHolder, int position) {
        LiveCategoryHolder liveCategoryHolder = (LiveCategoryHolder) viewHolder;
        LiveHorizontalGridView liveHorizontalGridView = liveCategoryHolder.gridView;
        CategoryModel categoryModel = (CategoryModel) this.items.get(position);
        int ordinal = categoryModel.getType().ordinal();
        T_2 results;
        // The category type decides which query feeds this row
        if (ordinal != 1) {
            if (ordinal != 2) {
                results = AppSettings.getInstance(this.host.j()).queryChannels(categoryModel, "", this.host.helper.isPlaylistMode(), 1, false).g();
                results.b(new ResultCallback(liveCategoryHolder, 2));
            } else {
                results = AppSettings.getInstance(this.host.j()).querySeries(categoryModel, "", this.host.helper.isPlaylistMode(), 1).g();
                results.b(new ResultCallback(liveCategoryHolder, 1));
            }
        } else {
            results = AppSettings.getInstance(this.host.j()).queryMovies(categoryModel, "", this.host.helper.isPlaylistMode(), 1).g();
            results.b(new ResultCallback(liveCategoryHolder, 0));
        }
        boolean isTv = AppHelper.isTv(this.context);
        if (isTv) {
            liveHorizontalGridView.setLoop(false);
            liveHorizontalGridView.setPreserveFocusAfterLayout(true);
        } else {
            liveHorizontalGridView.setLayoutManager(new LinearLayoutManager(0));
        }
        ItemSelectCallback itemSelectCallback = new ItemSelectCallback(this, position);
        FocusToggle focusToggle = new FocusToggle(this, 0);
        FocusToggle focusToggle2 = new FocusToggle(this, 1);
        PosterAdapter posterAdapter = new PosterAdapter();
        posterAdapter.items = results;
        posterAdapter.clickListener = itemSelectCallback;
        posterAdapter.selectedPosition = position;
        posterAdapter.onFocusLeft = focusToggle;
        posterAdapter.onFocusRight = focusToggle2;
        liveHorizontalGridView.setAdapter(posterAdapter);
    }

    @Override
    public final W h(ViewGroup viewGroup, int viewType) {
        LiveCategoryHolder liveCategoryHolder = new LiveCategoryHolder(com.google.android.material.datepicker.e_2.a(viewGroup, 2131624042, viewGroup, false));
        liveCategoryHolder.gridView = (LiveHorizontalGridView) liveCategoryHolder.a.findViewById(R.id.row_live_hgv_base);
        liveCategoryHolder.container = (ConstraintLayout) liveCategoryHolder.a.findViewById(R.id.row_live_root);
        return liveCategoryHolder;
    }
}
