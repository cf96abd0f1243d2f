package app.dispatch;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Process;
import android.os.StrictMode;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.media3.common.Format;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.source.V_2;
import androidx.media3.ui.PlayerView;

import api.ApiClient;

import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import audio.ForwardingRef;

import app.ui.browse.DetailBinder;
import app.ui.browse.DetailFragment;
import app.ui.browse.LiveRowViewHolder;
import app.ui.browse.PosterHolder;

import callbacks.ResumeDialogCallback;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import components.ListenableHolder;
import components.ProviderHolder;

import consumers.ValueConsumer;

import crash.CrashReporter;
import crash.UrlCheckTask;

import categories.EventCategory;

import futures.FutureSupport;

import listeners.ListenerBroadcaster;
import listeners.ListenerEvent;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import media.ValueSource;

import metadata.CustomKeys;

import app.movie.player.MovieListFragment;

import playlist.PlaylistEntry;
import playlist.PlaylistMonitor;
import playlist.PlaylistRefreshTask;

import preload.SessionManager;
import preload.SessionReference;

import relay.CommandsEvent;

import requests.RequestRuntime;

import session.SessionHelper;

import ixbeza.player4k.models.MovieModel;
import ixbeza.player4k.models.SeriesModel;
import ixbeza.player4k.pages.series.SeriesListFragment;

import sources.SourceInfo;

import surface.SurfaceHost;

import com.google.common.util.concurrent.ListenableFuture;

import tasks.CancelledState;
import tasks.TransformFuture;

import threads.PriorityThreadFactory;
import threads.TaskFuture;

import tracking.PlaylistBundle;

import transport.EpisodeRequest;
import transport.TransportHolder;

import uploads.EventSender;

import app.versions.DispatchWrapper;


/**
 * Posted task that performs one of several actions, selected by {@link #action},
 * on the two objects it was created with.
 */
public final class DispatchRunnable implements Runnable {
    public final int action;
    public final Object obj2;
    public final Object obj;

