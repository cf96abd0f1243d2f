package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import ixbeza.player4k.R;

/**
 * Binding of the Live TV screen (layout fragment_live_tv) for ChannelListFragment and
 * ChannelGridFragment; LiveTvFragment.setupViews looks the views up under its root.
 */
public final class FragmentLiveTvBinding extends ViewDataBinding {

    public FragmentLiveTvBinding(View root) {
        super(null, root, 0);
    }

    public static FragmentLiveTvBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentLiveTvBinding(inflater.inflate(R.layout.fragment_live_tv, parent, attachToParent));
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
