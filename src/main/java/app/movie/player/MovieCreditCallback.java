package app.movie.player;

import android.widget.Toast;

import nx.NativeLoader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ixbeza.player4k.pages.movie.MovieCreditActivity;

/**
 * Retrofit callback of MovieCreditActivity's TMDB request (a hidden address, so it fails here): a
 * failure or an empty answer tells "no information" and closes the screen.
 */
public final class MovieCreditCallback implements Callback {
    public final int requestCode;
    public final MovieCreditActivity activity;

    static {
        NativeLoader.classesInit0(0);
    }

    public MovieCreditCallback(MovieCreditActivity activity, int requestCode) {
        this.requestCode = requestCode;
        this.activity = activity;
    }

    private final void closeWithNoInformation(Call call, Throwable th) {
        Toast.makeText(this.activity, this.activity.strings.getNo_information(), Toast.LENGTH_SHORT).show();
        this.activity.finish();
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        closeWithNoInformation(call, th);
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful() || response.body() == null) {
            closeWithNoInformation(call, null);
        }
    }
}
