package app.versions;

import A0.d_2;

import A2.g;

import app.playlist.M3uItem;
import app.media.MediaItemInfo;
import app.player.ui.ActionCallback;
import app.player.ui.ContinuationAdapter;
import app.livetv.ui.LivePlayerFragment;
import app.ui.browse.DetailBinder;
import app.ui.browse.ConsumerAdapter;
import app.settings.SettingsFragment;
import ixbeza.player4k.pages.catchup.CatchUpEpgFragment;

import ixbeza.player4k.base.helper.BillingCallback;
import ixbeza.player4k.pages.playlist.PlaylistActivity;

import B0.q_2;

import F0.e_2;

import androidx.media3.exoplayer.upstream.Loader;

import I5.j_2;

import J0.G_2;

import K.u_2;

import M5.t_2;

import O2.h;

import android.content.ClipData;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContentInfo;
import android.view.Surface;
import android.widget.Toast;

import androidx.concurrent.futures.ResolvableFuture;
import androidx.core.view.ContentInfoCompat;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.VideoSize;
import androidx.media3.decoder.CryptoInfo;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.util.SntpClient;
import androidx.media3.exoplayer.video.VideoSink;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import androidx.media3.common.util.Util;

import q.f_2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ixbeza.player4k.models.CatchUpEpg;
import ixbeza.player4k.models.CatchUpEpgResponse;
import ixbeza.player4k.models.InfoSerie;
import ixbeza.player4k.models.MovieInfoResponse;

