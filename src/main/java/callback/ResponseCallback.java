package callback;

import app.player.ui.ResultCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a panel request's answer to a ResultCallback: the body of a successful answer, else null
 * (kind 6: MainActivity's start-up request).
 */
public final class ResponseCallback implements Callback {
    public final int kind;
    public final ResultCallback callback;

    public ResponseCallback(int kind, ResultCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call call, Response response) {
        this.callback.onResult(response.isSuccessful() ? response.body() : null);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        this.callback.onResult(null);
    }
}
