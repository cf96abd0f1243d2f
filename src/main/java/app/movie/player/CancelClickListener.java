package app.movie.player;

import android.content.DialogInterface;

import java.util.ArrayList;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public CancelClickListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Every mode ends by cancelling the dialog, whichever button index i was pressed.
        switch (this.mode) {
            case 0:
                dialogInterface.cancel();
                return;
            case 1:
                ArrayList arrayList = MovieListFragment.allMovies;
                dialogInterface.cancel();
                return;
            default:
                dialogInterface.cancel();
                return;
        }
    }
}
