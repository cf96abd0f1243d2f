package api;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import ixbeza.player4k.models.CastResponse;
import ixbeza.player4k.models.CatchUpEpgResponse;
import ixbeza.player4k.models.CategoryModel;
import ixbeza.player4k.models.DataRequestBody;
import ixbeza.player4k.models.EPGChannel;
import ixbeza.player4k.models.InfoSerie;
import ixbeza.player4k.models.MovieInfoResponse;
import ixbeza.player4k.models.MovieModel;
import ixbeza.player4k.models.SeriesModel;
import ixbeza.player4k.models.TMDBVideoResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The calls the app makes: the Xtream-style player API (player_api.php with username and
 * password), TMDB paths relative to its base address, and the panel's data requests.
 */
public interface ApiService {

    /** The account (no action): {"user_info": {...}, "server_info": {...}}. */
    @GET("player_api.php")
    Call<JsonObject> getAccountInfo(@Query("username") String username, @Query("password") String password);

    @GET("player_api.php?action=get_live_categories")
    Call<List<CategoryModel>> getLiveCategories(@Query("username") String username, @Query("password") String password);

    @GET("player_api.php?action=get_vod_categories")
    Call<List<CategoryModel>> getVodCategories(@Query("username") String username, @Query("password") String password);

    @GET("player_api.php?action=get_series_categories")
    Call<List<CategoryModel>> getSeriesCategories(@Query("username") String username, @Query("password") String password);

    @GET("player_api.php?action=get_live_streams")
    Call<List<EPGChannel>> getChannels(@Query("username") String username, @Query("password") String password);

    /** The same list, asked again after the first call failed three times. */
    @GET("player_api.php?action=get_live_streams")
    Call<List<EPGChannel>> getChannelsSecondary(@Query("username") String username, @Query("password") String password);

    @GET("player_api.php?action=get_vod_streams")
    Call<List<MovieModel>> getMovies(@Query("username") String username, @Query("password") String password);

    @GET("player_api.php?action=get_vod_streams")
    Call<List<MovieModel>> getMoviesSecondary(@Query("username") String username, @Query("password") String password);

    @GET("player_api.php?action=get_series")
    Call<List<SeriesModel>> getSeries(@Query("username") String username, @Query("password") String password);

    @GET("player_api.php?action=get_series")
    Call<List<SeriesModel>> getSeriesSecondary(@Query("username") String username, @Query("password") String password);

    @GET("player_api.php?action=get_vod_info")
    Call<MovieInfoResponse> getVodInfo(@Query("username") String username, @Query("password") String password, @Query("vod_id") String vodId);

    @GET("player_api.php?action=get_series_info")
    Call<InfoSerie> getSeriesInfo(@Query("username") String username, @Query("password") String password, @Query("series_id") String seriesId);

    /** get_series_info as it comes, for callers that parse the episodes themselves. */
    @GET("player_api.php?action=get_series_info")
    Call<ResponseBody> getSeriesInfoRaw(@Query("username") String username, @Query("password") String password, @Query("series_id") String seriesId);

    /** A channel's programmes not yet over, the current one first (epg_listings). */
    @GET("player_api.php?action=get_short_epg")
    Call<CatchUpEpgResponse> getShortEpg(@Query("username") String username, @Query("password") String password, @Query("stream_id") String streamId);

    /** A channel's programmes with their archive flags (epg_listings). */
    @GET("player_api.php?action=get_simple_data_table")
    Call<CatchUpEpgResponse> getChannelEpg(@Query("username") String username, @Query("password") String password, @Query("stream_id") String streamId);

    /** TMDB: "{id}/credits?api_key=..." relative to the TMDB address. */
    @GET
    Call<CastResponse> getCredits(@Url String path);

    /** TMDB: "{id}/videos?api_key=..." relative to the TMDB address. */
    @GET
    Call<TMDBVideoResponse> getTrailerVideos(@Url String path);

    /** The panel: posts a data body, answers with one (see {@link PaymentService}). */
    @POST
    Call<DataRequestBody> sendData(@Url String url, @Body DataRequestBody body, @HeaderMap Map<String, String> headers);

    /** The panel: MainActivity's start-up post (an authorised JSON body to a path); the answer's body. */
    @POST
    Call<ResponseBody> postData(@Header("Authorization") String auth, @Body RequestBody body, @Url String path, @Header("X-Client") String client);
}
