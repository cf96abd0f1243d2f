/*
 * Runnable that starts one of six startup loads chosen by taskType, each reporting back through a
 * shared CountDownLatch. For EPG channels, movies and series it first checks the default Realm. A
 * non-empty table, no forced reload and a recent enough sync time count the latch down at once and
 * call notifyLoaded. Otherwise it builds a primary and a secondary Retrofit call and hands both to
 * a RetryCallback. The category loads skip the cache and go straight to the activity's retry
 * methods.
 */
package ixbeza.player4k.base;

import io.realm.Realm;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import api.ApiClient;

import retrofit2.Call;

import ixbeza.player4k.models.EPGChannel;
import ixbeza.player4k.models.MovieModel;
import ixbeza.player4k.models.SeriesModel;

/**
 * Loads EPG, movie, or series content from the Realm cache or the network,
 * or starts one of the direct requests, depending on the task type.
 */
public final class ContentLoadTask implements Runnable {

    public final BaseActivity activity;
    public final CountDownLatch latch;
    public final int taskType; // 0 = EPG, 1 = movies, 2 = series, 3 and above = direct requests

    public ContentLoadTask(BaseActivity activity, CountDownLatch latch, int taskType) {
        this.activity = activity;
        this.latch    = latch;
        this.taskType = taskType;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0: {
                // Any exception thrown while opening Realm, querying or building the calls lands
                // in the catch below and is reported through loadFailed with the same latch; the
                // Realm instance is closed by try-with-resources either way.
                try (Realm realm = Realm.getDefaultInstance()) {
                    // Only whether any channel is stored matters here; the row count itself is not
                    // used.
                    boolean empty = realm.where(EPGChannel.class).findAll().isEmpty();
                    if (!empty && !BaseActivity.reloadRequired) {
                        long nowEpg  = (System.currentTimeMillis() / 1000);
                        long lastEpg = activity.appSettings.getLastSyncTime();
                        // cached data is reused until getCacheHours() * 3600 seconds have passed
                        if (nowEpg > activity.appSettings.getCacheHours() * 3600L + lastEpg) {
                            Call<List<EPGChannel>> call = ApiClient.create(activity.appSettings.getServerUrl()).getChannels(activity.username, activity.password);
                            Call<List<EPGChannel>> secondaryCall = ApiClient.create(activity.appSettings.getServerUrl()).getChannelsSecondary(activity.username, activity.password);
                            // The enqueued request is a clone because a Retrofit Call can be
                            // executed only once; the original stays unexecuted and goes to
                            // RetryCallback together with the secondary call.
                            call.clone().enqueue(new RetryCallback(activity, latch, secondaryCall, call, 0, 1));
                        } else {
                            // Cache hit: no callback is created on this path, so the latch has to
                            // be counted down here or the waiting side would never see this load
                            // finish.
                            latch.countDown();
                            activity.notifyLoaded(latch);
                        }
                    } else {
                        // Reached when nothing is stored or BaseActivity.reloadRequired forces a
                        // refetch; the sync time is not checked on this path.
                        Call<List<EPGChannel>> call = ApiClient.create(activity.appSettings.getServerUrl()).getChannels(activity.username, activity.password);
                        Call<List<EPGChannel>> secondaryCall = ApiClient.create(activity.appSettings.getServerUrl()).getChannelsSecondary(activity.username, activity.password);
                        call.clone().enqueue(new RetryCallback(activity, latch, secondaryCall, call, 0, 1));
                    }
                } catch (Exception e) {
                    activity.loadFailed(latch);
                }
                return;
            }
            case 1: {
            try (Realm realm = Realm.getDefaultInstance()) {
                boolean empty = realm.where(MovieModel.class).findAll().isEmpty();
                // Same freshness rule as the EPG case, read from the same getLastSyncTime value,
                // so channels, movies and series go stale at the same moment.
                if (!empty && !BaseActivity.reloadRequired) {
                    long nowMovie  = (System.currentTimeMillis() / 1000);
                    long lastMovie = activity.appSettings.getLastSyncTime();
                    if (nowMovie > activity.appSettings.getCacheHours() * 3600L + lastMovie) {
                        // One-second pause before the movie request; an interrupt ends the wait
                        // early and sets the thread's interrupt flag again so it is not lost.
                        try { Thread.sleep(1000); } catch (InterruptedException ie) { Thread.currentThread().interrupt(); }
                        Call<List<MovieModel>> call = ApiClient.create(activity.appSettings.getServerUrl()).getMovies(activity.username, activity.password);
                        Call<List<MovieModel>> secondaryCall = ApiClient.create(activity.appSettings.getServerUrl()).getMoviesSecondary(activity.username, activity.password);
                        call.clone().enqueue(new RetryCallback(activity, latch, secondaryCall, call, 0, 2));
                    } else {
                        latch.countDown();
                        activity.notifyLoaded(latch);
                    }
                } else {
                    try { Thread.sleep(1000); } catch (InterruptedException ie) { Thread.currentThread().interrupt(); }
                    Call<List<MovieModel>> call = ApiClient.create(activity.appSettings.getServerUrl()).getMovies(activity.username, activity.password);
                    Call<List<MovieModel>> secondaryCall = ApiClient.create(activity.appSettings.getServerUrl()).getMoviesSecondary(activity.username, activity.password);
                    call.clone().enqueue(new RetryCallback(activity, latch, secondaryCall, call, 0, 2));
                }
            } catch (Exception e) {
                activity.loadFailed(latch);
            }
            return;
        }
        case 2: {
            try (Realm realm = Realm.getDefaultInstance()) {
                boolean empty = realm.where(SeriesModel.class).findAll().isEmpty();
                if (!empty && !BaseActivity.reloadRequired) {
                    long nowSeries = (System.currentTimeMillis() / 1000);
                    long lastSeries = activity.appSettings.getLastSyncTime();
                    if (nowSeries > activity.appSettings.getCacheHours() * 3600L + lastSeries) {
                        // Series wait two seconds, twice the movie delay, and pass 0 as the last
                        // RetryCallback argument where EPG passes 1 and movies 2.
                        try { Thread.sleep(2000); } catch (InterruptedException ie) { Thread.currentThread().interrupt(); }
                        Call<List<SeriesModel>> call = ApiClient.create(activity.appSettings.getServerUrl()).getSeries(activity.username, activity.password);
                        Call<List<SeriesModel>> secondaryCall = ApiClient.create(activity.appSettings.getServerUrl()).getSeriesSecondary(activity.username, activity.password);
                        call.clone().enqueue(new RetryCallback(activity, latch, secondaryCall, call, 0, 0));
                    } else {
                        latch.countDown();
                        activity.notifyLoaded(latch);
                    }
                } else {
                    try { Thread.sleep(2000); } catch (InterruptedException ie) { Thread.currentThread().interrupt(); }
                    Call<List<SeriesModel>> call = ApiClient.create(activity.appSettings.getServerUrl()).getSeries(activity.username, activity.password);
                    Call<List<SeriesModel>> secondaryCall = ApiClient.create(activity.appSettings.getServerUrl()).getSeriesSecondary(activity.username, activity.password);
                    call.clone().enqueue(new RetryCallback(activity, latch, secondaryCall, call, 0, 0));
                }
            } catch (Exception e) {
                activity.loadFailed(latch);
            }
            return;
        }
        case 3: {
            // Category loads read no cache and ignore reloadRequired; each request is built and
            // handed straight to the activity's retry method with 0 as its last argument.
            activity.retryLiveCategories(ApiClient.create(activity.appSettings.getServerUrl()).getLiveCategories(activity.username, activity.password), latch, 0);
            return;
        }
        case 4: {
            try { Thread.sleep(1000); } catch (InterruptedException ie) { Thread.currentThread().interrupt(); }
            activity.retryVodCategories(ApiClient.create(activity.appSettings.getServerUrl()).getVodCategories(activity.username, activity.password), latch, 0);
            return;
        }
        default: {
            // Every taskType of 5 or more, and any negative value, ends here and loads series
            // categories after a two-second pause.
            try { Thread.sleep(2000); } catch (InterruptedException ie) { Thread.currentThread().interrupt(); }
            activity.retrySeriesCategories(ApiClient.create(activity.appSettings.getServerUrl()).getSeriesCategories(activity.username, activity.password), latch, 0);
            return;
        }
    }
}
}
