/*
 * Concrete binding for the live layout that finds its views in an inflated tree and forwards them
 * to the base class. ViewDataBinding.mapBindings uses the static id map to fill a 27-slot array,
 * and the private constructor casts the chosen slots. The object then tags the root and schedules
 * a rebind. With no binding expressions, executeBindings only clears dirtyFlags, which
 * hasPendingBindings reads under the same lock.
 */
package app.databinding;

import ixbeza.player4k.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ixbeza.player4k.base.view.LiveHorizontalGridView;
import ixbeza.player4k.base.view.LiveVerticalGridView;

public final class LiveLayoutBindingImpl extends LiveLayoutBinding {


    // view id -> index in the mapped bindings array
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags = -1L;


    static {
        // Slot 0 is left for the root. For example, R.id.grid_categories maps to 8 and
        // R.id.grid_channels to 9, which the constructor casts to LiveVerticalGridView for
        // categoryGrid and channelGrid. Ids shared with the channel layout sit at other indices
        // here (view_switcher is 10 here, 3 there), so indices belong to one layout and cannot be
        // carried across bindings.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.live_layout_view1, 1);
        VIEW_IDS.put(R.id.live_layout_view2, 2);
        VIEW_IDS.put(R.id.live_layout_view3, 3);
        VIEW_IDS.put(R.id.txt_page_title, 4);
        VIEW_IDS.put(R.id.live_layout_view5, 5);
        VIEW_IDS.put(R.id.live_layout_view6, 6);
        VIEW_IDS.put(R.id.live_layout_view7, 7);
        VIEW_IDS.put(R.id.grid_categories, 8);
        VIEW_IDS.put(R.id.grid_channels, 9);
        VIEW_IDS.put(R.id.view_switcher, 10);
        VIEW_IDS.put(R.id.live_layout_view11, 11);
        VIEW_IDS.put(R.id.live_layout_view12, 12);
        VIEW_IDS.put(R.id.txt_channel_name, 13);
        VIEW_IDS.put(R.id.txt_program_title, 14);
        VIEW_IDS.put(R.id.live_layout_view15, 15);
        VIEW_IDS.put(R.id.txt_start_time, 16);
        VIEW_IDS.put(R.id.txt_time_separator, 17);
        VIEW_IDS.put(R.id.txt_end_time, 18);
        VIEW_IDS.put(R.id.img_duration, 19);
        VIEW_IDS.put(R.id.txt_duration, 20);
        VIEW_IDS.put(R.id.scroll_details, 21);
        VIEW_IDS.put(R.id.txt_description, 22);
        VIEW_IDS.put(R.id.live_layout_view23, 23);
        VIEW_IDS.put(R.id.grid_days, 24);
        VIEW_IDS.put(R.id.grid_programs, 25);
        VIEW_IDS.put(R.id.live_layout_view26, 26);
    }

    public LiveLayoutBindingImpl(View root) {
        // 27 is slot 0 plus the highest mapped index, 26.
        this(root, ViewDataBinding.mapBindings(null, root, 27, null, VIEW_IDS));
    }

    private LiveLayoutBindingImpl(View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not index order; slot 19 comes
        // first because durationIcon is the first view parameter.
        super(root,
                (ImageView) bindings[19],
                (LiveVerticalGridView) bindings[8],
                (LiveVerticalGridView) bindings[9],
                (LiveHorizontalGridView) bindings[24],
                (LiveVerticalGridView) bindings[25],
                (ScrollView) bindings[21],
                (TextView) bindings[20],
                (TextView) bindings[4],
                (TextView) bindings[13],
                (TextView) bindings[22],
                (TextView) bindings[18],
                (TextView) bindings[14],
                (TextView) bindings[17],
                (TextView) bindings[16],
                (ViewSwitcher) bindings[10]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        synchronized (this) {
            // Nonzero means pending; requestRebind then schedules executeBindings, which sets it
            // back to 0.
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }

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

}
