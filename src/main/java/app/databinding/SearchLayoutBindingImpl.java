package app.databinding;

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

        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131427790, 1);
        VIEW_IDS.put(2131428384, 2);
        VIEW_IDS.put(2131427869, 3);
        VIEW_IDS.put(2131427469, 4);
        VIEW_IDS.put(2131428312, 5);
        VIEW_IDS.put(2131427937, 6);
        VIEW_IDS.put(2131427826, 7);
        VIEW_IDS.put(2131427629, 8);
        VIEW_IDS.put(2131428147, 9);
        VIEW_IDS.put(2131427925, 10);
        VIEW_IDS.put(2131428217, 11);
        VIEW_IDS.put(2131428112, 12);
        VIEW_IDS.put(2131428222, 13);
        VIEW_IDS.put(2131428124, 14);
        VIEW_IDS.put(2131428227, 15);
        VIEW_IDS.put(2131428121, 16);
    }

    public SearchLayoutBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 17, null, VIEW_IDS));
    }

    private SearchLayoutBindingImpl(View root, Object[] bindings) {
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
