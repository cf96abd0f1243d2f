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

public final class ChannelLayoutBindingImpl extends ChannelLayoutBinding {
    // view id -> index in the mapped bindings array
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags = -1L;


    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131428385, 1);
        VIEW_IDS.put(2131428400, 2);
        VIEW_IDS.put(2131428399, 3);
        VIEW_IDS.put(2131427771, 4);
        VIEW_IDS.put(2131427861, 5);
        VIEW_IDS.put(2131428235, 6);
        VIEW_IDS.put(2131428317, 7);
        VIEW_IDS.put(2131428353, 8);
        VIEW_IDS.put(2131427863, 9);
        VIEW_IDS.put(2131428363, 10);
        VIEW_IDS.put(2131428361, 11);
        VIEW_IDS.put(2131428329, 12);
        VIEW_IDS.put(2131427787, 13);
        VIEW_IDS.put(2131428308, 14);
        VIEW_IDS.put(2131428149, 15);
        VIEW_IDS.put(2131428325, 16);
        VIEW_IDS.put(2131427864, 17);
        VIEW_IDS.put(2131428114, 18);
        VIEW_IDS.put(2131428119, 19);
        VIEW_IDS.put(2131427817, 20);
    }

    public ChannelLayoutBindingImpl(View root) {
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
        this.setRootTag(root);
        synchronized (this) {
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
