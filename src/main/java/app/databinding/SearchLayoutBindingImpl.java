/*
 * Concrete search binding that resolves its views from an inflated tree through a static id map
 * and ViewDataBinding.mapBindings, then hands typed references to the base class. After
 * construction it tags the root and requests a rebind. executeBindings only clears dirtyFlags, and
 * hasPendingBindings reports whether that has happened yet.
 */
package app.databinding;

import ixbeza.player4k.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ixbeza.player4k.base.view.LiveHorizontalGridView;

public final class SearchLayoutBindingImpl extends SearchLayoutBinding {

    // view id -> index in the mapped bindings array
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags = -1L;

    static {

        // Slots 1 to 16 are used, with 0 kept for the root. For example, R.id.edit_search fills
        // slot 8, which the constructor casts to EditText for searchField, and
        // R.id.row_series_results fills 16 for seriesRow.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.live_layout_view1, 1);
        VIEW_IDS.put(R.id.live_layout_view2, 2);
        VIEW_IDS.put(R.id.search_layout_view3, 3);
        VIEW_IDS.put(R.id.btn_back, 4);
        VIEW_IDS.put(R.id.txt_page_title, 5);
        VIEW_IDS.put(R.id.search_layout_view6, 6);
        VIEW_IDS.put(R.id.search_layout_view7, 7);
        VIEW_IDS.put(R.id.edit_search, 8);
        VIEW_IDS.put(R.id.search_layout_view9, 9);
        VIEW_IDS.put(R.id.search_layout_view10, 10);
        VIEW_IDS.put(R.id.txt_live_label, 11);
        VIEW_IDS.put(R.id.row_live_results, 12);
        VIEW_IDS.put(R.id.txt_movies_label, 13);
        VIEW_IDS.put(R.id.row_movie_results, 14);
        VIEW_IDS.put(R.id.txt_series_label, 15);
        VIEW_IDS.put(R.id.row_series_results, 16);
    }

    public SearchLayoutBindingImpl(View root) {
        // 17 slots: the root at index 0 plus indices 1 to 16.
        this(root, ViewDataBinding.mapBindings(null, root, 17, null, VIEW_IDS));
    }

    private SearchLayoutBindingImpl(View root, Object[] bindings) {
        // The three result grids are passed as slots 12, 16 and 14, matching the base order of
        // live, series, movie rather than ascending index order.
        super(root,
                (ImageButton) bindings[4],
                (EditText) bindings[8],
                (LiveHorizontalGridView) bindings[12],
                (LiveHorizontalGridView) bindings[16],
                (LiveHorizontalGridView) bindings[14],
                (TextView) bindings[11],
                (TextView) bindings[13],
                (TextView) bindings[15],
                (TextView) bindings[5]);

        ((ConstraintLayout) bindings[0]).setTag(null);

        this.setRootTag(root);
        synchronized (this) {
            // Set under the lock before requestRebind, so the binding counts as pending until
            // executeBindings resets it.
            this.dirtyFlags = 1;
        }
        this.requestRebind();

    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {

                return true;

            }
        }
        return false;

    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }

    }

}
