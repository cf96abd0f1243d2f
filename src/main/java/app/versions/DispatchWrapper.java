/*
 * Adapts one object to many unrelated callback interfaces. The final kind field, fixed by the
 * constructor, picks the branch in the methods that switch on it. The other methods cast target to
 * the one type they need, so an instance built with a target of another type fails with a
 * ClassCastException when called. Static helpers parse an M3U-style attribute line:
 * parseAttributes splits it into a map, getTvgValue looks keys up with tvg prefixes or suffixes,
 * and parseChannelInfo and parseDlnaInfo copy the values into item objects. The remaining methods
 * forward to MediaCodec, ContentInfo and its builder, a video renderer, an SNTP initialization
 * callback, Retrofit responses and UI screens.
 */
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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContentInfo;
import android.view.Surface;
import android.widget.Toast;

import androidx.concurrent.futures.ResolvableFuture;
import androidx.core.view.ContentInfoCompat;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.PlaybackException;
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
    /**
     * Volatile, so a reference written by one thread is seen by other threads without extra
     * locking.
     */
    public volatile static DispatchWrapper cachedInstance;

    public static DispatchWrapper m3uItemHolder;
    /**
     * Selects the behaviour of onFailure, onResponse, q and toString. Every constructor sets it,
     * and the constructors that take no kind argument fix it themselves to 21, 26, 28 or 29.
     */
    public final int kind;
    /**
     * Its runtime type depends on kind and on which constructor ran; the (int, boolean)
     * constructor leaves it null.
     */
    public Object target;

    public DispatchWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Tries three keys and returns the first non-null value, or null if none match. For example
     * "logo" tries "logo", then "tvg-logo", then "logo-tvg". The map is raw, so each value is cast
     * to String.
     */
    public static String getTvgValue(String key, HashMap attributes) {
        String value = (String) attributes.get(key);
        if (value == null) {
            value = (String) attributes.get("tvg-".concat(key));
            if (value == null) {
                return (String) attributes.get(key.concat("-tvg"));
            }
        }
        return value;
    }

    /**
     * Returns an empty map for null or empty text. Otherwise an optional leading number is taken
     * out as "duration". A character loop then moves between reading a name, waiting for a value,
     * and reading a quoted or bare value.
     */
    public static HashMap parseAttributes(String text) {
        String rest;
        HashMap attributes = new HashMap();
        if (text != null && !text.equals("")) {
            StringBuffer buffer = new StringBuffer();
            int position = 0;
            char first = text.charAt(0);
            // A leading minus sign or digit starts the duration, so "-1 tvg-id=..." yields "-1".
            // Only digits may follow the first character, so "-abc" stores just "-".
            if (first == '-' || Character.isDigit(first)) {
                buffer.append(first);
                for (int digitIndex = 1; digitIndex < text.length(); digitIndex++) {
                    char digit = text.charAt(digitIndex);
                    if (!Character.isDigit(digit)) {
                        break;
                    }
                    buffer.append(digit);
                }
                attributes.put("duration", buffer.toString());
                // The prefix holds only a minus sign and digits, which have no special meaning in
                // a regular expression, so replaceFirst removes its first occurrence literally.
                // The rest is trimmed before the attribute scan.
                String replaceFirst = text.replaceFirst(buffer.toString(), "");
                if (replaceFirst == null) {
                    rest = null;
                } else {
                    rest = replaceFirst.trim();
                }
                // Clears the duration digits so they do not leak into the first attribute name.
                buffer.delete(0, buffer.length());
                text = rest;
            }
            String attributeName = "";
            // set once an attribute value starts with a double quote
            boolean quoted = false;
            int state = 1;
            // A branch may push next past position+1: the quoted-value loop consumes up to the
            // closing quote, and a comma jumps next to the end of the text.
            while (position < text.length()) {
                int next = position + 1;
                char ch = text.charAt(position);
                // The branch is chosen by the index f_2.c returns for the current state, and each
                // branch sets the state used for the next character.
                int stateIndex = f_2.c(state);
                if (stateIndex != 0) {
                    if (stateIndex == 1) {
                        // Text up to '=' becomes the trimmed name and the scan moves on to look
                        // for a value; no check is made that the name is non-empty.
                        if (ch == '=') {
                            String name = attributeName + buffer;
                            if (name == null) {
                                attributeName = null;
                            } else {
                                attributeName = name.trim();
                            }
                            buffer.delete(0, buffer.length());
                            state = 3;
                        } else {
                            buffer.append(ch);
                        }
                    } else if (stateIndex != 2) {
                        if (stateIndex == 3) {
                            // Reads up to the closing quote, so spaces, commas and '=' inside
                            // quotes stay in the value. An empty quoted value ("") leaves the
                            // buffer empty and is not stored.
                            if (quoted) {
                                while (ch != '\"' && next < text.length()) {
                                    buffer.append(ch);
                                    ch = text.charAt(next);
                                    next++;
                                }
                                if (buffer.length() > 0) {
                                    attributes.put(attributeName, buffer.toString());
                                    buffer.delete(0, buffer.length());
                                }
                                attributeName = "";
                                quoted = false;
                                state = 1;
                            } else if (!Character.isWhitespace(ch)) {
                                buffer.append(ch);
                            } else {
                                if (buffer.length() > 0) {
                                    attributes.put(attributeName, buffer.toString());
                                    buffer.delete(0, buffer.length());
                                }
                                attributeName = "";
                                state = 1;
                            }
                        }
                    } else if (!Character.isWhitespace(ch)) {
                        // The opening quote itself is not kept; any other first character begins
                        // an unquoted value.
                        if (ch == '\"') {
                            quoted = true;
                        } else {
                            buffer.append(ch);
                        }
                        state = 4;
                    }
                } else if (!Character.isWhitespace(ch)) {
                    // Everything after the comma, untrimmed, becomes the display name. Setting
                    // next to the length ends the loop, so no '=' after the comma is parsed.
                    if (ch == ',') {
                        attributes.put("channel_name", text.substring(next));
                        next = text.length();
                    } else {
                        buffer.append(ch);
                        state = 2;
                    }
                }
                position = next;
            }
            // Stores a final unquoted value that ran to the end of the text; a pending name with
            // no value text is dropped.
            if (!attributeName.equals("") && buffer.length() > 0) {
                attributes.put(attributeName, buffer.toString());
                buffer.delete(0, buffer.length());
            }
        }
        return attributes;
    }

    /**
     * Fills only name, type, dlna_extras and plugin, each through getTvgValue, so prefixed keys
     * such as "tvg-name" also match.
     */
    public static MediaItemInfo parseDlnaInfo(String header) {
        HashMap attributes = parseAttributes(header);
        MediaItemInfo mediaItemInfo = new MediaItemInfo(1, false);
        mediaItemInfo.name = getTvgValue("name", attributes);
        mediaItemInfo.type = getTvgValue("type", attributes);
        mediaItemInfo.dlnaExtras = getTvgValue("dlna_extras", attributes);
        mediaItemInfo.plugin = getTvgValue("plugin", attributes);
        return mediaItemInfo;
    }

    public static M3uItem parseChannelInfo(String info) {
        HashMap attributes = parseAttributes(info);
        M3uItem channelInfo = new M3uItem();
        String id = getTvgValue("id", attributes);
        channelInfo.id = id;
        // The first lookup already tries "tvg-id". When it gives null or empty, a second lookup
        // runs that tries "tvg-id", "tvg-tvg-id" and "tvg-id-tvg".
        if (id == null || id.isEmpty()) {
            channelInfo.id = getTvgValue("tvg-id", attributes);
        }
        // The text after the comma is the default name; a non-empty tvg-name attribute replaces
        // it.
        channelInfo.name = getTvgValue("channel_name", attributes);
        if (getTvgValue("tvg-name", attributes) != null && !getTvgValue("tvg-name", attributes).isEmpty()) {
            channelInfo.name = getTvgValue("tvg-name", attributes);
        }
        String durationText = getTvgValue("duration", attributes);
        // -1 marks a missing or unreadable duration: Integer.parseInt throws on null, "-" or
        // "abc", and the exception is ignored.
        int duration = -1;
        try {
            duration = Integer.parseInt(durationText);
        } catch (Exception unused) {
        }
        channelInfo.duration = duration;
        channelInfo.logo = getTvgValue("logo", attributes);
        channelInfo.groupTitle = getTvgValue("group-title", attributes);
        channelInfo.type = getTvgValue("type", attributes);
        channelInfo.dlnaExtras = getTvgValue("dlna_extras", attributes);
        channelInfo.plugin = getTvgValue("plugin", attributes);
        return channelInfo;
    }

    /**
     * Builds kind 21, the crash-time branch of q; the string argument is not stored.
     */
    public DispatchWrapper(H3.l_2 uncaughtTask, String str) {
        this.kind = 21;
        this.target = uncaughtTask;
    }

    /**
     * Needs a MediaCodec target. Input always starts at offset 0 of the buffer, and the platform
     * CryptoInfo is taken from the media3 wrapper.
     */
    @Override
    public void a(int index, CryptoInfo cryptoInfo, long presentationTimeUs, int flags) {
        ((MediaCodec) this.target).queueSecureInputBuffer(index, 0, cryptoInfo.getFrameworkCryptoInfo(), presentationTimeUs, flags);
    }

    /**
     * Kinds 1, 18 and 19 get their own starting target; every other kind starts with an empty
     * HashSet.
     */
    public DispatchWrapper(int kind) {
        this.kind = kind;
        switch (kind) {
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
        // getClass() dereferences the argument, so a null ContentInfo fails here with a
        // NullPointerException rather than later.
        contentInfo.getClass();
        this.target = contentInfo;
    }

    @Override
    public void b(Bundle bundle) {
        ((MediaCodec) this.target).setParameters(bundle);
    }

    /**
     * Maps the sample MIME type in two steps, first to an index and then to a capability. Null or
     * non-image types report an unsupported type. AVIF is handled only from API 34, HEIC and HEIF
     * from API 26, and JPEG, WebP, BMP and PNG at any level. Any other image type reports an
     * unsupported subtype; image/heic on API 24, for example, yields FORMAT_UNSUPPORTED_SUBTYPE.
     */
    public int getImageCapabilities(Format format) {
        int imageType;
        String mimeType = format.sampleMimeType;
        if (mimeType == null || !MimeTypes.isImage(mimeType)) {
            return RendererCapabilities.create(C.FORMAT_UNSUPPORTED_TYPE);
        }
        String sampleMimeType = format.sampleMimeType;
        int sdkInt = Util.SDK_INT;
        sampleMimeType.getClass();
        switch (sampleMimeType) {
            case "image/avif":
                imageType = 0;
                break;
            case "image/heic":
                imageType = 1;
                break;
            case "image/heif":
                imageType = 2;
                break;
            case "image/jpeg":
                imageType = 3;
                break;
            case "image/webp":
                imageType = 4;
                break;
            case "image/bmp":
                imageType = 5;
                break;
            case "image/png":
                imageType = 6;
                break;
            default:
                imageType = -1;
                break;
        }
        switch (imageType) {
            case 0:
                return sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? RendererCapabilities.create(C.FORMAT_HANDLED) : RendererCapabilities.create(C.FORMAT_UNSUPPORTED_SUBTYPE);
            case 1:
            case 2:
                return sdkInt >= Build.VERSION_CODES.O ? RendererCapabilities.create(C.FORMAT_HANDLED) : RendererCapabilities.create(C.FORMAT_UNSUPPORTED_SUBTYPE);
            case 3:
            case 4:
            case 5:
            case 6:
                return RendererCapabilities.create(C.FORMAT_HANDLED);
            default:
                return RendererCapabilities.create(C.FORMAT_UNSUPPORTED_SUBTYPE);
        }
    }

    @Override
    public ContentInfoCompat build() {
        // Valid only for kind 28, whose target is a ContentInfo.Builder; the platform result is
        // wrapped into ContentInfoCompat.
        return ContentInfoCompat.toContentInfoCompat(((ContentInfo.Builder) this.target).build());
    }

    @Override
    public ClipData c() {
        // c, p, t and r read from a kind 29 target, which is a ContentInfo.
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public void onFirstFrameRendered() {
        // Acts only when the renderer has a surface in Q0. The timestamp is taken here, before
        // posting, so it records when the frame was reported and not when the handler runs. T0 is
        // set even when F0 holds no handler.
        J0.f_2 renderer = (J0.f_2) this.target;
        Surface surface = renderer.Q0;
        if (surface != null) {
            g eventDispatcher = renderer.F0;
            Handler handler = (Handler) eventDispatcher.r;
            if (handler != null) {
                handler.post(new G_2(eventDispatcher, surface, SystemClock.elapsedRealtime()));
            }
            renderer.T0 = true;
        }
    }

    /**
     * Same forwarding as a, but for unencrypted input, again from offset 0.
     */
    @Override
    public void e(int index, int size, long presentationTimeUs, int flags) {
        ((MediaCodec) this.target).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    /**
     * Needs a SettingsFragment target whose setupDialog is non-null when this is called.
     */
    @Override
    public void onTrigger() {
        ((SettingsFragment) this.target).setupDialog.dismiss();
    }

    /**
     * Kind 28 holds a platform ContentInfo.Builder made from the clip and source; build, h, j and
     * setExtras work on it.
     */
    public DispatchWrapper(ClipData clipData, int source) {
        this.kind = 28;
        this.target = new ContentInfo.Builder(clipData, source);
    }

    /**
     * flush, start and shutdown do nothing for this class.
     */
    @Override
    public void flush() {
    }

    /**
     * A cancelled load calls neither onInitialized nor onInitializationFailed on the SNTP
     * callback.
     */
    @Override
    public void onLoadCanceled(Loader.Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
    }

    @Override
    public void h(Uri uri) {
        ((ContentInfo.Builder) this.target).setLinkUri(uri);
    }

    /**
     * Passes the IO error to the SNTP initialization callback and returns DONT_RETRY, so the
     * loader stops after the first failure.
     */
    @Override
    public Loader.LoadErrorAction onLoadError(Loader.Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
        ((SntpClient.InitializationCallback) this.target).onInitializationFailed(error);
        return Loader.DONT_RETRY;
    }

    @Override
    public void j(int flags) {
        ((ContentInfo.Builder) this.target).setFlags(flags);
    }

    /**
     * Sets retryCount to zero before requestPayment runs, so the payment request starts with no
     * retries counted.
     */
    @Override
    public void onSuccess() {
        PlaylistActivity activationFragment = (PlaylistActivity) this.target;
        activationFragment.retryCount = 0;
        activationFragment.requestPayment();
    }

    @Override
    public void onError(VideoSink.VideoSinkException exception) {
        // The failure is stored in x0_3 with the video frame processing error code instead of
        // being thrown from this listener call.
        J0.f_2 renderer = (J0.f_2) this.target;
        renderer.x0_3 = renderer.createRendererException(exception, exception.format, PlaybackException.ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED);
    }

    /**
     * Completion alone is not success. onInitialized is called only when SntpClient reports itself
     * initialized; otherwise the callback gets an IOException wrapping a
     * ConcurrentModificationException.
     */
    @Override
    public void onLoadCompleted(Loader.Loadable loadable, long elapsedRealtimeMs, long loadDurationMs) {
        SntpClient.InitializationCallback callback = (SntpClient.InitializationCallback) this.target;
        boolean initialized = false;
        IOException error = null;
        // the flag is read under SntpClient's own lock
        initialized = SntpClient.isInitialized();
        if (!initialized) {
            error = new IOException(new ConcurrentModificationException());
        }
        if (error != null) {
            callback.onInitializationFailed(error);
        } else {
            callback.onInitialized();
        }
    }

    @Override
    public void onFrameDropped() {
        J0.f_2 renderer = (J0.f_2) this.target;
        // A dropped frame goes to g0(0, 1) only while a surface is set.
        if (renderer.Q0 != null) {
            renderer.g0(0, 1);
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
    }

    /**
     * A network failure gives receivers the same result as an unusable response. The DetailBinder
     * (kinds 7 and 8) and ConsumerAdapter (default) get null, the live player (kind 13) gets a
     * null EPG update, and catch-up (kind 14) gets an empty list.
     */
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
                CatchUpEpgFragment epgFragment = (CatchUpEpgFragment) this.target;
                epgFragment.epgListings = new ArrayList();
                epgFragment.showEpgListings(epgFragment.epgListings);
                return;
            default:
                ((ConsumerAdapter) this.target).invoke(null);
                return;
        }
    }

    /**
     * Kinds 7, 8 and the default pass the body only when the call succeeded and the body is
     * non-null; otherwise they pass null. Kinds 13 and 14 do not check isSuccessful, only that the
     * body and its listings are non-null and non-empty. Kind 13 also keeps the listings on the
     * fragment. Kind 14 falls back to an empty list, so showEpgListings gets no null from here.
     */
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
                CatchUpEpgFragment epgFragment = (CatchUpEpgFragment) this.target;
                if (response.body() != null && ((CatchUpEpgResponse) response.body()).getEpg_listings() != null && !((CatchUpEpgResponse) response.body()).getEpg_listings().isEmpty()) {
                    epgFragment.epgListings = ((CatchUpEpgResponse) response.body()).getEpg_listings();
                } else {
                    epgFragment.epgListings = new ArrayList();
                }
                epgFragment.showEpgListings(epgFragment.epgListings);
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

    /**
     * Kind 21 runs at crash time: when settings are present, it returns the task that H2.g.F
     * builds from a list of two controller tasks. The default kind runs at startup: it makes the
     * same two calls plus q.b(null) and returns H2.g.n(null) without using their results. Both
     * kinds log a warning and return H2.g.n(null) when settings are null.
     */
    @Override
    public O2.q_2 q(Object settings) {
        O2.q_2 task;
        switch (this.kind) {
            case 21:
                P3.b_2 crashSettings = (P3.b_2) settings;
                H3.n_2 controller = ((H3.l_2) this.target).e;
                if (crashSettings == null) {
                    Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
                    task = H2.g.n(null);
                } else {
                    task = H2.g.F(Arrays.asList(H3.n_2.a(controller), controller.m.x(null, controller.e.a)));
                }
                return task;
            default:
                P3.b_2 startupSettings = (P3.b_2) settings;
                g holder = (g) this.target;
                if (startupSettings == null) {
                    Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
                    task = H2.g.n(null);
                } else {
                    H3.n_2 startupController = (H3.n_2) holder.s;
                    H3.n_2.a(startupController);
                    startupController.m.x(null, startupController.e.a);
                    startupController.q.b(null);
                    task = H2.g.n(null);
                }
                return task;
        }
    }

    @Override
    public ContentInfo r() {
        return (ContentInfo) this.target;
    }

    @Override
    public void onError(String str) {
        // Shows the message as a short Toast, using the PlaylistActivity target as the context.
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

    /**
     * Only kind 29 prints the wrapped ContentInfo; every other kind uses Object's default.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 29:
                return "ContentInfoCompat{" + ((ContentInfo) this.target) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Holds the controller's monitor, so uncaught exceptions from different threads are handled
     * one after another. The timestamp is taken before queuing, so it records when the exception
     * was handled and not when the task runs.
     */
    public void handleUncaughtException(P3.c_2 settingsProvider, Thread thread, Throwable throwable) {
        H3.n_2 controller = (H3.n_2) this.target;
        synchronized (controller) {
            String message = "Handling uncaught exception \"" + throwable + "\" from thread " + thread.getName();
            // The message is built before the check but logged only when DEBUG is enabled for the
            // tag.
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            H2.g.z();
            long currentTimeMillis = System.currentTimeMillis();
            I3.c_2 worker = controller.e.a;
            H3.l_2 uncaughtTask = new H3.l_2(controller, currentTimeMillis, throwable, thread, settingsProvider);
            O2.q_2 task;
            // worker.s is read and replaced under worker.r's lock, so two threads cannot both
            // chain onto the same earlier task and lose one of the new ones.
            synchronized (worker.r) {
                task = worker.s = worker.s.c(worker.q, new ContinuationAdapter(8, uncaughtTask));
            }
            // A timeout from H3.x_2.a is logged as a settings timeout and any other exception is
            // logged generally. Neither is rethrown, so the caller carries on once this returns.
            try {
                H3.x_2.a(task);
            } catch (TimeoutException unused) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    /**
     * Needs a ResolvableFuture target; code waiting on or listening to that future sees the
     * exception.
     */
    public void failTask(Exception exception) {
        ResolvableFuture future = (ResolvableFuture) this.target;
        // stores the failure and completes the future (its Failure / casValue / complete are private)
        future.setException(exception);
    }

    /**
     * Sets only kind and leaves target null.
     */
    public DispatchWrapper(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Builds kind 26. All seven arguments go unchanged into j_2 together with the task runner
     * L5.e_2.l. t_2 then gets that same runner, minutes as the time unit, M5.f_2.a and the
     * settings.
     */
    public DispatchWrapper(int readTimeoutMillis, int writeTimeoutMillis, int connectTimeoutMillis, int pingIntervalMillis, boolean retryOnConnectionFailure, boolean fastFallback, u_2 routeDatabase) {
        this.kind = 26;
        TimeUnit timeUnit = TimeUnit.MINUTES;
        L5.e_2 taskRunner = L5.e_2.l;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(taskRunner, "taskRunner");
        j_2 settings = new j_2(taskRunner, readTimeoutMillis, writeTimeoutMillis, connectTimeoutMillis, pingIntervalMillis, retryOnConnectionFailure, fastFallback, routeDatabase);
        M5.f_2 connectionListener = M5.f_2.a;
        this.target = new t_2(taskRunner, timeUnit, connectionListener, settings);
    }
}
