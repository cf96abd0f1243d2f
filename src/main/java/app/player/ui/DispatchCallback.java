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
import androidx.media3.exoplayer.source.MediaSource;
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

public final class DispatchCallback implements listeners.ListenerBroadcaster, TrackIndexListener, strings.TrackSelectionFactory, ExtractorsFactory, Consumer, components.TraceCallback, ResponseListener, SSLSessionInitializer, u2.b_2, ListenerSet.IterationFinishedEvent, ListenerSet.Event, eventstore.DatabaseCallback {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchCallback(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    public DispatchCallback(String payload, Object target, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public void onIndexSelected(int i) {
        switch (this.kind) {
            case 2: {
                MovieMobilePlayerActivity movieMobilePlayerActivity = (MovieMobilePlayerActivity) this.target;
                ArrayList arrayList = (ArrayList) this.payload;
                movieMobilePlayerActivity.selectedSubtitleIndex = i;
                if (i <= 0) {
                    movieMobilePlayerActivity.applyTrackSelection(null, 3);
                    return;
                }
                if (!((SubtitleModel.DataModel) arrayList.get(i - 1)).getAttributesModel().getFileModels().isEmpty()) {
                    int file_id = ((SubtitleModel.FileModel) ((SubtitleModel.DataModel) arrayList.get(movieMobilePlayerActivity.selectedSubtitleIndex - 1)).getAttributesModel().getFileModels().get(0)).getFile_id();
                    if (movieMobilePlayerActivity.appSettings.getSubtitleLogin() != null) {
                        String token = movieMobilePlayerActivity.appSettings.getSubtitleLogin().getToken();
                        SubtitleDownloader.download(movieMobilePlayerActivity, CryptoUtils.encodeFileId(file_id), ScKitConfig.subtitleKey, ScKitConfig.licenseKey.trim(), token);
                    }
                    return;
                }
                Context applicationContext = movieMobilePlayerActivity.getApplicationContext();
                FragmentUtils.showNoSubtitlesToast(movieMobilePlayerActivity.strings, applicationContext, 1);
                return;
            }
            case 3: {
                MoviePlayerActivity moviePlayerActivity = (MoviePlayerActivity) this.target;
                ArrayList arrayList2 = (ArrayList) this.payload;
                moviePlayerActivity.selectedSubtitleIndex = i;
                if (i == 0) {
                    moviePlayerActivity.applyTrackSelection(null, 3);
                    return;
                }
                if (!((SubtitleModel.DataModel) arrayList2.get(i - 1)).getAttributesModel().getFileModels().isEmpty()) {
                    int file_id2 = ((SubtitleModel.FileModel) ((SubtitleModel.DataModel) arrayList2.get(moviePlayerActivity.selectedSubtitleIndex - 1)).getAttributesModel().getFileModels().get(0)).getFile_id();
                    if (moviePlayerActivity.appSettings.getSubtitleLogin() != null) {
                        String token2 = moviePlayerActivity.appSettings.getSubtitleLogin().getToken();
                        SubtitleDownloader.download(moviePlayerActivity, CryptoUtils.encodeFileId(file_id2), ScKitConfig.subtitleKey, ScKitConfig.licenseKey.trim(), token2);
                    }
                    return;
                }
                Context applicationContext2 = moviePlayerActivity.getApplicationContext();
                FragmentUtils.showNoSubtitlesToast(moviePlayerActivity.strings, applicationContext2, 1);
                return;
            }
            case 12: {
                SeriesMobilePlayerActivity seriesMobilePlayerActivity = (SeriesMobilePlayerActivity) this.target;
                ArrayList arrayList3 = (ArrayList) this.payload;
                seriesMobilePlayerActivity.selectedSubtitleIndex = i;
                if (i == 0) {
                    seriesMobilePlayerActivity.applyTrackSelection(null, 3);
                    return;
                }
                if (!((SubtitleModel.DataModel) arrayList3.get(i - 1)).getAttributesModel().getFileModels().isEmpty()) {
                    int file_id3 = ((SubtitleModel.FileModel) ((SubtitleModel.DataModel) arrayList3.get(seriesMobilePlayerActivity.selectedSubtitleIndex - 1)).getAttributesModel().getFileModels().get(0)).getFile_id();
                    if (seriesMobilePlayerActivity.settings.getSubtitleLogin() != null) {
                        String token3 = seriesMobilePlayerActivity.settings.getSubtitleLogin().getToken();
                        SubtitleDownloader.download(seriesMobilePlayerActivity, CryptoUtils.encodeFileId(file_id3), ScKitConfig.subtitleKey, ScKitConfig.licenseKey.trim(), token3);
                    }
                    return;
                }
                Context applicationContext3 = seriesMobilePlayerActivity.getApplicationContext();
                FragmentUtils.showNoSubtitlesToast(seriesMobilePlayerActivity.strings, applicationContext3, 1);
                return;
            }
            default: {
                SeriesPlayerActivity seriesPlayerActivity = (SeriesPlayerActivity) this.target;
                ArrayList arrayList4 = (ArrayList) this.payload;
                seriesPlayerActivity.selectedSubtitleIndex = i;
                if (i == 0) {
                    seriesPlayerActivity.applyTrackSelection(null, 3);
                    return;
                }
                if (!((SubtitleModel.DataModel) arrayList4.get(i - 1)).getAttributesModel().getFileModels().isEmpty()) {
                    int file_id4 = ((SubtitleModel.FileModel) ((SubtitleModel.DataModel) arrayList4.get(seriesPlayerActivity.selectedSubtitleIndex - 1)).getAttributesModel().getFileModels().get(0)).getFile_id();
                    if (seriesPlayerActivity.appSettings.getSubtitleLogin() != null) {
                        String token4 = seriesPlayerActivity.appSettings.getSubtitleLogin().getToken();
                        SubtitleDownloader.download(seriesPlayerActivity, CryptoUtils.encodeFileId(file_id4), ScKitConfig.subtitleKey, ScKitConfig.licenseKey.trim(), token4);
                    }
                    return;
                }
                Context applicationContext4 = seriesPlayerActivity.getApplicationContext();
                FragmentUtils.showNoSubtitlesToast(seriesPlayerActivity.strings, applicationContext4, 1);
                return;
            }
        }
    }

    @Override
    public void accept(Object obj) {
        MediaSourceEventListener.EventDispatcher downstreamHolder = (MediaSourceEventListener.EventDispatcher) this.target;
        MediaLoadData mediaLoadData = (MediaLoadData) this.payload;
        ((MediaSourceEventListener) obj).onDownstreamFormatChanged(downstreamHolder.windowIndex, (MediaSource.MediaPeriodId) downstreamHolder.mediaPeriodId, mediaLoadData);
    }

    @Override
    public Object apply(Object obj) {
        eventstore.EventDatabase eventDatabase = (eventstore.EventDatabase) this.target;
        transport.EpisodeRequest episodeRequest = (transport.EpisodeRequest) this.payload;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        eventstore.EventQuery eventQuery = eventDatabase.config;
        ArrayList events = eventDatabase.loadEvents(sQLiteDatabase, episodeRequest, eventQuery.loadBatchSize);
        for (categories.EventCategory eventCategory : categories.EventCategory.values()) {
            if (eventCategory != episodeRequest.category) {
                int size = eventQuery.loadBatchSize - events.size();
                if (size <= 0) {
                    break;
                }
                events.addAll(eventDatabase.loadEvents(sQLiteDatabase, episodeRequest.withCategory(eventCategory), size));
            }
        }
        HashMap hashMap = new HashMap();
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); i++) {
            sb.append(((eventstore.EventRecord) events.get(i)).id);
            if (i < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        Cursor query = sQLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        try {
            while (query.moveToNext()) {
                long eventId = query.getLong(0);
                Set set = (Set) hashMap.get(eventId);
                if (set == null) {
                    set = new HashSet();
                    hashMap.put(eventId, set);
                }
                set.add(new eventstore.EventMetadata(query.getString(1), query.getString(2)));
            }
        } finally {
            query.close();
        }
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            eventstore.EventRecord eventRecord = (eventstore.EventRecord) listIterator.next();
            long recordId = eventRecord.id;
            if (hashMap.containsKey(recordId)) {
                transport.MetadataBuilder builder = eventRecord.event.toBuilder();
                for (eventstore.EventMetadata eventMetadata : (Set<eventstore.EventMetadata>) hashMap.get(recordId)) {
                    builder.addMetadata(eventMetadata.name, eventMetadata.value);
                }
                listIterator.set(new eventstore.EventRecord(recordId, eventRecord.request, builder.build()));
            }
        }
        return events;
    }

    @Override
    public ImmutableList createTracks(int groupIndex, TrackGroup trackGroup, int[] formatSupport) {
        switch (this.kind) {
            case 4: {
                DefaultTrackSelector.Parameters trackSelectionParams = (DefaultTrackSelector.Parameters) this.target;
                int mixedMimeTypeSupport = ((int[]) this.payload)[groupIndex];
                int viewportWidth = trackSelectionParams.viewportWidth;
                int viewportHeight = trackSelectionParams.viewportHeight;
                boolean orientationMayChange = trackSelectionParams.viewportOrientationMayChange;
                int maxPixels = Integer.MAX_VALUE;
                if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
                    for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                        Format format = trackGroup.getFormat(trackIndex);
                        int width = format.width;
                        if (width > 0) {
                            int height = format.height;
                            if (height > 0) {
                                int targetHeight;
                                int targetWidth;
                                // Swap the viewport sides when the video orientation differs from the viewport's
                                if (orientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                                    targetHeight = viewportWidth;
                                    targetWidth = viewportHeight;
                                } else {
                                    targetWidth = viewportWidth;
                                    targetHeight = viewportHeight;
                                }
                                int scaledWidth = width * targetHeight;
                                int scaledHeight = height * targetWidth;
                                Point point;
                                if (scaledWidth >= scaledHeight) {
                                    point = new Point(targetWidth, Util.ceilDivide(scaledHeight, width));
                                } else {
                                    point = new Point(Util.ceilDivide(scaledWidth, height), targetHeight);
                                }
                                int pixels = format.width * format.height;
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
                    boolean withinViewport = maxPixels == Integer.MAX_VALUE || (pixelCount != -1 && pixelCount <= maxPixels);
                    listBuilder.add(new strings.VideoTrackSelection(groupIndex, trackGroup, trackIndex, trackSelectionParams, formatSupport[trackIndex], mixedMimeTypeSupport, withinViewport));
                }
                return listBuilder.build();
            }
            default: {
                DefaultTrackSelector.Parameters trackSelectionParams2 = (DefaultTrackSelector.Parameters) this.target;
                String str = (String) this.payload;
                ImmutableList.Builder listBuilder2 = ImmutableList.builder();
                for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                    listBuilder2.add(new strings.TextTrackSelection(groupIndex, trackGroup, trackIndex, trackSelectionParams2, formatSupport[trackIndex], str));
                }
                return listBuilder2.build();
            }
        }
    }

    @Override
    public Extractor[] createExtractors() {
        androidx.media3.exoplayer.source.r_2 factory = (androidx.media3.exoplayer.source.r_2) this.target;
        Format format = (Format) this.payload;
        return new Extractor[]{factory.c.supportsFormat(format) ? new SubtitleExtractor(factory.c.create(format), format) : new androidx.media3.exoplayer.source.q_2(format)};
    }

    @Override
    public void handle(listeners.ListenerEvent listenerEvent) {
        ((listeners.ListenerBroadcaster) this.target).handle(listenerEvent);
        ((listeners.ListenerBroadcaster) this.payload).handle(listenerEvent);
    }

    @Override
    public Object execute() {
        switch (this.kind) {
            case 15: {
                upload.RequestHolder requestHolder = (upload.RequestHolder) this.target;
                Iterable iterable = (Iterable) this.payload;
                eventstore.EventDatabase eventDatabase = (eventstore.EventDatabase) requestHolder.eventStore;
                if (iterable.iterator().hasNext()) {
                    eventDatabase.getDatabase().compileStatement("DELETE FROM events WHERE _id in " + eventstore.EventDatabase.toInClause(iterable)).execute();
                }
                return null;
            }
            default: {
                upload.RequestHolder requestHolder = (upload.RequestHolder) this.target;
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.payload).entrySet()) {
                    ((eventstore.EventDatabase) requestHolder.errorHandler).recordDropped(((Integer) entry.getValue()).intValue(), errors.ErrorCode.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
            }
        }
    }

    @Override
    public Object create(services.ServiceLocator serviceLocator) {
        switch (this.kind) {
            case 9: {
                String str = (String) this.payload;
                platforminfo.SystemInfoProvider systemInfoProvider = (platforminfo.SystemInfoProvider) this.target;
                Context context = (Context) serviceLocator.get(Context.class);
                String str2 = "";
                switch (systemInfoProvider.type) {
                    case 0:
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            str2 = String.valueOf(applicationInfo.targetSdkVersion);
                        }
                        break;
                    case 1:
                        ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        if (applicationInfo2 != null) {
                            str2 = String.valueOf(applicationInfo2.minSdkVersion);
                        }
                        break;
                    case 2:
                        int sdkInt = Build.VERSION.SDK_INT;
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            str2 = "tv";
                            break;
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            str2 = "watch";
                            break;
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            str2 = "auto";
                            break;
                        } else if (sdkInt < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            str2 = "";
                            break;
                        } else {
                            str2 = "embedded";
                            break;
                        }
                    default:
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            str2 = FirebaseCommonRegistrar.a(installerPackageName);
                            break;
                        }
                        break;
                }
                return new LibraryVersion(str, str2);
            }
            default: {
                String str3 = (String) this.payload;
                components.TraceWrapper traceWrapper = (components.TraceWrapper) this.target;
                try {
                    Trace.beginSection(str3);
                    return traceWrapper.factory.create(serviceLocator);
                } finally {
                    Trace.endSection();
                }
            }
        }
    }

    @Override
    public void invoke(Object obj, FlagSet flagSet) {
        currentVolume.PlayerState playerState = (currentVolume.PlayerState) this.target;
        Player player = (Player) this.payload;
        ((AnalyticsListener) obj).onEvents(player, new AnalyticsListener.Events(flagSet, playerState.eventTimes));
    }

    @Override
    public void initialize(NamedEndpoint namedEndpoint, SSLEngine sSLEngine) {
        // H2ClientTlsStrategy's private session initializer: no public member reaches it.
        // H2ClientTlsStrategy.a((H2ClientTlsStrategy) this.target, this.payload, namedEndpoint, sSLEngine);
    }

    @Override
    public void invoke(Object obj) {
        AnalyticsListener.EventTime playbackEvent = (AnalyticsListener.EventTime) this.target;
        MediaLoadData mediaLoadData = (MediaLoadData) this.payload;
        ((AnalyticsListener) obj).onDownstreamFormatChanged(playbackEvent, mediaLoadData);
    }

    @Override
    public void onResult(Object obj) {
        BaseActivity baseActivity = (BaseActivity) this.target;
        RealmResults realmResults = (RealmResults) this.payload;
        List list = (List) obj;
        if (realmResults.size() != list.size()) {
            baseActivity.realm.executeTransaction(new RealmInsertTransaction(2, list));
        }
        if (!baseActivity.paused) {
            baseActivity.showItems(list);
        }
    }

    public void onUrlValidated(boolean valid) {
        SetupFragment setupFragment = (SetupFragment) this.target;
        String playlistId = (String) this.payload;
        if (valid) {
            String macAddress = setupFragment.dataHelper.getMacAddress().toLowerCase();
            String playlistName = setupFragment.playlistName;
            String playlistUrl = setupFragment.token;
            String playlistType = setupFragment.playlistType;
            String appType = setupFragment.dataHelper.getAppType();
            String version = MyApp.versionName;
            JSONObject jSONObject = new JSONObject();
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
            long currentTimeMillis = System.currentTimeMillis();
            String timestampHash = CryptoUtils.encodeHeader(AppUtils.getAndroidId(setupFragment.getContext()) + currentTimeMillis + (currentTimeMillis * 2)).replaceAll("[\\n\\r]", "");
            String dnsHash = CryptoUtils.encodeHeader(AppUtils.getAndroidId(setupFragment.getContext()) + "___" + setupFragment.dns_url).replaceAll("[\\n\\r]", "");
            String dnsTimestampHash = CryptoUtils.encodeHeader(AppUtils.getAndroidId(setupFragment.getContext()) + "___" + setupFragment.dns_url + "__" + currentTimeMillis).replaceAll("[\\n\\r]", "");
            String deviceTimestampHash = CryptoUtils.encodeHeader(AppUtils.getAndroidId(setupFragment.getContext()) + currentTimeMillis).replaceAll("[\\n\\r]", "");
            String deviceHash = CryptoUtils.encodeHeader(AppUtils.getAndroidId(setupFragment.getContext())).replaceAll("[\\n\\r]", "");
            String deviceSignature = CryptoUtils.encodeKey(AppUtils.getAndroidId(setupFragment.getContext())).replaceAll("[\\n\\r]", "");
            DataRequestBody dataRequestBody = new DataRequestBody(requestData);
            PaymentService.sendRequest(setupFragment, 1000, dataRequestBody, ScKitConfig.baseKey, timestampHash, dnsHash, dnsTimestampHash, deviceTimestampHash, deviceHash, deviceSignature);
            return;
        }
        Toast.makeText(setupFragment.appContext, setupFragment.wordModels.getInvalid_url(), Toast.LENGTH_SHORT).show();
    }
}
