package app.movie.player;

import android.content.DialogInterface;

import nx.NativeLoader;

import ixbeza.player4k.base.BaseFragment;

public final class FragmentClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final BaseFragment fragment;
    public final int requestCode;

    static {
        NativeLoader.classesInit0(3);
    }

    /**
     * Arguments are stored out of order: the third goes to mode, the second to requestCode.
     */
    public FragmentClickListener(BaseFragment baseFragment, int i, int i2) {
        this.mode = i2;
        this.fragment = baseFragment;
        this.requestCode = i;
    }

    /**
     * Click handling is native; this class only holds its state.
     */
    @Override
    public final native void onClick(DialogInterface dialogInterface, int i);
}
