/*
 * Small callback objects that each hold a kind tag, a target and a payload, and implement many
 * unrelated callback interfaces on one class. Every interface method casts target and payload to
 * the types it expects and forwards the call to them. The methods cover several jobs: picking
 * subtitles in the player screens, dispatching media3 listener events, loading stored events with
 * their metadata, building track selections and extractors, reporting platform values, and sending
 * playlist setup requests. The kind value picks the branch inside methods that have several.
 * Whoever builds an instance must pair kind, target and payload with the types the intended method
 * casts to, or that cast throws ClassCastException.
 */
package app.player.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.os.Build;
import android.os.Trace;
import android.widget.Toast;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleExtractor;

import api.PaymentService;

import app.loader.ResponseListener;
import app.util.AppUtils;
import app.versions.LibraryVersion;

import com.google.common.collect.ImmutableList;
import com.google.firebase.FirebaseCommonRegistrar;

import crypto.CryptoUtils;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLEngine;

import org.apache.hc.core5.http2.ssl.H2ClientTlsStrategy;
import org.apache.hc.core5.net.NamedEndpoint;
import org.apache.hc.core5.reactor.ssl.SSLSessionInitializer;
import org.json.JSONObject;

import ixbeza.player4k.app.MyApp;
import ixbeza.player4k.base.BaseActivity;
import ixbeza.player4k.base.RealmInsertTransaction;
import ixbeza.player4k.base.ScKitConfig;
import ixbeza.player4k.models.DataRequestBody;
import ixbeza.player4k.models.SubtitleModel;
import ixbeza.player4k.pages.movie.MovieMobilePlayerActivity;
import ixbeza.player4k.pages.movie.MoviePlayerActivity;
import ixbeza.player4k.pages.series.SeriesMobilePlayerActivity;
import ixbeza.player4k.pages.series.SeriesPlayerActivity;

import subtitles.SubtitleDownloader;

/**
 * Any method may be called on any instance, but only the one whose casts match the stored target
 * and payload types does useful work.
 */
public final class DispatchCallback implements listeners.ListenerBroadcaster, TrackIndexListener, strings.TrackSelectionFactory, ExtractorsFactory, Consumer, components.TraceCallback, ResponseListener, SSLSessionInitializer, u2.b_2, ListenerSet.IterationFinishedEvent, ListenerSet.Event, eventstore.DatabaseCallback {
    /**
     * Read only by onIndexSelected, createTracks, execute and create to pick a branch; any value
     * not named by a case goes to that method's default branch.
     */
    public final int kind;
    /**
     * Main object the callback works on, such as an activity, a dispatcher, a database or track
     * selector parameters; final, so it is fixed for the instance's life.
     */
    public final Object target;
    /**
     * Second input paired with target, such as a subtitle list, a load record, a request or a
     * string; its type depends on which method is meant to run.
     */
    public final Object payload;

