/*
 * Concrete binding for the detail layout that resolves its views from an inflated tree and tracks
 * whether a rebind is pending. The static map gives each view id an array slot, mapBindings fills
 * a 31-slot array in one pass, and the private constructor casts selected slots into the base
 * class's fields. Construction ends by attaching the binding to the root and scheduling a rebind.
 * With no expressions to evaluate, executeBindings only clears dirtyFlags, so hasPendingBindings
 * then turns false.
 */
package app.databinding;

import ixbeza.player4k.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class DetailLayoutBindingImpl extends DetailLayoutBinding {

    // view id -> index in the mapped bindings array
    public static final SparseIntArray VIEW_IDS;
    /**
     * Starts at -1, but the constructor sets it to 1; hasPendingBindings only checks whether it is
     * zero or nonzero.
     */
    public long dirtyFlags = -1L;

    static {
        // Indices 1 to 30 are used, with slot 0 kept for the root. For example,
        // R.id.detail_name_text goes to slot 26, read back as nameText, and R.id.img_duration goes
        // to slot 16, read back as durationIcon.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.detail_cover_image, 1);
        VIEW_IDS.put(R.id.detail_layout_view2, 2);
        VIEW_IDS.put(R.id.live_layout_view1, 3);
        VIEW_IDS.put(R.id.live_layout_view2, 4);
        VIEW_IDS.put(R.id.detail_layout_view5, 5);
        VIEW_IDS.put(R.id.detail_layout_view6, 6);
        VIEW_IDS.put(R.id.detail_layout_view7, 7);
        VIEW_IDS.put(R.id.detail_layout_view8, 8);
        VIEW_IDS.put(R.id.detail_layout_view9, 9);
        VIEW_IDS.put(R.id.detail_rating_text, 10);
        VIEW_IDS.put(R.id.detail_cast_list, 11);
        VIEW_IDS.put(R.id.detail_cast_text, 12);
        VIEW_IDS.put(R.id.detail_badge_image, 13);
        VIEW_IDS.put(R.id.detail_extra_text, 14);
        VIEW_IDS.put(R.id.detail_backdrop_image, 15);
        VIEW_IDS.put(R.id.img_duration, 16);
        VIEW_IDS.put(R.id.detail_tag_text, 17);
        VIEW_IDS.put(R.id.detail_plot_text, 18);
        VIEW_IDS.put(R.id.detail_info_text, 19);
        VIEW_IDS.put(R.id.detail_director_text, 20);
        VIEW_IDS.put(R.id.scroll_details, 21);
        VIEW_IDS.put(R.id.detail_genre_text, 22);
        VIEW_IDS.put(R.id.layout_actions, 23);
        VIEW_IDS.put(R.id.detail_layout_view24, 24);
        VIEW_IDS.put(R.id.detail_duration_text, 25);
        VIEW_IDS.put(R.id.detail_name_text, 26);
        VIEW_IDS.put(R.id.detail_year_text, 27);
        VIEW_IDS.put(R.id.detail_layout_view28, 28);
        VIEW_IDS.put(R.id.btn_play, 29);
        VIEW_IDS.put(R.id.detail_layout_view30, 30);
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Reset under the instance lock, so a concurrent hasPendingBindings sees either the
            // old value or the cleared one, never a torn long.
            this.dirtyFlags = 0;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if ((this.dirtyFlags != 0)) {
                return true;
            }
        }
        return false;

    }

    public DetailLayoutBindingImpl(View root) {
        // 31 slots: the root at index 0 plus the largest mapped index, 30.
        this(root, ViewDataBinding.mapBindings(null, root, 31, null, VIEW_IDS));
    }

    private DetailLayoutBindingImpl(View root, Object[] bindings) {
        super(root,
                (TextView) bindings[26],
                (TextView) bindings[10],
                (TextView) bindings[22],
                (TextView) bindings[27],
                (TextView) bindings[25],
                (ImageView) bindings[1],
                (ImageView) bindings[15],
                (ImageView) bindings[16],
                (ImageView) bindings[13],
                (LinearLayout) bindings[23],
                (TextView) bindings[12],
                (TextView) bindings[20],
                (TextView) bindings[18],
                (TextView) bindings[17],
                (TextView) bindings[19],
                (TextView) bindings[14],
                (RecyclerView) bindings[11]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        // The ConstraintLayout in slot 0 has its tag cleared just above, then setRootTag links
        // root to this binding.
        this.setRootTag(root);
        synchronized (this) {
            // Set before requestRebind, so the binding reports pending work until the scheduled
            // executeBindings clears it.
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }
}
