package app.databinding;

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
    public long dirtyFlags = -1L;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131427785, 1);
        VIEW_IDS.put(2131428132, 2);
        VIEW_IDS.put(2131427790, 3);
        VIEW_IDS.put(2131428384, 4);
        VIEW_IDS.put(2131428381, 5);
        VIEW_IDS.put(2131427766, 6);
        VIEW_IDS.put(2131427768, 7);
        VIEW_IDS.put(2131427767, 8);
        VIEW_IDS.put(2131428383, 9);
        VIEW_IDS.put(2131427510, 10);
        VIEW_IDS.put(2131428390, 11);
        VIEW_IDS.put(2131428280, 12);
        VIEW_IDS.put(2131427836, 13);
        VIEW_IDS.put(2131428311, 14);
        VIEW_IDS.put(2131427786, 15);
        VIEW_IDS.put(2131427787, 16);
        VIEW_IDS.put(2131428309, 17);
        VIEW_IDS.put(2131428307, 18);
        VIEW_IDS.put(2131428310, 19);
        VIEW_IDS.put(2131428305, 20);
        VIEW_IDS.put(2131428149, 21);
        VIEW_IDS.put(2131427569, 22);
        VIEW_IDS.put(2131427865, 23);
        VIEW_IDS.put(2131427789, 24);
        VIEW_IDS.put(2131427714, 25);
        VIEW_IDS.put(2131427410, 26);
        VIEW_IDS.put(2131427590, 27);
        VIEW_IDS.put(2131427857, 28);
        VIEW_IDS.put(2131427488, 29);
        VIEW_IDS.put(2131427483, 30);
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
            if ((this.dirtyFlags != 0)) {
                return true;
            }
        }
        return false;

    }

    public DetailLayoutBindingImpl(View root) {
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
        this.setRootTag(root);
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }
}