public final class DispatchWrapper
        implements d_2, BillingCallback, q_2, Callback, e_2, h, ActionCallback, Loader.Callback, VideoSink.Listener, K.c_2, K.e_2 {
    public volatile static DispatchWrapper cachedInstance;

    public static DispatchWrapper fallbackInstance;
    public final int kind;
    public Object target;

    public DispatchWrapper(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    public static String getTvgValue(String str, HashMap hashMap) {
        String str2 = (String) hashMap.get(str);
        if (str2 == null) {
            str2 = (String) hashMap.get("tvg-".concat(str));
            if (str2 == null) {
                return (String) hashMap.get(str.concat("-tvg"));
            }
        }
        return str2;
    }

    public static HashMap parseAttributes(String str) {
        String str2;
        HashMap hashMap = new HashMap();
        if (str != null && !str.equals("")) {
            StringBuffer stringBuffer = new StringBuffer();
            int i = 0;
            char charAt = str.charAt(0);
            if (charAt == '-' || Character.isDigit(charAt)) {
                stringBuffer.append(charAt);
                for (int i2 = 1; i2 < str.length(); i2++) {
                    char charAt2 = str.charAt(i2);
                    if (!Character.isDigit(charAt2)) {
                        break;
                    }
                    stringBuffer.append(charAt2);
                }
                hashMap.put("duration", stringBuffer.toString());
                String replaceFirst = str.replaceFirst(stringBuffer.toString(), "");
                if (replaceFirst == null) {
                    str2 = null;
                } else {
                    str2 = replaceFirst.trim();
                }
                stringBuffer.delete(0, stringBuffer.length());
                str = str2;
            }
            String str3 = "";
            // set once an attribute value starts with a double quote
            boolean quoted = false;
            int i3 = 1;
            while (i < str.length()) {
                int i4 = i + 1;
                char charAt3 = str.charAt(i);
                int c = f_2.c(i3);
                if (c != 0) {
                    if (c == 1) {
                        if (charAt3 == '=') {
                            String str4 = str3 + stringBuffer;
                            if (str4 == null) {
                                str3 = null;
                            } else {
                                str3 = str4.trim();
                            }
                            stringBuffer.delete(0, stringBuffer.length());
                            i3 = 3;
                        } else {
                            stringBuffer.append(charAt3);
                        }
                    } else if (c != 2) {
                        if (c == 3) {
                            if (quoted) {
                                while (charAt3 != '\"' && i4 < str.length()) {
                                    stringBuffer.append(charAt3);
                                    charAt3 = str.charAt(i4);
                                    i4++;
                                }
                                if (stringBuffer.length() > 0) {
                                    hashMap.put(str3, stringBuffer.toString());
                                    stringBuffer.delete(0, stringBuffer.length());
                                }
                                str3 = "";
                                quoted = false;
                                i3 = 1;
                            } else if (!Character.isWhitespace(charAt3)) {
                                stringBuffer.append(charAt3);
                            } else {
                                if (stringBuffer.length() > 0) {
                                    hashMap.put(str3, stringBuffer.toString());
                                    stringBuffer.delete(0, stringBuffer.length());
                                }
                                str3 = "";
                                i3 = 1;
                            }
                        }
                    } else if (!Character.isWhitespace(charAt3)) {
                        if (charAt3 == '\"') {
                            quoted = true;
                        } else {
                            stringBuffer.append(charAt3);
                        }
                        i3 = 4;
                    }
                } else if (!Character.isWhitespace(charAt3)) {
                    if (charAt3 == ',') {
                        hashMap.put("channel_name", str.substring(i4));
                        i4 = str.length();
                    } else {
                        stringBuffer.append(charAt3);
                        i3 = 2;
                    }
                }
                i = i4;
            }
            if (!str3.equals("") && stringBuffer.length() > 0) {
                hashMap.put(str3, stringBuffer.toString());
                stringBuffer.delete(0, stringBuffer.length());
            }
        }
        return hashMap;
    }

    public static MediaItemInfo parseDlnaInfo(String str) {
        HashMap parseAttributes = parseAttributes(str);
        MediaItemInfo mediaItemInfo = new MediaItemInfo(1, false);
        mediaItemInfo.name = getTvgValue("name", parseAttributes);
        mediaItemInfo.type = getTvgValue("type", parseAttributes);
        mediaItemInfo.dlnaExtras = getTvgValue("dlna_extras", parseAttributes);
        mediaItemInfo.plugin = getTvgValue("plugin", parseAttributes);
        return mediaItemInfo;
    }

    public static M3uItem parseChannelInfo(String str) {
        HashMap parseAttributes = parseAttributes(str);
        M3uItem channelInfo = new M3uItem();
        String id = getTvgValue("id", parseAttributes);
        channelInfo.id = id;
        if (id == null || id.isEmpty()) {
            channelInfo.id = getTvgValue("tvg-id", parseAttributes);
        }
        channelInfo.name = getTvgValue("channel_name", parseAttributes);
        if (getTvgValue("tvg-name", parseAttributes) != null && !getTvgValue("tvg-name", parseAttributes).isEmpty()) {
            channelInfo.name = getTvgValue("tvg-name", parseAttributes);
        }
        String tvgValue = getTvgValue("duration", parseAttributes);
        int i = -1;
        try {
            i = Integer.parseInt(tvgValue);
        } catch (Exception unused) {
        }
        channelInfo.duration = i;
        channelInfo.logo = getTvgValue("logo", parseAttributes);
        channelInfo.groupTitle = getTvgValue("group-title", parseAttributes);
        channelInfo.type = getTvgValue("type", parseAttributes);
        channelInfo.dlnaExtras = getTvgValue("dlna_extras", parseAttributes);
        channelInfo.plugin = getTvgValue("plugin", parseAttributes);
        return channelInfo;
    }

    public DispatchWrapper(H3.l_2 l_2Var, String str) {
        this.kind = 21;
        this.target = l_2Var;
    }

    @Override
    public void a(int i, CryptoInfo b_2Var, long j, int i2) {
        ((MediaCodec) this.target).queueSecureInputBuffer(i, 0, b_2Var.getFrameworkCryptoInfo(), j, i2);
    }

    public DispatchWrapper(int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.target = new A0.b_2(0);
                break;
            case 18:
                this.target = new Z3.d_2(23);
                break;
            case 19:
                this.target = new CopyOnWriteArrayList();
                break;
            default:
                this.target = new HashSet();
                break;
        }
    }

    public DispatchWrapper(ContentInfo contentInfo) {
        this.kind = 29;
        contentInfo.getClass();
        this.target = (ContentInfo) contentInfo;
    }

    @Override
    public void b(Bundle bundle) {
        ((MediaCodec) this.target).setParameters(bundle);
    }

    public int getImageCapabilities(Format format) {
        int i;
        String str = format.sampleMimeType;
        if (str == null || !MimeTypes.isImage(str)) {
            return RendererCapabilities.create(0);
        }
        String str2 = format.sampleMimeType;
        int i2 = Util.SDK_INT;
        str2.getClass();
        switch (str2) {
            case "image/avif":
                i = 0;
                break;
            case "image/heic":
                i = 1;
                break;
            case "image/heif":
                i = 2;
                break;
            case "image/jpeg":
                i = 3;
                break;
            case "image/webp":
                i = 4;
                break;
            case "image/bmp":
                i = 5;
                break;
            case "image/png":
                i = 6;
                break;
            default:
                i = -1;
                break;
        }
        switch (i) {
            case 0:
                return i2 >= 34 ? RendererCapabilities.create(4) : RendererCapabilities.create(1);
            case 1:
            case 2:
                return i2 >= 26 ? RendererCapabilities.create(4) : RendererCapabilities.create(1);
            case 3:
            case 4:
            case 5:
            case 6:
                return RendererCapabilities.create(4);
            default:
                return RendererCapabilities.create(1);
        }
    }

    @Override
    public ContentInfoCompat build() {
        return ContentInfoCompat.toContentInfoCompat(((ContentInfo.Builder) this.target).build());
    }

    @Override
    public ClipData c() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public void onFirstFrameRendered() {
        J0.f_2 f_2Var = (J0.f_2) this.target;
        Surface surface = f_2Var.Q0;
        if (surface != null) {
            g eventDispatcher = f_2Var.F0;
            Handler handler = (Handler) eventDispatcher.r;
            if (handler != null) {
                handler.post(new G_2(eventDispatcher, surface, SystemClock.elapsedRealtime()));
            }
            f_2Var.T0 = true;
        }
    }

    @Override
    public void e(int i, int i2, long j, int i3) {
        ((MediaCodec) this.target).queueInputBuffer(i, 0, i2, j, i3);
    }

    @Override
    public void onTrigger() {
        ((SettingsFragment) this.target).dialogHelper.dismiss();
    }

    public DispatchWrapper(ClipData clipData, int i) {
        this.kind = 28;
        this.target = new ContentInfo.Builder(clipData, i);
    }

    @Override
    public void flush() {
    }

    @Override
    public void onLoadCanceled(Loader.Loadable p_2Var, long j, long j2, boolean z) {
    }

    @Override
    public void h(Uri uri) {
        ((ContentInfo.Builder) this.target).setLinkUri(uri);
    }

    @Override
    public Loader.LoadErrorAction onLoadError(Loader.Loadable p_2Var, long j, long j2, IOException iOException, int i) {
        ((SntpClient.InitializationCallback) this.target).onInitializationFailed(iOException);
        return Loader.DONT_RETRY;
    }

    @Override
    public void j(int i) {
        ((ContentInfo.Builder) this.target).setFlags(i);
    }

    @Override
    public void onSuccess() {
        PlaylistActivity activationFragment = (PlaylistActivity) this.target;
        activationFragment.retryCount = 0;
        activationFragment.requestPayment();
    }

    @Override
    public void onError(VideoSink.VideoSinkException k_2) {
        J0.f_2 f_2Var = (J0.f_2) this.target;
        f_2Var.x0_3 = f_2Var.createRendererException(k_2, k_2.format, 7001);
    }

    @Override
    public void onLoadCompleted(Loader.Loadable p_2Var, long j, long j2) {
        SntpClient.InitializationCallback e_2Var = (SntpClient.InitializationCallback) this.target;
        boolean z = false;
        IOException iOException = null;
        // the flag is read under SntpClient's own lock
        z = SntpClient.isInitialized();
        if (!z) {
            iOException = new IOException(new ConcurrentModificationException());
        }
        if (iOException != null) {
            e_2Var.onInitializationFailed(iOException);
        } else {
            e_2Var.onInitialized();
        }
    }

    @Override
    public void onFrameDropped() {
        J0.f_2 f_2Var = (J0.f_2) this.target;
        if (f_2Var.Q0 != null) {
            f_2Var.g0(0, 1);
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        switch (this.kind) {
            case 7:
                ((DetailBinder) this.target).invoke(null);
                return;
            case 8:
                ((DetailBinder) this.target).invoke(null);
                return;
            case 13:
                LivePlayerFragment livePlayerFragment = (LivePlayerFragment) this.target;
                ArrayList arrayList = LivePlayerFragment.allCategories;
                livePlayerFragment.updateEpgList(null);
                return;
            case 14:
                CatchUpEpgFragment controllerHost = (CatchUpEpgFragment) this.target;
                controllerHost.epgListings = new ArrayList();
                controllerHost.showEpgListings(controllerHost.epgListings);
                return;
            default:
                ((ConsumerAdapter) this.target).invoke(null);
                return;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (this.kind) {
            case 7:
                ((DetailBinder) this.target).invoke((MovieInfoResponse) (response.isSuccessful() && response.body() != null ? response.body() : null));
                return;
            case 8:
                ((DetailBinder) this.target).invoke((InfoSerie) (response.isSuccessful() && response.body() != null ? response.body() : null));
                return;
            case 13:
                LivePlayerFragment livePlayerFragment = (LivePlayerFragment) this.target;
                if (response.body() != null && ((CatchUpEpgResponse) response.body()).getEpg_listings() != null && !((CatchUpEpgResponse) response.body()).getEpg_listings().isEmpty()) {
                    List<CatchUpEpg> epgListings = ((CatchUpEpgResponse) response.body()).getEpg_listings();
                    ArrayList arrayList = LivePlayerFragment.allCategories;
                    livePlayerFragment.updateEpgList(epgListings);
                    livePlayerFragment.epgListings = ((CatchUpEpgResponse) response.body()).getEpg_listings();
                    return;
                }
                ArrayList arrayList2 = LivePlayerFragment.allCategories;
                livePlayerFragment.updateEpgList(null);
                return;
            case 14:
                CatchUpEpgFragment controllerHost = (CatchUpEpgFragment) this.target;
                if (response.body() != null && ((CatchUpEpgResponse) response.body()).getEpg_listings() != null && !((CatchUpEpgResponse) response.body()).getEpg_listings().isEmpty()) {
                    controllerHost.epgListings = ((CatchUpEpgResponse) response.body()).getEpg_listings();
                } else {
                    controllerHost.epgListings = new ArrayList();
                }
                controllerHost.showEpgListings(controllerHost.epgListings);
                return;
            default:
                ((ConsumerAdapter) this.target).invoke((MovieInfoResponse) (response.isSuccessful() && response.body() != null ? response.body() : null));
                return;
        }
    }

    @Override
    public int p() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public O2.q_2 q(Object obj) {
        O2.q_2 n;
        switch (this.kind) {
            case 21:
                P3.b_2 b_2Var = (P3.b_2) obj;
                H3.n_2 n_2Var = ((H3.l_2) this.target).e;
                if (b_2Var == null) {
                    Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
                    n = H2.g.n(null);
                } else {
                    n = H2.g.F(Arrays.asList(H3.n_2.a(n_2Var), n_2Var.m.x(null, n_2Var.e.a)));
                }
                return n;
            default:
                P3.b_2 b_2Var2 = (P3.b_2) obj;
                g holder = (g) this.target;
                if (b_2Var2 == null) {
                    Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
                    n = H2.g.n(null);
                } else {
                    H3.n_2 n_2Var2 = (H3.n_2) holder.s;
                    H3.n_2.a(n_2Var2);
                    n_2Var2.m.x(null, n_2Var2.e.a);
                    n_2Var2.q.b(null);
                    n = H2.g.n(null);
                }
                return n;
        }
    }

    @Override
    public ContentInfo r() {
        return (ContentInfo) this.target;
    }

    @Override
    public void onError(String str) {
        Toast.makeText((PlaylistActivity) this.target, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setExtras(Bundle bundle) {
        ((ContentInfo.Builder) this.target).setExtras(bundle);
    }

    @Override
    public void shutdown() {
    }

    @Override
    public void start() {
    }

    @Override
    public int t() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 29:
                return "ContentInfoCompat{" + ((ContentInfo) this.target) + "}";
            default:
                return super.toString();
        }
    }

    public void handleUncaughtException(P3.c_2 c_2Var, Thread thread, Throwable th) {
        H3.n_2 n_2Var = (H3.n_2) this.target;
        synchronized (n_2Var) {
            String str = "Handling uncaught exception \"" + th + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", str, null);
            }
            H2.g.z();
            long currentTimeMillis = System.currentTimeMillis();
            I3.c_2 worker = n_2Var.e.a;
            H3.l_2 l_2Var = new H3.l_2(n_2Var, currentTimeMillis, th, thread, c_2Var);
            O2.q_2 task;
            synchronized (worker.r) {
                task = worker.s = worker.s.c(worker.q, new ContinuationAdapter(8, l_2Var));
            }
            try {
                H3.x_2.a(task);
            } catch (TimeoutException unused) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    public void failTask(Exception exc) {
        ResolvableFuture i_2Var = (ResolvableFuture) this.target;
        // stores the failure and completes the future (its Failure / casValue / complete are private)
        i_2Var.setException(exc);
    }

    public DispatchWrapper(int i, boolean z) {
        this.kind = i;
    }

    public DispatchWrapper(int i, int i2, int i3, int i4, boolean z, boolean z2, u_2 u_2Var) {
        this.kind = 26;
        TimeUnit timeUnit = TimeUnit.MINUTES;
        L5.e_2 e_2Var = L5.e_2.l;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e_2Var, "taskRunner");
        j_2 j_2Var = new j_2(e_2Var, i, i2, i3, i4, z, z2, u_2Var);
        M5.f_2 f_2Var = M5.f_2.a;
        this.target = new t_2(e_2Var, timeUnit, f_2Var, j_2Var);
    }
}
