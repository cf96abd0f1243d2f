package actions;

import android.widget.Toast;

import app.movie.player.MovieListFragment;
import app.player.ui.InputCallback;

import ixbeza.player4k.models.MovieModel;

/**
 * The answer of the PIN dialog that guards an adult or locked category on the movies page
 * (PinInputDialogFragment: onCancel an empty entry, onConfirm a wrong PIN, onDismiss the right one).
 * With a movie (a grid click in the "all" or "resume" row) the right PIN opens its info page;
 * without one (a click on the locked category, position its row) the category is selected and its
 * movies loaded.
 */
public final class UnlockAction implements InputCallback {
    public final MovieListFragment fragment;
    public final int position;
    public final MovieModel movie;

    public UnlockAction(MovieListFragment fragment, int position, MovieModel movie) {
        this.fragment = fragment;
        this.position = position;
        this.movie = movie;
    }

    @Override
    public void onCancel() {
        Toast.makeText(this.fragment.getContext(), this.fragment.wordModels.getPut_pin_code(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConfirm() {
        Toast.makeText(this.fragment.getContext(), this.fragment.wordModels.getPin_incorrect(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDismiss() {
        if (this.movie != null) {
            MovieListFragment.openMovie(this.fragment, this.movie);
            return;
        }
        this.fragment.categoryIndex = this.position;
        this.fragment.loadCategory(null);
    }
}
