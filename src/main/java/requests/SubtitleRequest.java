package requests;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import app.loader.SubtitleResponseListener;

import okhttp3.HttpUrl;
import okhttp3.Request;

import subtitles.SubtitleDownloader;

/**
 * The online subtitle search of the players: send(url, apiKey) asks the subtitle service in the
 * background (the key in the Api-Key header) and hands the JSON answer, or null when there is none,
 * to listener.onJson on the main thread (the callers set listener right after send). kind and post
 * are the constructor's tags (4, false: a GET whose answer is a JSON object).
 */
public final class SubtitleRequest {
    public final int kind;
    public final boolean post;
    public SubtitleResponseListener listener;

    public SubtitleRequest(int kind, boolean post) {
        this.kind = kind;
        this.post = post;
    }

    public final void send(final String url, final String apiKey) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            HttpUrl address = HttpUrl.parse(url);
            final JSONObject result = address == null ? null
                    : SubtitleDownloader.fetchJson(new Request.Builder().url(address).header("Api-Key", apiKey).header("Accept", "application/json").build());
            mainHandler.post(() -> {
                if (this.listener != null) {
                    this.listener.onJson(result);
                }
            });
        }).start();
    }
}
