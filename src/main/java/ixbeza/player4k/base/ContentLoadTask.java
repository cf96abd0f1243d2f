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

    public final BaseActivity fragment;
    public final CountDownLatch latch;
    public final int taskType; // 0 = EPG, 1 = movies, 2 = series, 3 and above = direct requests

    public ContentLoadTask(BaseActivity fragment, CountDownLatch latch, int taskType) {
        this.fragment = fragment;
        this.latch    = latch;
        this.taskType = taskType;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0: {
                try (Realm r = Realm.getDefaultInstance()) {
                    boolean empty = r.where(EPGChannel.class).findAll().isEmpty();
                    BaseActivity fragment = this.fragment;
                    CountDownLatch latch = this.latch;
                    if (!empty && !BaseActivity.reloadRequired) {
                        long nowEpg  = (System.currentTimeMillis() / 1000);
                        long lastEpg = fragment.appSettings.getLastSyncTime();
                        // cached data is reused until getCacheHours() * 3600 seconds have passed
                        if (nowEpg > fragment.appSettings.getCacheHours() * 3600L + lastEpg) {
                            Call<List<EPGChannel>> c = ApiClient.create(fragment.appSettings.getServerUrl()).getChannels(fragment.username, fragment.password);
                            Call<List<EPGChannel>> cs2 = ApiClient.create(fragment.appSettings.getServerUrl()).getChannelsSecondary(fragment.username, fragment.password);
                            c.clone().enqueue(new RetryCallback(fragment, latch, cs2, c, 0, 1));
                        } else {
                            latch.countDown();
                            fragment.notifyLoaded(latch);
                        }
                    } else {
                        Call<List<EPGChannel>> c = ApiClient.create(fragment.appSettings.getServerUrl()).getChannels(fragment.username, fragment.password);
                        Call<List<EPGChannel>> cs2 = ApiClient.create(fragment.appSettings.getServerUrl()).getChannelsSecondary(fragment.username, fragment.password);
                        c.clone().enqueue(new RetryCallback(fragment, latch, cs2, c, 0, 1));
                    }
                } catch (Exception e) {
                    fragment.loadFailed(latch);
                }
                return;
            }
            case 1: {
            try (Realm r = Realm.getDefaultInstance()) {
                boolean empty = r.where(MovieModel.class).findAll().isEmpty();
                BaseActivity fragment = this.fragment;
                CountDownLatch latch = this.latch;
                if (!empty && !BaseActivity.reloadRequired) {
                    long nowMovie  = (System.currentTimeMillis() / 1000);
                    long lastMovie = fragment.appSettings.getLastSyncTime();
                    if (nowMovie > fragment.appSettings.getCacheHours() * 3600L + lastMovie) {
                        try { Thread.sleep(1000); } catch (InterruptedException ie) { Thread.currentThread().interrupt(); }
                        Call<List<MovieModel>> c2 = ApiClient.create(fragment.appSettings.getServerUrl()).getMovies(fragment.username, fragment.password);
                        Call<List<MovieModel>> cs2 = ApiClient.create(fragment.appSettings.getServerUrl()).getMoviesSecondary(fragment.username, fragment.password);
                        c2.clone().enqueue(new RetryCallback(fragment, latch, cs2, c2, 0, 2));
                    } else {
                        latch.countDown();
                        fragment.notifyLoaded(latch);
                    }
                } else {
                    try { Thread.sleep(1000); } catch (InterruptedException ie) { Thread.currentThread().interrupt(); }
                    Call<List<MovieModel>> c2 = ApiClient.create(fragment.appSettings.getServerUrl()).getMovies(fragment.username, fragment.password);
                    Call<List<MovieModel>> cs2 = ApiClient.create(fragment.appSettings.getServerUrl()).getMoviesSecondary(fragment.username, fragment.password);
                    c2.clone().enqueue(new RetryCallback(fragment, latch, cs2, c2, 0, 2));
                }
            } catch (Exception e) {
                fragment.loadFailed(latch);
            }
            return;
        }
        case 2: {
            try (Realm r = Realm.getDefaultInstance()) {
                boolean empty = r.where(SeriesModel.class).findAll().isEmpty();
                BaseActivity fragment = this.fragment;
                CountDownLatch latch = this.latch;
                if (!empty && !BaseActivity.reloadRequired) {
                    long nowSeries = (System.currentTimeMillis() / 1000);
                    long lastSeries = fragment.appSettings.getLastSyncTime();
                    if (nowSeries > fragment.appSettings.getCacheHours() * 3600L + lastSeries) {
                        try { Thread.sleep(2000); } catch (InterruptedException ie) { Thread.currentThread().interrupt(); }
                        Call<List<SeriesModel>> c3 = ApiClient.create(fragment.appSettings.getServerUrl()).getSeries(fragment.username, fragment.password);
                        Call<List<SeriesModel>> cs2 = ApiClient.create(fragment.appSettings.getServerUrl()).getSeriesSecondary(fragment.username, fragment.password);
                        c3.clone().enqueue(new RetryCallback(fragment, latch, cs2, c3, 0, 0));
                    } else {
                        latch.countDown();
                        fragment.notifyLoaded(latch);
                    }
                } else {
                    try { Thread.sleep(2000); } catch (InterruptedException ie) { Thread.currentThread().interrupt(); }
                    Call<List<SeriesModel>> c3 = ApiClient.create(fragment.appSettings.getServerUrl()).getSeries(fragment.username, fragment.password);
                    Call<List<SeriesModel>> cs2 = ApiClient.create(fragment.appSettings.getServerUrl()).getSeriesSecondary(fragment.username, fragment.password);
                    c3.clone().enqueue(new RetryCallback(fragment, latch, cs2, c3, 0, 0));
                }
            } catch (Exception e) {
                fragment.loadFailed(latch);
            }
            return;
        }
        case 3: {
            fragment.retryLiveCategories(ApiClient.create(fragment.appSettings.getServerUrl()).getLiveCategories(fragment.username, fragment.password), latch, 0);
            return;
        }
        case 4: {
            try { Thread.sleep(1000); } catch (InterruptedException ie) { Thread.currentThread().interrupt(); }
            fragment.retryVodCategories(ApiClient.create(fragment.appSettings.getServerUrl()).getVodCategories(fragment.username, fragment.password), latch, 0);
            return;
        }
        default: {
            try { Thread.sleep(2000); } catch (InterruptedException ie) { Thread.currentThread().interrupt(); }
            fragment.retrySeriesCategories(ApiClient.create(fragment.appSettings.getServerUrl()).getSeriesCategories(fragment.username, fragment.password), latch, 0);
            return;
        }
    }
}
}
