package api;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's HTTP client: {@link #create(String)} gives the Retrofit service for one server
 * (the Xtream-style player API, TMDB, the panel). The callers' other spellings
 * (ApiClient.getService / getClient, RetrofitInstance.getApi) are this method.
 */
public final class ApiClient {

    /** The OkHttp client that every service shares. */
    public static final OkHttpClient config = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    private ApiClient() {
    }

    public static ApiService create(String baseUrl) {
        return retrofit(baseUrl).create(ApiService.class);
    }

    /**
     * Retrofit for a base address; a trailing "/" is added when missing. An address that is not
     * an http(s) URL (a hidden one) gives a client whose every call fails, so that the caller's
     * onFailure runs. Callbacks run on the main thread, as Retrofit does on Android.
     */
    static Retrofit retrofit(String baseUrl) {
        String base = baseUrl == null ? "" : baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        OkHttpClient client = config;
        if (HttpUrl.parse(base) == null) {
            client = config.newBuilder().addInterceptor(chain -> {
                throw new IOException("not an address: " + baseUrl);
            }).build();
            base = "http://localhost/";
        }
        return new Retrofit.Builder()
                .baseUrl(base)
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