    public DispatchRunnable(Object first, int action, Object second) {
        this.action = action;
        this.obj2 = first;
        this.obj = second;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ((ResourcesCompat.FontCallback) this.obj2).onFontRetrieved((Typeface) this.obj);
                return;
            case 1: {
                ProviderHolder providerHolder = (ProviderHolder) this.obj2;
                ListenerEvent listenerEvent = (ListenerEvent) this.obj;
                if (providerHolder.provider == ProviderHolder.EMPTY) {
                    ListenerBroadcaster listenerBroadcaster;
                    ProviderHolder providerHolder2 = providerHolder;
                    synchronized (providerHolder2) {
                        listenerBroadcaster = providerHolder.handler;
                        providerHolder.handler = null;
                        providerHolder.provider = listenerEvent;
                    }
                    listenerBroadcaster.handle(listenerEvent);
                    return;
                }
                throw new IllegalStateException("provide() can be called only once.");
            }
            case 2: {
                ListenableHolder listenableHolder = (ListenableHolder) this.obj2;
                ListenerEvent listenerEvent = (ListenerEvent) this.obj;
                ListenableHolder listenableHolder2 = listenableHolder;
                synchronized (listenableHolder2) {
                    if (listenableHolder.values == null) {
                        listenableHolder.pending.add(listenerEvent);
                    } else {
                        listenableHolder.values.add(listenerEvent.get());
                    }
                    return;
                }
            }
            case 3: {
                LiveRowViewHolder posterRow = (LiveRowViewHolder) this.obj2;
                int[] positions = (int[]) this.obj;
                PosterHolder posterHolder = (PosterHolder) posterRow.grid.findViewHolderForAdapterPosition(positions[0]);
                if (posterHolder == null) return;
                View itemView = posterHolder.itemView;
                if (itemView.isFocused()) return;
                itemView.requestFocus();
                return;
            }
            case 4: {
                DetailFragment detailFragment = (DetailFragment) this.obj2;
                SeriesModel movie = (SeriesModel) this.obj;
                String seriesId = movie.getSeries_id();
                DetailBinder detailBinder = new DetailBinder(detailFragment, 0, movie);
                detailFragment.helper.getServerUrl();
                try {
                    ApiClient.create(detailFragment.helper.getServerUrl()).getSeriesInfo(detailFragment.helper.getUsername(), detailFragment.helper.getPassword(), seriesId).enqueue(new DispatchWrapper(8, detailBinder));
                    return;
                }
                catch (Exception e) {
                    detailBinder.invoke(null);
                    return;
                }
            }
            case 5: {
                DetailFragment detailFragment = (DetailFragment) this.obj2;
                MovieModel movie = (MovieModel) this.obj;
                String summary = movie.getStream_id();
                DetailBinder detailBinder = new DetailBinder(detailFragment, 1, movie);
                detailFragment.helper.getServerUrl();
                try {
                    ApiClient.create(detailFragment.helper.getServerUrl()).getVodInfo(detailFragment.helper.getUsername(), detailFragment.helper.getPassword(), summary).enqueue(new DispatchWrapper(7, detailBinder));
                    return;
                }
                catch (Exception e) {
                    detailBinder.invoke(null);
                    return;
                }
            }
            case 6: {
                PriorityThreadFactory lockFreeTaskQueue = (PriorityThreadFactory) this.obj2;
                Runnable runnable = (Runnable) this.obj;
                Process.setThreadPriority(lockFreeTaskQueue.priority);
                if (lockFreeTaskQueue.threadPolicy != null) {
                    StrictMode.setThreadPolicy(lockFreeTaskQueue.threadPolicy);
                }
                runnable.run();
                return;
            }
            case 7: {
                Callable callable = (Callable) this.obj2;
                DispatchWrapper dispatchWrapper = (DispatchWrapper) this.obj;
                try {
                    Object result = callable.call();
                    TaskFuture future = (TaskFuture) dispatchWrapper.target;
                    // a null result is stored as a sentinel value
                    if (result == null) {
                        result = FutureSupport.NULL_RESULT;
                    }
                    if (!FutureSupport.ATOMIC.compareAndSetValue(future, null, result)) return;
                    FutureSupport.complete(future);
                    return;
                }
                catch (Exception exception) {
                    dispatchWrapper.failTask(exception);
                    return;
                }
            }
            case 8: {
                MovieListFragment movieListFragment = (MovieListFragment) this.obj2;
                MovieModel movieModel = (MovieModel) this.obj;
                ArrayList arrayList = MovieListFragment.movieCategories;
                movieListFragment.fetchMovieInfo(movieModel.getStream_id(), new DetailBinder(movieListFragment, 2, movieModel));
                return;
            }
            case 9: {
                CrashReporter exceptionEvent2 = (CrashReporter) this.obj2;
                String text = (String) this.obj;
                exceptionEvent2.onResult(text, Boolean.FALSE);
                return;
            }
            case 10: {
                UrlCheckTask urlCheckTask = (UrlCheckTask) this.obj2;
                String value = (String) this.obj;
                CrashReporter reporter = urlCheckTask.reporter;
                String key = "UrlCheckError";
                try {
                    ((CustomKeys) reporter.core.metadata).set(key, value);
                    return;
                }
                catch (IllegalArgumentException throwable) {
                    Context context = reporter.context;
                    // debuggable builds rethrow instead of logging
                    if (context != null && (context.getApplicationInfo().flags & 2) != 0) throw throwable;
                    Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null);
                    return;
                }
            }
            case 11: {
                ResumeDialogCallback adsMediaSource2 = (ResumeDialogCallback) this.obj2;
                VideoSize videoSize = (VideoSize) this.obj;
                VideoRendererEventListener adsLoader2 = (VideoRendererEventListener) adsMediaSource2.listener;
                int apiLevel = Util.SDK_INT;
                adsLoader2.onVideoSizeChanged(videoSize);
                return;
            }
            case 12: {
                ResumeDialogCallback adsMediaSource3 = (ResumeDialogCallback) this.obj2;
                Exception exception = (Exception) this.obj;
                VideoRendererEventListener adsLoader3 = (VideoRendererEventListener) adsMediaSource3.listener;
                int apiLevel = Util.SDK_INT;
                adsLoader3.onVideoCodecError(exception);
                return;
            }
            case 13: {
                ResumeDialogCallback adsMediaSource4 = (ResumeDialogCallback) this.obj2;
                String decoderName = (String) this.obj;
                VideoRendererEventListener adsLoader4 = (VideoRendererEventListener) adsMediaSource4.listener;
                int apiLevel = Util.SDK_INT;
                adsLoader4.onVideoDecoderReleased(decoderName);
                return;
            }
            case 14: {
                SurfaceHost surfaceHost = (SurfaceHost) this.obj2;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.obj;
                SurfaceTexture surfaceTexture2 = surfaceHost.surfaceTexture;
                Surface surface = surfaceHost.surface;
                Surface surface2 = new Surface(surfaceTexture);
                surfaceHost.surfaceTexture = surfaceTexture;
                surfaceHost.surface = surface2;
                for (SphericalGLSurfaceView.VideoSurfaceListener listener : surfaceHost.listeners) {
                    listener.onVideoSurfaceCreated(surface2);
                }
                if (surfaceTexture2 != null) {
                    surfaceTexture2.release();
                }
                if (surface == null) return;
                surface.release();
                return;
            }
            case 15: {
                EventSender bookmarkFragment = (EventSender) this.obj2;
                CountDownLatch countDownLatch = (CountDownLatch) this.obj;
                try {
                    TransportHolder transportHolder = bookmarkFragment.transport;
                    EventCategory eventCategory = EventCategory.HIGHEST;
                    EpisodeRequest episodeRequest = ((EpisodeRequest) transportHolder.request).withPriority(eventCategory);
                    RequestRuntime.getInstance().uploader.upload(episodeRequest, 1);
                }
                catch (Exception ignored) {}
                // released whether or not the upload could be started
                countDownLatch.countDown();
                return;
            }
            case 16: {
                SimpleBasePlayer exoPlayerImpl2 = (SimpleBasePlayer) this.obj2;
                ListenableFuture future = (ListenableFuture) this.obj;
                // SimpleBasePlayer's private pending-operation callback: no public member reaches it.
                // SimpleBasePlayer.p(exoPlayerImpl2, future);
                return;
            }
            case 17: {
                Consumer inputBufferObserver2 = (Consumer) this.obj2;
                Object summary = this.obj;
                inputBufferObserver2.accept(summary);
                return;
            }
            case 18: {
                V_2 adsMediaSource5 = (V_2) this.obj2;
                SourceInfo sourceInfo = (SourceInfo) this.obj;
                adsMediaSource5.z(sourceInfo);
                return;
            }
            case 19: {
                SessionHelper manager2 = (SessionHelper) this.obj2;
                Runnable runnable = (Runnable) this.obj;
                try {
                    runnable.run();
                    return;
                }
                finally {
                    manager2.finish();
                }
            }
            case 20: {
                ValueSource vector2 = (ValueSource) this.obj2;
                ValueConsumer consumer = (ValueConsumer) this.obj;
                consumer.onValue(vector2.current());
                return;
            }
            case 21: {
                TransformFuture transformFuture = (TransformFuture) this.obj2;
                ListenableFuture future = (ListenableFuture) this.obj;
                if (!(transformFuture.value instanceof CancelledState)) return;
                future.cancel(false);
                return;
            }
            case 22: {
                SeriesListFragment seriesListFragment = (SeriesListFragment) this.obj2;
                SeriesModel series = (SeriesModel) this.obj;
                ArrayList arrayList = SeriesListFragment.cachedCategories;
                seriesListFragment.fetchSeriesInfo(series.getSeries_id(), new DetailBinder(seriesListFragment, 4, series));
                return;
            }
            case 23: {
                JobInfoSchedulerService jobIntentService = (JobInfoSchedulerService) this.obj2;
                JobParameters jobParameters = (JobParameters) this.obj;
                int unused = JobInfoSchedulerService.q;
                jobIntentService.jobFinished(jobParameters, false);
                return;
            }
            case 24: {
                CommandsEvent dispatcher2 = (CommandsEvent) this.obj2;
                String decoderName = (String) this.obj;
                AudioRendererEventListener listener = (AudioRendererEventListener) dispatcher2.listener;
                int apiLevel = Util.SDK_INT;
                listener.onAudioDecoderReleased(decoderName);
                return;
            }
            case 25: {
                AudioSink.Listener analyticsCollector2 = (AudioSink.Listener) this.obj2;
                AudioSink.AudioTrackConfig trackConfig = (AudioSink.AudioTrackConfig) this.obj;
                analyticsCollector2.onAudioTrackReleased(trackConfig);
                return;
            }
            case 26: {
                PlayerView playerView2 = (PlayerView) this.obj2;
                Bitmap bitmap = (Bitmap) this.obj;
                // PlayerView's private image callback: no public member reaches it.
                // PlayerView.a(playerView2, bitmap);
                return;
            }
            case 27: {
                SessionReference reference = (SessionReference) this.obj2;
                Format glVsync2 = (Format) this.obj;
                SessionManager sessionManager = reference.manager;
                if (sessionManager.refCount == 0 || reference.released) return;
                reference.session = sessionManager.acquire(sessionManager.looper, reference.eventSource, glVsync2, false);
                sessionManager.references.add(reference);
                return;
            }
            case 28: {
                PlaylistRefreshTask listener = (PlaylistRefreshTask) this.obj2;
                PlaylistEntry entry = (PlaylistEntry) this.obj;
                ForwardingRef forwardingRef = listener.owner;
                Uri uri = entry.url;
                PlaylistBundle bundle = (PlaylistBundle) ((PlaylistMonitor) forwardingRef.target).registry.bundles.get(uri);
                bundle.refresh(true);
                return;
            }
            default: {
                PlaylistBundle hlsPlaylistTracker2 = (PlaylistBundle) this.obj2;
                Uri mediaClip2 = (Uri) this.obj;
                hlsPlaylistTracker2.loadPending = false;
                hlsPlaylistTracker2.load(mediaClip2);
                return;
            }
        }
    }
}
