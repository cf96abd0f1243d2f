package api;

import java.util.LinkedHashMap;
import java.util.Map;

import app.loader.DataCallback;

import ixbeza.player4k.models.DataRequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Data requests to the panel (app info, playlists, payments): the body is posted to the given
 * address with the caller's six signature tokens as headers; the answer, or null when the request
 * fails, goes to {@link DataCallback#onData} with the caller's request code.
 */
public final class PaymentService {

    private PaymentService() {
    }

    public static void sendRequest(DataCallback target, int code, DataRequestBody body, String url, String... tokens) {
        Map<String, String> headers = new LinkedHashMap<>();
        for (int i = 0; i < tokens.length; i++) {
            headers.put("X-Token-" + (i + 1), tokens[i] == null ? "" : tokens[i]);
        }
        ApiClient.create(url).sendData(url, body, headers).enqueue(new Callback<DataRequestBody>() {
            @Override
            public void onResponse(Call<DataRequestBody> call, Response<DataRequestBody> response) {
                target.onData(response.isSuccessful() ? response.body() : null, code);
            }

            @Override
            public void onFailure(Call<DataRequestBody> call, Throwable t) {
                target.onData(null, code);
            }
        });
    }
}