    public DispatchCallback(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Same three fields as the other constructor with the arguments in a different order; this one
     * takes a String payload.
     */
    public DispatchCallback(String payload, Object target, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Index 0 means no subtitle and index n (n ≥ 1) means list entry n - 1; for example, index 3
     * reads subtitles.get(2).
     */
    @Override
    public void onIndexSelected(int index) {
        switch (this.kind) {
            case 2: {
                MovieMobilePlayerActivity movieMobilePlayerActivity = (MovieMobilePlayerActivity) this.target;
                ArrayList subtitles = (ArrayList) this.payload;
                movieMobilePlayerActivity.selectedSubtitleIndex = index;
                // This branch treats any index at or below zero as "none"; the other three
                // branches test only for zero.
                if (index <= 0) {
                    // Returns before the list is read, so choosing "none" works even when the list
                    // is empty.
                    movieMobilePlayerActivity.applyTrackSelection(null, 3);
                    return;
                }
                // Only the entry's first file model is used; an entry with no files gets the
                // no-subtitles toast instead of a download.
                if (!((SubtitleModel.DataModel) subtitles.get(index - 1)).getAttributesModel().getFileModels().isEmpty()) {
                    // selectedSubtitleIndex was just set to index, so this reads the same entry
                    // that the check above tested.
                    int fileId = ((SubtitleModel.FileModel) ((SubtitleModel.DataModel) subtitles.get(movieMobilePlayerActivity.selectedSubtitleIndex - 1)).getAttributesModel().getFileModels().get(0)).getFile_id();
                    // With no subtitle login stored, the method returns without a download or a
                    // toast.
                    if (movieMobilePlayerActivity.appSettings.getSubtitleLogin() != null) {
                        String token = movieMobilePlayerActivity.appSettings.getSubtitleLogin().getToken();
                        // The file id is encoded before it is passed on, and the license key is
                        // trimmed of surrounding whitespace.
                        SubtitleDownloader.download(movieMobilePlayerActivity, CryptoUtils.encodeFileId(fileId), ScKitConfig.subtitleKey, ScKitConfig.licenseKey.trim(), token);
                    }
                    return;
                }
                Context applicationContext = movieMobilePlayerActivity.getApplicationContext();
                FragmentUtils.showNoSubtitlesToast(movieMobilePlayerActivity.strings, applicationContext, Toast.LENGTH_LONG);
                return;
            }
            // Same steps as kind 2, for the movie player screen.
            case 3: {
                MoviePlayerActivity moviePlayerActivity = (MoviePlayerActivity) this.target;
                ArrayList subtitles = (ArrayList) this.payload;
                moviePlayerActivity.selectedSubtitleIndex = index;
                if (index == 0) {
                    moviePlayerActivity.applyTrackSelection(null, 3);
                    return;
                }
                if (!((SubtitleModel.DataModel) subtitles.get(index - 1)).getAttributesModel().getFileModels().isEmpty()) {
                    int fileId = ((SubtitleModel.FileModel) ((SubtitleModel.DataModel) subtitles.get(moviePlayerActivity.selectedSubtitleIndex - 1)).getAttributesModel().getFileModels().get(0)).getFile_id();
                    if (moviePlayerActivity.appSettings.getSubtitleLogin() != null) {
                        String token = moviePlayerActivity.appSettings.getSubtitleLogin().getToken();
                        SubtitleDownloader.download(moviePlayerActivity, CryptoUtils.encodeFileId(fileId), ScKitConfig.subtitleKey, ScKitConfig.licenseKey.trim(), token);
                    }
                    return;
                }
                Context applicationContext = moviePlayerActivity.getApplicationContext();
                FragmentUtils.showNoSubtitlesToast(moviePlayerActivity.strings, applicationContext, Toast.LENGTH_LONG);
                return;
            }
            // Same steps again for the mobile series player, which keeps its login under settings
            // rather than appSettings.
            case 12: {
                SeriesMobilePlayerActivity seriesMobilePlayerActivity = (SeriesMobilePlayerActivity) this.target;
                ArrayList subtitles = (ArrayList) this.payload;
                seriesMobilePlayerActivity.selectedSubtitleIndex = index;
                if (index == 0) {
                    seriesMobilePlayerActivity.applyTrackSelection(null, 3);
                    return;
                }
                if (!((SubtitleModel.DataModel) subtitles.get(index - 1)).getAttributesModel().getFileModels().isEmpty()) {
                    int fileId = ((SubtitleModel.FileModel) ((SubtitleModel.DataModel) subtitles.get(seriesMobilePlayerActivity.selectedSubtitleIndex - 1)).getAttributesModel().getFileModels().get(0)).getFile_id();
                    if (seriesMobilePlayerActivity.settings.getSubtitleLogin() != null) {
                        String token = seriesMobilePlayerActivity.settings.getSubtitleLogin().getToken();
                        SubtitleDownloader.download(seriesMobilePlayerActivity, CryptoUtils.encodeFileId(fileId), ScKitConfig.subtitleKey, ScKitConfig.licenseKey.trim(), token);
                    }
                    return;
                }
                Context applicationContext = seriesMobilePlayerActivity.getApplicationContext();
                FragmentUtils.showNoSubtitlesToast(seriesMobilePlayerActivity.strings, applicationContext, Toast.LENGTH_LONG);
                return;
            }
            // Every kind other than 2, 3 and 12 lands here and casts target to
            // SeriesPlayerActivity.
            default: {
                SeriesPlayerActivity seriesPlayerActivity = (SeriesPlayerActivity) this.target;
                ArrayList subtitles = (ArrayList) this.payload;
                seriesPlayerActivity.selectedSubtitleIndex = index;
                if (index == 0) {
                    seriesPlayerActivity.applyTrackSelection(null, 3);
                    return;
                }
                if (!((SubtitleModel.DataModel) subtitles.get(index - 1)).getAttributesModel().getFileModels().isEmpty()) {
                    int fileId = ((SubtitleModel.FileModel) ((SubtitleModel.DataModel) subtitles.get(seriesPlayerActivity.selectedSubtitleIndex - 1)).getAttributesModel().getFileModels().get(0)).getFile_id();
                    if (seriesPlayerActivity.appSettings.getSubtitleLogin() != null) {
                        String token = seriesPlayerActivity.appSettings.getSubtitleLogin().getToken();
                        SubtitleDownloader.download(seriesPlayerActivity, CryptoUtils.encodeFileId(fileId), ScKitConfig.subtitleKey, ScKitConfig.licenseKey.trim(), token);
                    }
                    return;
                }
                Context applicationContext = seriesPlayerActivity.getApplicationContext();
                FragmentUtils.showNoSubtitlesToast(seriesPlayerActivity.strings, applicationContext, Toast.LENGTH_LONG);
                return;
            }
        }
    }

    /**
     * Used as a per-listener action: it calls each listener with the window index and media period
     * id held by the dispatcher in target, plus the load data in payload.
     */
    @Override
    public void accept(Object listener) {
        MediaSourceEventListener.EventDispatcher downstreamHolder = (MediaSourceEventListener.EventDispatcher) this.target;
        MediaLoadData mediaLoadData = (MediaLoadData) this.payload;
        ((MediaSourceEventListener) listener).onDownstreamFormatChanged(downstreamHolder.windowIndex, downstreamHolder.mediaPeriodId, mediaLoadData);
    }

    /**
     * Fills one batch of at most loadBatchSize events. The request's own category is loaded first,
     * then the other categories in enum order fill what is left. After that, one query fetches all
     * their metadata, and each record that has metadata is rebuilt with it attached.
     */
    @Override
    public Object apply(Object database) {
        eventstore.EventDatabase eventDatabase = (eventstore.EventDatabase) this.target;
        transport.EpisodeRequest episodeRequest = (transport.EpisodeRequest) this.payload;
        SQLiteDatabase db = (SQLiteDatabase) database;
        eventstore.EventQuery eventQuery = eventDatabase.config;
        ArrayList events = eventDatabase.loadEvents(db, episodeRequest, eventQuery.loadBatchSize);
        for (categories.EventCategory eventCategory : categories.EventCategory.values()) {
            // The request's own category is skipped because it was already loaded above.
            if (eventCategory != episodeRequest.category) {
                // Example: with a batch size of 200 and 150 events already loaded, the next
                // category loads at most 50; once that brings the count to 200, the loop stops.
                int remaining = eventQuery.loadBatchSize - events.size();
                if (remaining <= 0) {
                    break;
                }
                events.addAll(eventDatabase.loadEvents(db, episodeRequest.withCategory(eventCategory), remaining));
            }
        }
        HashMap metadataById = new HashMap();
        // Builds a clause such as "event_id IN (4,7,9)", with a comma only between ids. With no
        // events it becomes "event_id IN ()", which SQLite accepts as matching no rows.
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); i++) {
            sb.append(((eventstore.EventRecord) events.get(i)).id);
            if (i < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        Cursor cursor = db.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // Keys are boxed Long values both here and in the later containsKey and get calls,
                // so the lookups match.
                Set metadata = (Set) metadataById.get(eventId);
                if (metadata == null) {
                    metadata = new HashSet();
                    metadataById.put(eventId, metadata);
                }
                metadata.add(new eventstore.EventMetadata(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        // The list iterator replaces records in place, so the returned list keeps the order in
        // which events were loaded.
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            eventstore.EventRecord eventRecord = (eventstore.EventRecord) listIterator.next();
            long recordId = eventRecord.id;
            if (metadataById.containsKey(recordId)) {
                transport.MetadataBuilder builder = eventRecord.event.toBuilder();
                for (eventstore.EventMetadata eventMetadata : (Set<eventstore.EventMetadata>) metadataById.get(recordId)) {
                    builder.addMetadata(eventMetadata.name, eventMetadata.value);
                }
                // Keeps the id and request and swaps in the event rebuilt with its metadata added;
                // records with no metadata rows stay unchanged.
                listIterator.set(new eventstore.EventRecord(recordId, eventRecord.request, builder.build()));
            }
        }
        return events;
    }

    /**
     * Kind 4 builds video track choices and marks which ones fit the viewport; every other kind
     * builds text track choices carrying the audio language string from payload.
     */
    @Override
    public ImmutableList createTracks(int groupIndex, TrackGroup trackGroup, int[] formatSupport) {
        switch (this.kind) {
            case 4: {
                DefaultTrackSelector.Parameters trackSelectionParams = (DefaultTrackSelector.Parameters) this.target;
                // Payload holds one value per track group, read here by groupIndex and passed to
                // every track in the group.
                int mixedMimeTypeSupport = ((int[]) this.payload)[groupIndex];
                int viewportWidth = trackSelectionParams.viewportWidth;
                int viewportHeight = trackSelectionParams.viewportHeight;
                boolean orientationMayChange = trackSelectionParams.viewportOrientationMayChange;
                // maxPixels ends as the smallest pixel count among formats that nearly fill the
                // viewport; it stays MAX_VALUE when the viewport is unset or no format qualifies.
                int maxPixels = Integer.MAX_VALUE;
                if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
                    for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                        Format format = trackGroup.getFormat(trackIndex);
                        int width = format.width;
                        // Formats without a positive width and height cannot be scaled, so they
                        // are skipped.
                        if (width > 0) {
                            int height = format.height;
                            if (height > 0) {
                                int targetHeight;
                                int targetWidth;
                                // Swap the viewport sides when the video orientation differs from the viewport's
                                if (orientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                                    // Example: a 1080x1920 portrait video with a 1920x1080
                                    // viewport gives target width 1080 and target height 1920.
                                    targetHeight = viewportWidth;
                                    targetWidth = viewportHeight;
                                } else {
                                    targetWidth = viewportWidth;
                                    targetHeight = viewportHeight;
                                }
                                // Cross-multiplying compares aspect ratios without division:
                                // scaledWidth >= scaledHeight means the video is at least as wide,
                                // relative to its height, as the target.
                                int scaledWidth = width * targetHeight;
                                int scaledHeight = height * targetWidth;
                                Point point;
                                // The wider side touches the target edge and the other side is
                                // rounded up. For example, 1280x720 in 1920x1080 gives 1382400 on
                                // both sides, so the point is (1920, ceil(1382400/1280) = 1080).
                                if (scaledWidth >= scaledHeight) {
                                    point = new Point(targetWidth, Util.ceilDivide(scaledHeight, width));
                                } else {
                                    point = new Point(Util.ceilDivide(scaledWidth, height), targetHeight);
                                }
                                int pixels = format.width * format.height;
                                // A format qualifies when both sides reach 98% of the fitted size,
                                // truncated: with (1920, 1080) the limits are 1881 and 1058. A
                                // 3840x2160 and a 1920x1080 format both qualify, and the smaller
                                // count, 2073600, wins; 1280x720 does not qualify.
                                if (format.width >= ((int) (point.x * 0.98f)) && format.height >= ((int) (point.y * 0.98f)) && pixels < maxPixels) {
                                    maxPixels = pixels;
                                }
                            }
                        }
                    }
                }
                ImmutableList.Builder listBuilder = ImmutableList.builder();
                for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                    int pixelCount = trackGroup.getFormat(trackIndex).getPixelCount();
                    // When there is a limit, tracks with unknown pixel count (-1) or above it are
                    // marked outside the viewport. Continuing the example, the 4K track is
                    // outside, while 1080p and 720p are inside.
                    boolean withinViewport = maxPixels == Integer.MAX_VALUE || (pixelCount != -1 && pixelCount <= maxPixels);
                    listBuilder.add(new strings.VideoTrackSelection(groupIndex, trackGroup, trackIndex, trackSelectionParams, formatSupport[trackIndex], mixedMimeTypeSupport, withinViewport));
                }
                return listBuilder.build();
            }
            // Each track in the group becomes a text track selection with the same parameters and
            // language string.
            default: {
                DefaultTrackSelector.Parameters trackSelectionParams = (DefaultTrackSelector.Parameters) this.target;
                String selectedAudioLanguage = (String) this.payload;
                ImmutableList.Builder listBuilder = ImmutableList.builder();
                for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                    listBuilder.add(new strings.TextTrackSelection(groupIndex, trackGroup, trackIndex, trackSelectionParams, formatSupport[trackIndex], selectedAudioLanguage));
                }
                return listBuilder.build();
            }
        }
    }

    @Override
    public Extractor[] createExtractors() {
        // Returns exactly one extractor: a SubtitleExtractor when factory.c's supportsFormat
        // accepts the format, otherwise a q_2 built from the format.
        androidx.media3.exoplayer.source.r_2 factory = (androidx.media3.exoplayer.source.r_2) this.target;
        Format format = (Format) this.payload;
        return new Extractor[]{factory.c.supportsFormat(format) ? new SubtitleExtractor(factory.c.create(format), format) : new androidx.media3.exoplayer.source.q_2(format)};
    }

    /**
     * Sends the same event to target first and then to payload.
     */
    @Override
    public void handle(listeners.ListenerEvent listenerEvent) {
        ((listeners.ListenerBroadcaster) this.target).handle(listenerEvent);
        ((listeners.ListenerBroadcaster) this.payload).handle(listenerEvent);
    }

    /**
     * Kind 15 deletes the given event ids; every other kind records dropped counts per key. Both
     * branches return null.
     */
    @Override
    public Object execute() {
        switch (this.kind) {
            case 15: {
                upload.RequestHolder requestHolder = (upload.RequestHolder) this.target;
                Iterable events = (Iterable) this.payload;
                eventstore.EventDatabase eventDatabase = (eventstore.EventDatabase) requestHolder.eventStore;
                // An empty id list skips the statement, so no DELETE with an empty id list is ever
                // run.
                if (events.iterator().hasNext()) {
                    eventDatabase.getDatabase().compileStatement("DELETE FROM events WHERE _id in " + eventstore.EventDatabase.toInClause(events)).execute();
                }
                return null;
            }
            default: {
                upload.RequestHolder requestHolder = (upload.RequestHolder) this.target;
                // Each map entry supplies a String key and an Integer count, and both are passed
                // to recordDropped under one error code.
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.payload).entrySet()) {
                    ((eventstore.EventDatabase) requestHolder.errorHandler).recordDropped(((Integer) entry.getValue()).intValue(), errors.ErrorCode.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
            }
        }
    }

    /**
     * Kind 9 reports a platform value under the library name from payload; every other kind runs
     * the wrapped factory inside a named trace section.
     */
    @Override
    public Object create(services.ServiceLocator serviceLocator) {
        switch (this.kind) {
            case 9: {
                String libraryName = (String) this.payload;
                platforminfo.SystemInfoProvider systemInfoProvider = (platforminfo.SystemInfoProvider) this.target;
                Context context = (Context) serviceLocator.get(Context.class);
                // Stays empty when the application info is missing, no form-factor feature
                // matches, or no installer is recorded.
                String version = "";
                switch (systemInfoProvider.type) {
                    // Type 0 reports targetSdkVersion, type 1 reports minSdkVersion, type 2
                    // reports the device form factor, and any other type reports the installer
                    // package.
                    case 0:
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            version = String.valueOf(applicationInfo.targetSdkVersion);
                        }
                        break;
                    case 1:
                        ApplicationInfo appInfo = context.getApplicationInfo();
                        if (appInfo != null) {
                            version = String.valueOf(appInfo.minSdkVersion);
                        }
                        break;
                    case 2:
                        int sdkInt = Build.VERSION.SDK_INT;
                        // Checks run in order and the first match wins, so a device reporting both
                        // the television and watch features is reported as "tv".
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            version = "tv";
                            break;
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            version = "watch";
                            break;
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            version = "auto";
                            break;
                        } else if (sdkInt < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            version = "";
                            break;
                        } else {
                            version = "embedded";
                            break;
                        }
                    default:
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            // The installer package name is passed through
                            // FirebaseCommonRegistrar.a before it is stored.
                            version = FirebaseCommonRegistrar.a(installerPackageName);
                            break;
                        }
                        break;
                }
                return new LibraryVersion(libraryName, version);
            }
            default: {
                String sectionName = (String) this.payload;
                components.TraceWrapper traceWrapper = (components.TraceWrapper) this.target;
                try {
                    // beginSection and endSection must be balanced on the same thread; the finally
                    // block closes the section even when create throws.
                    Trace.beginSection(sectionName);
                    return traceWrapper.factory.create(serviceLocator);
                } finally {
                    Trace.endSection();
                }
            }
        }
    }

    /**
     * Wraps the flag set together with the event times held in target into one Events object, so
     * the listener receives the player and its batched events in a single call.
     */
    @Override
    public void invoke(Object listener, FlagSet flagSet) {
        currentVolume.PlayerState playerState = (currentVolume.PlayerState) this.target;
        Player player = (Player) this.payload;
        ((AnalyticsListener) listener).onEvents(player, new AnalyticsListener.Events(flagSet, playerState.eventTimes));
    }

    @Override
    public void initialize(NamedEndpoint namedEndpoint, SSLEngine sSLEngine) {
        // H2ClientTlsStrategy's private session initializer: no public member reaches it.
        // H2ClientTlsStrategy.a((H2ClientTlsStrategy) this.target, this.payload, namedEndpoint, sSLEngine);
    }

    /**
     * Forwards the downstream format change with the stored event time from target and the load
     * data from payload.
     */
    @Override
    public void invoke(Object listener) {
        AnalyticsListener.EventTime playbackEvent = (AnalyticsListener.EventTime) this.target;
        MediaLoadData mediaLoadData = (MediaLoadData) this.payload;
        ((AnalyticsListener) listener).onDownstreamFormatChanged(playbackEvent, mediaLoadData);
    }

    /**
     * Compares only the number of stored results with the number of fetched items. When they
     * differ, the fetched items are written through a Realm transaction; lists of equal length
     * with different contents are not rewritten.
     */
    @Override
    public void onResult(Object result) {
        BaseActivity baseActivity = (BaseActivity) this.target;
        RealmResults realmResults = (RealmResults) this.payload;
        List items = (List) result;
        if (realmResults.size() != items.size()) {
            baseActivity.realm.executeTransaction(new RealmInsertTransaction(2, items));
        }
        // While the activity is paused, the items are stored but not shown.
        if (!baseActivity.paused) {
            baseActivity.showItems(items);
        }
    }

    /**
     * When the playlist URL is valid, sends a setup request built from the fragment's playlist
     * fields and several device-derived values; otherwise it only shows a short invalid-URL toast.
     */
    public void onUrlValidated(boolean valid) {
        SetupFragment setupFragment = (SetupFragment) this.target;
        String playlistId = (String) this.payload;
        if (valid) {
            String macAddress = setupFragment.dataHelper.getMacAddress().toLowerCase();
            String playlistName = setupFragment.playlistName;
            String playlistUrl = setupFragment.playlistUrl;
            String playlistType = setupFragment.playlistType;
            String appType = setupFragment.dataHelper.getAppType();
            String version = MyApp.versionName;
            JSONObject jSONObject = new JSONObject();
            // Any failure while filling the JSON is ignored, so the request is still sent with
            // whatever keys were added before the failure.
            try {
                jSONObject.put("mac_address", macAddress);
                jSONObject.put("playlist_id", playlistId);
                jSONObject.put("playlist_name", playlistName);
                jSONObject.put("playlist_url", playlistUrl);
                jSONObject.put("playlist_type", playlistType);
                jSONObject.put("app_type", appType);
                jSONObject.put("version", version);
            } catch (Exception unused) {
            }
            String requestData = CryptoUtils.encodeJson(jSONObject);
            // One timestamp is taken and reused in every derived value, so all of them agree on
            // the same moment.
            long currentTimeMillis = System.currentTimeMillis();
            // String concatenation appends the timestamp as text and then the doubled value. For
            // example, with t = 1000 this encodes the Android ID followed by "1000" and then
            // "2000". Carriage returns and line feeds are stripped from each encoded value so none
            // of them spans several lines.
            String timestampHash = CryptoUtils.encodeHeader(AppUtils.getAndroidId(setupFragment.getContext()) + currentTimeMillis + (currentTimeMillis * 2)).replaceAll("[\\n\\r]", "");
            String dnsHash = CryptoUtils.encodeHeader(AppUtils.getAndroidId(setupFragment.getContext()) + "___" + setupFragment.dns_url).replaceAll("[\\n\\r]", "");
            String dnsTimestampHash = CryptoUtils.encodeHeader(AppUtils.getAndroidId(setupFragment.getContext()) + "___" + setupFragment.dns_url + "__" + currentTimeMillis).replaceAll("[\\n\\r]", "");
            String deviceTimestampHash = CryptoUtils.encodeHeader(AppUtils.getAndroidId(setupFragment.getContext()) + currentTimeMillis).replaceAll("[\\n\\r]", "");
            String deviceHash = CryptoUtils.encodeHeader(AppUtils.getAndroidId(setupFragment.getContext())).replaceAll("[\\n\\r]", "");
            String deviceSignature = CryptoUtils.encodeKey(AppUtils.getAndroidId(setupFragment.getContext())).replaceAll("[\\n\\r]", "");
            DataRequestBody dataRequestBody = new DataRequestBody(requestData);
            // The encoded JSON goes in the request body, and the six device-derived values are
            // sent alongside it along with the base key.
            PaymentService.sendRequest(setupFragment, 1000, dataRequestBody, ScKitConfig.baseKey, timestampHash, dnsHash, dnsTimestampHash, deviceTimestampHash, deviceHash, deviceSignature);
            return;
        }
        // Invalid URLs end here: no request is built and no other state changes.
        Toast.makeText(setupFragment.appContext, setupFragment.wordModels.getInvalid_url(), Toast.LENGTH_SHORT).show();
    }
}
