/*
 * Runs one of thirty actions on two objects captured at construction, so a single Runnable type
 * can be posted to a thread, executor or handler and later do very different work: font delivery,
 * one-shot provider hand-off, focus restore, detail requests, future completion, media event
 * forwarding, surface swaps, uploads, session acquisition or playlist loads. The action code picks
 * both the operation and how first and second are cast, so callers must pair each code with
 * matching object types; a mismatch shows up only as a ClassCastException when run executes. Each
 * branch returns right after its own work and no state is shared between branches.
 */
package app.dispatch;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.pm.ApplicationInfo;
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
    /**
     * Selects the branch in run: codes 0 to 28 have their own cases, and any other value,
     * negatives included, falls through to the playlist-bundle load at the end.
     */
    public final int action;
    /**
     * Receiver or primary object for the chosen action; its expected runtime type depends entirely
     * on action.
     */
    public final Object first;
    /**
     * Argument for the chosen action, cast per branch except in case 17, where it is handed on
     * uncast.
     */
    public final Object second;

    /**
     * Parameters come in the order first, action, second, and nothing here checks that the objects
     * fit the action, so a wrong pairing is found only when run casts them.
     */
    public DispatchRunnable(Object first, int action, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.action) {
            // Delivers a successfully loaded typeface; the failure path goes through
            // ViewActionRunnable action 0 instead.
            case 0:
                ((ResourcesCompat.FontCallback) this.first).onFontRetrieved((Typeface) this.second);
                return;
            case 1: {
                ProviderHolder providerHolder = (ProviderHolder) this.first;
                ListenerEvent listenerEvent = (ListenerEvent) this.second;
                // The holder accepts a provider only while provider is still the EMPTY marker: the
                // pending handler is taken and cleared and the event stored under the holder lock,
                // so a second call finds a non-EMPTY provider and throws.
                if (providerHolder.provider == ProviderHolder.EMPTY) {
                    ListenerBroadcaster listenerBroadcaster;
                    synchronized (providerHolder) {
                        listenerBroadcaster = providerHolder.handler;
                        providerHolder.handler = null;
                        providerHolder.provider = listenerEvent;
                    }
                    // The handler is called after the synchronized block ends, so it runs without
                    // holding the holder's monitor.
                    listenerBroadcaster.handle(listenerEvent);
                    return;
                }
                throw new IllegalStateException("provide() can be called only once.");
            }
            case 2: {
                ListenableHolder listenableHolder = (ListenableHolder) this.first;
                ListenerEvent listenerEvent = (ListenerEvent) this.second;
                synchronized (listenableHolder) {
                    // While values is null the event is queued unevaluated in pending; once values
                    // exists, the event's get() result is added directly, and both paths run under
                    // the holder lock so they cannot interleave with other code synchronized on
                    // the holder.
                    if (listenableHolder.values == null) {
                        listenableHolder.pending.add(listenerEvent);
                    } else {
                        listenableHolder.values.add(listenerEvent.get());
                    }
                    return;
                }
            }
            case 3: {
                LiveRowViewHolder posterRow = (LiveRowViewHolder) this.first;
                int[] positions = (int[]) this.second;
                // Only positions[0] is read; findViewHolderForAdapterPosition returns null when
                // that position has no bound view, for example after it scrolls away, and the cast
                // assumes any holder found there is a PosterHolder.
                PosterHolder posterHolder = (PosterHolder) posterRow.grid.findViewHolderForAdapterPosition(positions[0]);
                if (posterHolder == null) return;
                View itemView = posterHolder.itemView;
                // An item that already has focus is left alone, so requestFocus is only called
                // when focus actually has to move.
                if (itemView.isFocused()) return;
                itemView.requestFocus();
                return;
            }
            case 4: {
                DetailFragment detailFragment = (DetailFragment) this.first;
                SeriesModel series = (SeriesModel) this.second;
                String seriesId = series.getSeries_id();
                // Binder mode 0 marks a series result; the same binder is the callback target of
                // the request and, if building or enqueuing the request throws, is invoked with
                // null so the fragment still gets a result.
                DetailBinder detailBinder = new DetailBinder(detailFragment, 0, series);
                detailFragment.helper.getServerUrl();
                try {
                    // enqueue runs the request asynchronously, and DispatchWrapper code 8 routes
                    // the response to the binder; only exceptions thrown synchronously while
                    // creating the client or enqueuing reach the catch below.
                    ApiClient.create(detailFragment.helper.getServerUrl()).getSeriesInfo(detailFragment.helper.getUsername(), detailFragment.helper.getPassword(), seriesId).enqueue(new DispatchWrapper(8, detailBinder));
                    return;
                }
                catch (Exception e) {
                    detailBinder.invoke(null);
                    return;
                }
            }
            case 5: {
                DetailFragment detailFragment = (DetailFragment) this.first;
                MovieModel movie = (MovieModel) this.second;
                String streamId = movie.getStream_id();
                // Same flow as the series case, fetching VOD info by stream id with binder mode 1
                // and wrapper code 7.
                DetailBinder detailBinder = new DetailBinder(detailFragment, 1, movie);
                detailFragment.helper.getServerUrl();
                try {
                    ApiClient.create(detailFragment.helper.getServerUrl()).getVodInfo(detailFragment.helper.getUsername(), detailFragment.helper.getPassword(), streamId).enqueue(new DispatchWrapper(7, detailBinder));
                    return;
                }
                catch (Exception e) {
                    detailBinder.invoke(null);
                    return;
                }
            }
            case 6: {
                // Runs on a thread the factory created: the priority and, when one is set, the
                // StrictMode policy are applied to the current thread before the wrapped task
                // starts, so they hold for everything it does.
                PriorityThreadFactory threadFactory = (PriorityThreadFactory) this.first;
                Runnable runnable = (Runnable) this.second;
                Process.setThreadPriority(threadFactory.priority);
                if (threadFactory.threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadFactory.threadPolicy);
                }
                runnable.run();
                return;
            }
            case 7: {
                // Computes the future's value on the calling thread and publishes it at most once.
                Callable callable = (Callable) this.first;
                DispatchWrapper dispatchWrapper = (DispatchWrapper) this.second;
                try {
                    Object result = callable.call();
                    TaskFuture future = (TaskFuture) dispatchWrapper.target;
                    // a null result is stored as a sentinel value
                    if (result == null) {
                        result = FutureSupport.NULL_RESULT;
                    }
                    // compareAndSetValue from null succeeds only if the future's value is still
                    // null; if something else set it first, the computed result is discarded and
                    // complete is not called from here.
                    if (!FutureSupport.ATOMIC.compareAndSetValue(future, null, result)) return;
                    FutureSupport.complete(future);
                    return;
                }
                catch (Exception exception) {
                    // Exceptions from call go to the wrapper's failure path instead of escaping
                    // run; Errors are not caught.
                    dispatchWrapper.failTask(exception);
                    return;
                }
            }
            case 8: {
                MovieListFragment movieListFragment = (MovieListFragment) this.first;
                MovieModel movieModel = (MovieModel) this.second;
                ArrayList arrayList = MovieListFragment.movieCategories;
                // Binder mode 2 ties the fetched movie info back to the list fragment that asked
                // for it.
                movieListFragment.fetchMovieInfo(movieModel.getStream_id(), new DetailBinder(movieListFragment, 2, movieModel));
                return;
            }
            case 9: {
                CrashReporter reporter = (CrashReporter) this.first;
                String text = (String) this.second;
                // Reports the text with Boolean.FALSE as the second argument.
                reporter.onResult(text, Boolean.FALSE);
                return;
            }
            case 10: {
                UrlCheckTask urlCheckTask = (UrlCheckTask) this.first;
                String value = (String) this.second;
                CrashReporter reporter = urlCheckTask.reporter;
                String key = "UrlCheckError";
                // Stores the URL check error text under the fixed custom key.
                try {
                    ((CustomKeys) reporter.core.metadata).set(key, value);
                    return;
                }
                catch (IllegalArgumentException throwable) {
                    // When context is null the debuggable check is skipped and the exception is
                    // only logged.
                    Context context = reporter.context;
                    // debuggable builds rethrow instead of logging
                    if (context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) throw throwable;
                    Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null);
                    return;
                }
            }
            case 11: {
                ResumeDialogCallback eventDispatcher = (ResumeDialogCallback) this.first;
                VideoSize videoSize = (VideoSize) this.second;
                // The dispatcher's stored listener is cast to the video listener type; cases 11 to
                // 13 follow this pattern to forward size changes, codec errors and decoder
                // releases unchanged.
                VideoRendererEventListener listener = (VideoRendererEventListener) eventDispatcher.listener;
                int apiLevel = Util.SDK_INT;
                listener.onVideoSizeChanged(videoSize);
                return;
            }
            case 12: {
                ResumeDialogCallback eventDispatcher = (ResumeDialogCallback) this.first;
                Exception exception = (Exception) this.second;
                VideoRendererEventListener listener = (VideoRendererEventListener) eventDispatcher.listener;
                int apiLevel = Util.SDK_INT;
                listener.onVideoCodecError(exception);
                return;
            }
            case 13: {
                ResumeDialogCallback eventDispatcher = (ResumeDialogCallback) this.first;
                String decoderName = (String) this.second;
                VideoRendererEventListener listener = (VideoRendererEventListener) eventDispatcher.listener;
                int apiLevel = Util.SDK_INT;
                listener.onVideoDecoderReleased(decoderName);
                return;
            }
            case 14: {
                SurfaceHost surfaceHost = (SurfaceHost) this.first;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.second;
                // The old texture and surface are captured before the new ones are installed, so
                // listeners are switched to the new surface first and the old resources are
                // released only afterwards.
                SurfaceTexture oldSurfaceTexture = surfaceHost.surfaceTexture;
                Surface oldSurface = surfaceHost.surface;
                Surface newSurface = new Surface(surfaceTexture);
                surfaceHost.surfaceTexture = surfaceTexture;
                surfaceHost.surface = newSurface;
                for (SphericalGLSurfaceView.VideoSurfaceListener listener : surfaceHost.listeners) {
                    listener.onVideoSurfaceCreated(newSurface);
                }
                // Either old value can be null, for example on the first texture, so each release
                // is guarded separately.
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release();
                }
                if (oldSurface == null) return;
                oldSurface.release();
                return;
            }
            case 15: {
                EventSender eventSender = (EventSender) this.first;
                // The latch lets a waiting thread block until this upload attempt has been handed
                // off or has failed.
                CountDownLatch countDownLatch = (CountDownLatch) this.second;
                try {
                    TransportHolder transportHolder = eventSender.transport;
                    EventCategory eventCategory = EventCategory.HIGHEST;
                    // The request is copied with HIGHEST priority before upload; any exception
                    // from lookup, cast or upload is swallowed so the latch below is still
                    // reached.
                    EpisodeRequest episodeRequest = ((EpisodeRequest) transportHolder.request).withPriority(eventCategory);
                    RequestRuntime.getInstance().uploader.upload(episodeRequest, 1);
                }
                catch (Exception ignored) {}
                // released whether or not the upload could be started
                countDownLatch.countDown();
                return;
            }
            case 16: {
                SimpleBasePlayer player = (SimpleBasePlayer) this.first;
                ListenableFuture future = (ListenableFuture) this.second;
                // SimpleBasePlayer's private pending-operation callback: no public member reaches it.
                // SimpleBasePlayer.p(player, future);
                return;
            }
            case 17: {
                Consumer consumer = (Consumer) this.first;
                Object value = this.second;
                // The value is passed without a cast, so its type is not checked against the
                // consumer here.
                consumer.accept(value);
                return;
            }
            case 18: {
                V_2 source = (V_2) this.first;
                SourceInfo sourceInfo = (SourceInfo) this.second;
                source.z(sourceInfo);
                return;
            }
            case 19: {
                SessionHelper sessionHelper = (SessionHelper) this.first;
                Runnable runnable = (Runnable) this.second;
                // finish sits in a finally block, so the helper is finished even when the task
                // throws; the exception still propagates out of run.
                try {
                    runnable.run();
                    return;
                }
                finally {
                    sessionHelper.finish();
                }
            }
            case 20: {
                ValueSource valueSource = (ValueSource) this.first;
                ValueConsumer consumer = (ValueConsumer) this.second;
                // The source's current value is read when the task runs, not when it was created.
                consumer.onValue(valueSource.current());
                return;
            }
            case 21: {
                TransformFuture transformFuture = (TransformFuture) this.first;
                ListenableFuture future = (ListenableFuture) this.second;
                // Propagates cancellation: the input future is cancelled only when the transform's
                // value is a CancelledState, and false means an input that is already running is
                // not interrupted.
                if (!(transformFuture.value instanceof CancelledState)) return;
                future.cancel(false);
                return;
            }
            case 22: {
                SeriesListFragment seriesListFragment = (SeriesListFragment) this.first;
                SeriesModel series = (SeriesModel) this.second;
                ArrayList arrayList = SeriesListFragment.cachedCategories;
                // Binder mode 4 delivers the fetched series info back to the list fragment.
                seriesListFragment.fetchSeriesInfo(series.getSeries_id(), new DetailBinder(seriesListFragment, 4, series));
                return;
            }
            case 23: {
                JobInfoSchedulerService service = (JobInfoSchedulerService) this.first;
                JobParameters jobParameters = (JobParameters) this.second;
                int unused = JobInfoSchedulerService.q;
                // Passing false to jobFinished tells the job scheduler the job is done and should
                // not be rescheduled.
                service.jobFinished(jobParameters, false);
                return;
            }
            case 24: {
                CommandsEvent eventDispatcher = (CommandsEvent) this.first;
                String decoderName = (String) this.second;
                // Same forwarding pattern as the video cases, here for an audio decoder release.
                AudioRendererEventListener listener = (AudioRendererEventListener) eventDispatcher.listener;
                int apiLevel = Util.SDK_INT;
                listener.onAudioDecoderReleased(decoderName);
                return;
            }
            case 25: {
                AudioSink.Listener listener = (AudioSink.Listener) this.first;
                AudioSink.AudioTrackConfig trackConfig = (AudioSink.AudioTrackConfig) this.second;
                // Forwards the released track configuration to the sink listener unchanged.
                listener.onAudioTrackReleased(trackConfig);
                return;
            }
            case 26: {
                PlayerView playerView = (PlayerView) this.first;
                Bitmap bitmap = (Bitmap) this.second;
                // PlayerView's private image callback: no public member reaches it.
                // PlayerView.a(playerView, bitmap);
                return;
            }
            case 27: {
                SessionReference reference = (SessionReference) this.first;
                Format format = (Format) this.second;
                SessionManager sessionManager = reference.manager;
                // Acquisition is skipped when the manager's refCount is 0 or the reference was
                // released before this task ran; otherwise the acquired session is stored on the
                // reference and the reference is added to the manager's list.
                if (sessionManager.refCount == 0 || reference.released) return;
                reference.session = sessionManager.acquire(sessionManager.looper, reference.eventSource, format, false);
                sessionManager.references.add(reference);
                return;
            }
            case 28: {
                PlaylistRefreshTask refreshTask = (PlaylistRefreshTask) this.first;
                PlaylistEntry entry = (PlaylistEntry) this.second;
                ForwardingRef forwardingRef = refreshTask.owner;
                Uri uri = entry.url;
                // The bundle is looked up by the entry's URL in the monitor's registry, so this
                // assumes a bundle is already registered for that URL.
                PlaylistBundle bundle = (PlaylistBundle) ((PlaylistMonitor) forwardingRef.target).registry.bundles.get(uri);
                bundle.refresh(true);
                return;
            }
            default: {
                PlaylistBundle bundle = (PlaylistBundle) this.first;
                Uri uri = (Uri) this.second;
                // loadPending is cleared before load runs, marking the posted load as taken.
                bundle.loadPending = false;
                bundle.load(uri);
                return;
            }
        }
    }
}
