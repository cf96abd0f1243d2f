/*
 * Adapts a Retrofit callback to a single Kotlin Function1, so the caller receives either the
 * parsed body or null. With a successful response and a non-null body, the body is cast to
 * MovieInfoResponse when kind is 0 and to InfoSerie otherwise. An HTTP error status, an empty body
 * or a network failure all end in null.
 */
package app.movie.player;

import kotlin.jvm.functions.Function1;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ixbeza.player4k.models.InfoSerie;
import ixbeza.player4k.models.MovieInfoResponse;

public final class InfoResponseCallback implements Callback, Function1 {
    // 0: movie info request, otherwise: series info request
    public final int kind;
    /**
     * Receives the result of an enqueued request from whichever of onResponse or onFailure
     * Retrofit calls, so it must accept null.
     */
    public final Function1 callback;

    public InfoResponseCallback(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object result) {
        return this.callback.invoke(result);
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        switch (kind) {
            case 0:
                {
                    this.callback.invoke(null);
                    return;
                }
            default:
                {
                    this.callback.invoke(null);
                    return;
                }
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (kind) {
            case 0:
                {
                    MovieInfoResponse body = response.isSuccessful() && response.body() != null
                            ? (MovieInfoResponse) response.body() : null;
                    this.callback.invoke(body);
                    return;
                }
            default:
                {
                    InfoSerie serie = response.isSuccessful() && response.body() != null
                            ? (InfoSerie) response.body() : null;
                    this.callback.invoke(serie);
                    return;
                }
        }
    }
}
