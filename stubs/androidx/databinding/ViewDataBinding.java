// Stand-in for androidx.databinding.ViewDataBinding (the data binding runtime, not served here): the
// base class of the app's generated bindings (app.databinding.*BindingImpl), with the real names and
// only the members they and their callers use. It maps the views by id, keeps the root, and runs
// executeBindings() on the main thread after requestRebind(); observables and lifecycle are left out.
// inflateInternal is public here (protected in the library): the app's fragments call it directly,
// where the generated XxxBinding.inflate(...) was inlined into them. Likewise public here (private or
// protected in the library) for the rebind runnable that R8 merged into app.ui.browse.ProgressUpdateTask
// (kind 14): mPendingRebind, mIsExecutingPendingBindings, sReferenceQueue, ROOT_REATTACHED_LISTENER,
// requestRebind() and executeBindings().
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.ReferenceQueue;

import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
    public static final ReferenceQueue<ViewDataBinding> sReferenceQueue = new ReferenceQueue<>();
    /** Runs the pending rebind of the root's binding once the root is attached again. */
    public static final View.OnAttachStateChangeListener ROOT_REATTACHED_LISTENER = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            if (v.getTag() instanceof ViewDataBinding) {
                ((ViewDataBinding) v.getTag()).mRebindRunnable.run();
            }
            v.removeOnAttachStateChangeListener(this);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    };
    private final View mRoot;
    public boolean mPendingRebind;
    public boolean mIsExecutingPendingBindings;
    private final Handler mUIThreadHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        if (hasPendingBindings()) {
            executeBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    /** Stands in for the real class's layout-include table; the app's layouts include none. */
    protected static class IncludedLayouts {
    }

    public abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mUIThreadHandler.post(mRebindRunnable);
    }

    protected void setRootTag(View view) {
        view.setTag(this);
    }

    @Override
    public View getRoot() {
        return mRoot;
    }

    public static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    /**
     * Collects the views of the root's tree into an array of numBindings: the root at index 0, and
     * each view whose id viewsWithIds maps to an index at that index (the first one found wins).
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapBindings(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        int index = viewsWithIds == null ? -1 : viewsWithIds.get(view.getId(), -1);
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }
}
