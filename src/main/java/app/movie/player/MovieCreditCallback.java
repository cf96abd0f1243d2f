package app.movie.player;

import nx.NativeLoader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ixbeza.player4k.pages.movie.MovieCreditActivity;

/**
 * Retrofit callback with native result handlers; the constructor only records the activity and the
 * integer i.
 */
public final class MovieCreditCallback implements Callback {
    public final int requestCode;
    public final MovieCreditActivity activity;

    static {
        NativeLoader.classesInit0(0);
    }

    public MovieCreditCallback(MovieCreditActivity activity, int i) {
        this.requestCode = i;
        this.activity = activity;
    }

    private final native void a(Call call, Throwable th);

    @Override
    public native void onFailure(Call call, Throwable th);

    @Override
    public native void onResponse(Call call, Response response);
}
