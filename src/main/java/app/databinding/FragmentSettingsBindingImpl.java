package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ixbeza.player4k.R;

public final class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    // view id -> index in the mapped bindings array
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags = -1L;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.settings_title, 1);
        VIEW_IDS.put(R.id.recycler_view, 2);
        VIEW_IDS.put(R.id.version_text, 3);
        VIEW_IDS.put(R.id.device_info_text, 4);
        VIEW_IDS.put(R.id.pay_button, 5);
        VIEW_IDS.put(R.id.secondary_button, 6);
    }

    public FragmentSettingsBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 7, null, VIEW_IDS));
    }

    private FragmentSettingsBindingImpl(View root, Object[] bindings) {
        super(root,
                (TextView) bindings[1],
                (RecyclerView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (Button) bindings[5],
                (Button) bindings[6]);
        this.setRootTag(root);
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
