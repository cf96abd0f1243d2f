package app.movie.player;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.util.AppUtils;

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
    public FragmentClickListener(BaseFragment fragment, int requestCode, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    /**
     * OK of the "install the external player?" dialog of MovieInfoFragment (mode 0), MovieListFragment
     * (1) or SeriesDetailFragment (2): opens the store page of the player that the setting asks for
     * (requestCode 1 VLC, 2 MX Player), the web store when no store app answers.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String packageName = this.requestCode == 1 ? "org.videolan.vlc" : AppUtils.videoPlayers[1].packageName;
        dialogInterface.dismiss();
        try {
            this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
