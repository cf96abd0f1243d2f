package subtitles;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import api.ApiClient;
import app.loader.SubtitleLinkResponseListener;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The players' subtitle download: posts the chosen file id to the subtitle service (the key in the
 * Api-Key header, the login token as a bearer) in the background and hands the JSON answer (the
 * file's link), or null when there is none, to the player's onJsonResult on the main thread.
 */
public final class SubtitleDownloader {
    private SubtitleDownloader() {
    }

    public static void download(final SubtitleLinkResponseListener listener, final String body, final String url,
                                final String apiKey, final String token) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            HttpUrl address = HttpUrl.parse(url);
            final JSONObject result = address == null ? null : fetchJson(new Request.Builder().url(address).header("Api-Key", apiKey)
                    .header("Authorization", "Bearer " + token)
                    .post(RequestBody.create(MediaType.parse("application/json"), body)).build());
            mainHandler.post(() -> listener.onJsonResult(result));
        }).start();
    }

    /** Runs the request and reads its answer as a JSON object; null when it fails or has none. */
    public static JSONObject fetchJson(Request request) {
        try (Response response = ApiClient.config.newCall(request).execute()) {
            if (response.isSuccessful() && response.body() != null) {
                return new JSONObject(response.body().string());
            }
        } catch (Exception e) {
            // no answer
        }
        return null;
    }
}
