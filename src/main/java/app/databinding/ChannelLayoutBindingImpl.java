/*
 * Concrete binding that builds the view references for the channel layout from an inflated view
 * tree. A static id-to-index map drives ViewDataBinding.mapBindings, which walks the tree once and
 * fills an array. The private constructor casts chosen slots to their widget types and hands them
 * to the base class. The layout has no binding expressions, so executeBindings only clears
 * dirtyFlags, and hasPendingBindings reports whether that clear has happened since construction.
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

public final class ChannelLayoutBindingImpl extends ChannelLayoutBinding {
    // view id -> index in the mapped bindings array
    public static final SparseIntArray VIEW_IDS;
    /**
     * Any nonzero value means a rebind is pending; the constructor overwrites this -1 with 1.
     */
    public long dirtyFlags = -1L;


    static {
        // Indices start at 1 because slot 0 of the mapped array holds the root view; each id fills
        // the slot it maps to. For example, R.id.img_duration lands in slot 13, which the
        // constructor casts to ImageView for durationIcon.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.channel_layout_view1, 1);
        VIEW_IDS.put(R.id.divider, 2);
        VIEW_IDS.put(R.id.view_switcher, 3);
        VIEW_IDS.put(R.id.live_layout_view11, 4);
        VIEW_IDS.put(R.id.live_layout_view12, 5);
        VIEW_IDS.put(R.id.img_thumbnail, 6);
        VIEW_IDS.put(R.id.txt_channel_name, 7);
        VIEW_IDS.put(R.id.txt_program_title, 8);
        VIEW_IDS.put(R.id.live_layout_view15, 9);
        VIEW_IDS.put(R.id.txt_start_time, 10);
        VIEW_IDS.put(R.id.txt_time_separator, 11);
        VIEW_IDS.put(R.id.txt_end_time, 12);
        VIEW_IDS.put(R.id.img_duration, 13);
        VIEW_IDS.put(R.id.txt_duration, 14);
        VIEW_IDS.put(R.id.scroll_details, 15);
        VIEW_IDS.put(R.id.txt_description, 16);
        VIEW_IDS.put(R.id.live_layout_view23, 17);
        VIEW_IDS.put(R.id.grid_days, 18);
        VIEW_IDS.put(R.id.grid_programs, 19);
        VIEW_IDS.put(R.id.live_layout_view26, 20);
    }

    public ChannelLayoutBindingImpl(View root) {
        // Array size 21 is slot 0 for the root plus the mapped indices 1 to 20; the size must
        // exceed the largest index in VIEW_IDS.
        this(root, ViewDataBinding.mapBindings(null, root, 21, null, VIEW_IDS));
    }

    private ChannelLayoutBindingImpl(View root, Object[] bindings) {
        super(root,
                (ImageView) bindings[13],
                (LiveHorizontalGridView) bindings[18],
                (LiveVerticalGridView) bindings[19],
                (ScrollView) bindings[15],
                (ImageView) bindings[6],
                (TextView) bindings[14],
                (TextView) bindings[7],
                (TextView) bindings[16],
                (TextView) bindings[12],
                (TextView) bindings[8],
                (TextView) bindings[11],
                (TextView) bindings[10],
                (ViewSwitcher) bindings[3],
                (View) bindings[2]);
        ((( ConstraintLayout ) (bindings[0]))).setTag(null);
        // Slot 0 holds the root ConstraintLayout, whose tag is cleared just above; setRootTag then
        // attaches this binding to root, so later lookups of the binding from that view find this
        // instance.
        this.setRootTag(root);
        synchronized (this) {
            // Marking the binding dirty before requestRebind keeps hasPendingBindings true until
            // the scheduled executeBindings runs and resets the flag to 0.
            this.dirtyFlags = 1L;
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
