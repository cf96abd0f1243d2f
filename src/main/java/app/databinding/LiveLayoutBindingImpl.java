package app.databinding;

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
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131427790, 1);
        VIEW_IDS.put(2131428384, 2);
        VIEW_IDS.put(2131427712, 3);
        VIEW_IDS.put(2131428312, 4);
        VIEW_IDS.put(2131428386, 5);
        VIEW_IDS.put(2131428387, 6);
        VIEW_IDS.put(2131427770, 7);
        VIEW_IDS.put(2131428110, 8);
        VIEW_IDS.put(2131428111, 9);
        VIEW_IDS.put(2131428399, 10);
        VIEW_IDS.put(2131427771, 11);
        VIEW_IDS.put(2131427861, 12);
        VIEW_IDS.put(2131428317, 13);
        VIEW_IDS.put(2131428353, 14);
        VIEW_IDS.put(2131427863, 15);
        VIEW_IDS.put(2131428363, 16);
        VIEW_IDS.put(2131428361, 17);
        VIEW_IDS.put(2131428329, 18);
        VIEW_IDS.put(2131427787, 19);
        VIEW_IDS.put(2131428308, 20);
        VIEW_IDS.put(2131428149, 21);
        VIEW_IDS.put(2131428325, 22);
        VIEW_IDS.put(2131427864, 23);
        VIEW_IDS.put(2131428114, 24);
        VIEW_IDS.put(2131428119, 25);
        VIEW_IDS.put(2131427817, 26);
    }

    public LiveLayoutBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 27, null, VIEW_IDS));
    }

    private LiveLayoutBindingImpl(View root, Object[] bindings) {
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
