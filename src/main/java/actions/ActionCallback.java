package actions;

import android.widget.Toast;

import app.livetv.search.LiveSearchFragment;
import app.player.ui.InputCallback;

import ixbeza.player4k.models.MovieModel;

/**
 * The answer of the PIN dialog that guards a movie of an adult category picked on the search page
 * (kind 12): an empty entry or a wrong PIN is told, the right one opens the movie's info page.
 */
public final class ActionCallback implements InputCallback {
    public final LiveSearchFragment fragment;
    public final int kind;
    public final MovieModel movie;

    public ActionCallback(LiveSearchFragment fragment, int kind, MovieModel movie) {
        this.fragment = fragment;
        this.kind = kind;
        this.movie = movie;
    }

    @Override
    public void onCancel() {
        Toast.makeText(fragment.getContext(), fragment.wordModels.getPut_pin_code(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConfirm() {
        Toast.makeText(fragment.getContext(), fragment.wordModels.getPin_incorrect(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDismiss() {
        fragment.openMovieDetails(movie);
    }
}
