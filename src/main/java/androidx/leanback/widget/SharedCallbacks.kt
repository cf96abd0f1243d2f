/*
 * Bundles many unrelated callback interfaces into one class whose behaviour depends on the object
 * stored in target and, in a few methods, on the kind number chosen by the constructor. Most
 * methods ignore kind and simply cast target to the type they need, so calling a method meant for
 * a different target fails with a ClassCastException. The subtitle methods describe a single event
 * at time 0 whose cues are the target list. The menu methods forward to presenter or popup state
 * and post delayed submenu openers, while the task, flow and network callbacks hand results on to
 * a continuation, a block or a fragment. The two Matroska parsing methods keep all their progress
 * in the MkvExtractor held in target, so its fields carry state from one call to the next.
 */
package androidx.leanback.widget

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.os.Process
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import widgets.ActionMenuView
import androidx.media3.common.C
import androidx.media3.common.ColorInfo
import androidx.media3.common.ParserException
import androidx.media3.common.text.Cue
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.text.Subtitle

import component.Dependency

import java.io.IOException
import java.nio.channels.FileChannel
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.coroutines.coroutineContext
import kotlin.system.exitProcess

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import toolbar.MenuEventListener
import toolbar.ToolbarMenuCallbacks

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import ixbeza.player4k.models.CatchUpEpgResponse
import ixbeza.player4k.models.TMDBVideoModel
import ixbeza.player4k.models.TMDBVideoResponse
import ixbeza.player4k.pages.SplashActivity
import app.player.ui.DialogActions

// Shared implementation of several small callbacks; [kind] selects the behaviour and [target] holds its state.
class SharedCallbacks : Subtitle, Flow<Any?>, provider.InstanceFactory, inject.LazyFactory, MenuEventListener, tasks.CompletionListener, menu.PresenterCallback, menu.BuilderCallback, toolbar.MenuHoverListener, pager.PageChangeListener, DialogActions, Callback<Any>, org.chromium.net.c_2, billing.BillingStateListener {
    /**
     * Read only by get, onFailure and onResponse; every constructor except the general one fixes
     * it to 28, 4, 3, 2 or 8.
     */
    @JvmField
    val kind: Int
    /**
     * Each callback casts this before use; the type it must have depends on which method is
     * called, not on kind.
     */
    @JvmField
    val target: Any

    /**
     * Default instance with kind 28, holding an empty concurrent map with initial capacity 16.
     */
    constructor() {
        kind = 28
        target = ConcurrentHashMap<Any, Any>(16)
    }

    /**
     * General constructor for every other kind, such as 12 or 24; the caller must pass a target
     * that matches the callbacks that will be invoked.
     */
    constructor(kind: Int, target: Any) {
        this.kind = kind
        this.target = target
    }

    /**
     * Copies builder.entries into a new HashMap and wraps it read-only, so later changes to the
     * builder are not seen here.
     */
    constructor(builder: config.MapBuilder) {
        kind = 4
        target = Collections.unmodifiableMap(HashMap(builder.entries))
    }

    constructor(textView: TextView) {
        kind = 3
        target = textview.TextViewHelper(textView)
    }

    constructor(editText: EditText) {
        kind = 2
        target = edittext.EditTextHelper(editText)
    }

    /**
     * Stores the flow body; collect runs it once for each collection.
     */
    constructor(block: suspend (FlowCollector<Any?>) -> Unit) {
        kind = 8
        target = block
    }

    /**
     * With one event at time 0, there is no later event for any time at or after 0, hence -1; a
     * negative time has index 0 as its next event. Example: i = -5 gives 0, and i = 0 gives -1.
     */
    override fun getNextEventTimeIndex(i: Long): Int = if (i >= 0L) -1 else 0

    /**
     * Only index 0 is accepted, which matches getEventTimeCount reporting a single entry; that entry's time is 0.
     */
    override fun getEventTime(i: Int): Long {
        androidx.media3.common.util.Assertions.checkArgument(i == 0)
        return 0L
    }

    /**
     * When a submenu closes, the root of its parent menu is closed with false first; then the
     * presenter's callback, if set, is told about the original menu.
     */
    override fun onMenuClosed(menuModel: menu.MenuModel, closeAll: Boolean) {
        if (menuModel is menu.SubMenuModel) {
            menuModel.parentMenu.getRootMenu().close(false)
        }
        (target as toolbar.OverflowMenuPresenter).callback?.onMenuClosed(menuModel, closeAll)
    }

    /**
     * The presenter's own menu is never dispatched. Any other model must be a SubMenuModel or the
     * cast throws, and the result is the callback's answer, or false when no callback is set.
     */
    override fun dispatchMenuOpen(menuModel: menu.MenuModel): Boolean {
        val presenter: toolbar.OverflowMenuPresenter = target as toolbar.OverflowMenuPresenter
        if (menuModel === presenter.menu) return false
        (menuModel as menu.SubMenuModel).item
        return presenter.callback?.dispatchMenuOpen(menuModel) ?: false
    }

    /**
     * Nothing happens when the value read from the view is null.
     */
    override fun dispatchMenuSelection(menuModel: menu.MenuModel) {
        (target as ActionMenuView).K?.dispatchMenuSelection(menuModel)
    }

    /**
     * Returns true at the first menu provider whose check passes, and false when there is no
     * listener or no provider passes. The list is a CopyOnWriteArrayList, so the loop walks a
     * snapshot that concurrent additions do not disturb.
     */
    override fun hasVisibleFragment(menuModel: menu.MenuModel?, item: MenuItem?): Boolean {
        val clickListener = (target as ActionMenuView).P
        if (clickListener != null) {
            val menuProviders = (clickListener as ToolbarMenuCallbacks).toolbar.menuHost.providers as CopyOnWriteArrayList<*>
            for (menuProvider in menuProviders) {
                if ((menuProvider as androidx.fragment.app.C_2).a.o()) return true
            }
        }
        return false
    }

    /**
     * Schedules the submenu for item to open 200 ms from now. The message is tagged with menuModel
     * so cancelPending can remove it.
     */
    override fun postMenuItem(menuModel: menu.MenuModel, item: menu.MenuItemModel) {
        val popup = target as menu.CascadingPopup
        val handler = popup.handler
        // A null token removes every pending callback, so only the most recent request stays
        // scheduled.
        handler.removeCallbacksAndMessages(null)
        val list = popup.shownMenus
        val size = list.size
        var i = 0
        while (true) {
            // Linear search by identity; i ends as -1 when menuModel is not among the shown menus,
            // and then nothing is posted.
            if (i >= size) {
                i = -1
                break
            }
            if (menuModel === (list[i] as menu.ShownMenu).menu) break
            i++
        }
        if (i == -1) return
        val nextIndex = i + 1
        // The menu shown after the match, or null when the match is last. For example, a match at
        // index 1 of 3 gives index 2, and a match at index 2 of 3 gives null.
        val nextMenu = if (nextIndex < list.size) list[nextIndex] as menu.ShownMenu else null
        handler.postAtTime(
            menu.SubMenuOpener(this, nextMenu, item, menuModel),
            menuModel,
            SystemClock.uptimeMillis() + 200L
        )
    }

    /**
     * Removes only the callbacks tagged with this menu; a null menuModel removes them all.
     */
    override fun cancelPending(menuModel: menu.MenuModel?, item: MenuItem?) {
        (target as menu.CascadingPopup).handler.removeCallbacksAndMessages(menuModel)
    }

    /**
     * Kind 12 wraps the provider's current instance in a DependencyHolder. Every other kind builds
     * a RuntimeContext from the held context, with wall-clock and uptime sources and the constant
     * 2.
     */
    override fun get(): Any? =
        if (kind != 12) {
            val holder: appcontext.ContextHolder = target as appcontext.ContextHolder
            val context: Context = holder.context as Context
            runtime.RuntimeContext(context, clock.WallTimeSource(), uptime.UptimeSource(), 2)
        } else {
            val instanceProvider: provider.InstanceProvider = target as provider.InstanceProvider
            component.DependencyHolder(instanceProvider.get() as Dependency?)
        }

    /**
     * Before time 0 there are no cues; from time 0 on, the whole target list is returned, which
     * matches the single event reported above.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getCues(i: Long): List<Cue> =
        if (i >= 0L) target as List<Cue> else Collections.emptyList()

    @Throws(IOException::class)
    override fun i(): FileChannel {
        val descriptor = target as ParcelFileDescriptor
        // A stat size of -1 means the descriptor is not a regular file. The descriptor is closed
        // before the exception is thrown, so it is not left open.
        if (descriptor.statSize == -1L) {
            descriptor.close()
            throw IllegalArgumentException("Not a file: $descriptor")
        }
        // The channel comes from an auto-closing stream, so closing it also closes the descriptor;
        // from here on the caller owns it.
        return ParcelFileDescriptor.AutoCloseInputStream(descriptor).channel
    }

    /**
     * An error wins over cancellation: a failed task resumes with the value made from its error
     * even if it is also marked canceled. A canceled task cancels the continuation with no cause,
     * and only otherwise is the result value resumed.
     */
    override fun onTaskComplete(task: tasks.TaskResult) {
        val error = task.getError()
        if (error == null) {
            if (task.isCanceled) {
                (target as continuation.ResumableContinuation).cancel(null)
            } else {
                (target as continuation.ResumableContinuation).resumeWith(task.getResultValue())
            }
        } else {
            (target as continuation.ResumableContinuation).resumeWith(com.bumptech.glide.d_2.e(error))
        }
    }

    /**
     * Exactly one event, at index 0.
     */
    override fun getEventTimeCount(): Int = 1

    /**
     * Kind 24 belongs to the catch-up screen (CatchUpFragment); every other kind assumes target is
     * a SeriesDetailFragment.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        when (kind) {
            24 -> {
                (target as ixbeza.player4k.pages.catchup.CatchUpFragment).run {
                    epgList = ArrayList<Any?>()
                    groupEpgByDay(epgList)
                }
            }
            else -> {
                Toast.makeText((target as ixbeza.player4k.pages.series.SeriesDetailFragment).getContext(), "No Trailer", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // Uses the same kind split as onFailure: 24 fills the catch-up list, and any other kind
        // handles a trailer lookup.
        when (kind) {
            24 -> {
                (target as ixbeza.player4k.pages.catchup.CatchUpFragment).run {
                    // A null body and an empty listing both become a fresh empty list, so
                    // groupEpgByDay never receives null.
                    epgList = if (response.body() != null && !(response.body() as CatchUpEpgResponse).getEpg_listings().isEmpty()) {
                        (response.body() as CatchUpEpgResponse).getEpg_listings()
                    } else ArrayList<Any?>()
                    groupEpgByDay(epgList)
                }
            }
            else -> {
                (target as ixbeza.player4k.pages.series.SeriesDetailFragment).run {
                    // Success needs an OK status, a body and at least one result; only the key of
                    // the first result is used.
                    if (response.isSuccessful && response.body() != null && !(response.body() as TMDBVideoResponse).getResults().isEmpty()) {
                        val key = ((response.body() as TMDBVideoResponse).getResults()[0] as TMDBVideoModel).getKey()
                        // On TV devices the view intent is limited to the package found by
                        // findYoutubeApp; when none is found, a toast asks the user to install
                        // one.
                        if (ixbeza.player4k.base.helper.AppHelper.isTvDevice(getContext())) {
                            val youtubeApp = app.util.AppUtils.findYoutubeApp(getContext())
                            if (youtubeApp != null) {
                                val intent = Intent("android.intent.action.VIEW", Uri.parse("http://www.youtube.com/watch?v=$key"))
                                intent.setPackage(youtubeApp.packageName)
                                startActivity(intent)
                            } else {
                                Toast.makeText(getContext(), "Please install youtube App.", Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            // Other devices get a scheme-specific URI with fixed flags. Any
                            // failure to start it, such as no activity to handle it, is ignored
                            // without feedback.
                            try {
                                val intent = Intent("android.intent.action.VIEW", Uri.parse("vnd.youtube:$key"))
                                intent.addFlags(276856832)
                                startActivity(intent)
                            } catch (e: Exception) {}
                        }
                    } else {
                        Toast.makeText(getContext(), "No Trailer", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Page selection, deselection and scroll events are accepted and ignored.
     */
    override fun onSelected(v: Int) {}

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The body only sees this wrapping collector, bound to the current coroutine context,
        // never the raw collector.
        val safeCollector = safeflow.SafeValueCollector(collector, coroutineContext)
        try {
            (target as suspend (FlowCollector<Any?>) -> Unit).invoke(safeCollector)
        } finally {
            // Runs even when the body throws or is cancelled, so the wrapper is always released.
            safeCollector.releaseIntercepted()
        }
    }

    override fun onDeselected(v: Int) {}

    override fun onScroll(v: Int, ratio: Float) {}

    /**
     * Only marks the manager as disconnected; reconnecting is left to code that reads connected.
     */
    override fun onBillingDisconnected() {
        (target as ixbeza.player4k.base.helper.BillingManager).connected = false
        Log.w("BillingManager", "Billing service disconnected. Will need to reconnect.")
    }

    override fun onBillingSetupFinished(result: billing.SetupResult) {
        val manager = target as ixbeza.player4k.base.helper.BillingManager
        // Only response code 0 goes on; any other code leaves connected unchanged and queries
        // nothing.
        if (result.responseCode == 0) {
            manager.connected = true
            Log.d("BillingManager", "Billing setup complete")
            val params = billing.ProductQueryParams()
            // A single product entry of type inapp. The checks below reject an empty list or mixed
            // product types before the query is built.
            val asList = listOf(
                billing.ProductEntry()
            )
            if (asList == null || asList.isEmpty()) {
                throw IllegalArgumentException("Product list cannot be empty.")
            }
            val productTypes = HashSet<String>()
            for (product in asList) {
                productTypes.add("inapp")
            }
            if (productTypes.size > 1) {
                throw IllegalArgumentException("All products should be of the same product type.")
            }
            params.productList = com.google.android.gms.internal.play_billing.r_2.j(asList)
            if (params.productList == null) {
                throw IllegalArgumentException("Product list must be set to a non empty list.")
            }
            // A second params object carries the checked list into queryProducts, whose results go
            // to a ProductDetailsListener bound to the manager.
            val queryParams = billing.ProductQueryParams()
            queryParams.productList = params.productList
            (manager.client as billing.StoreClient).queryProducts(queryParams, ixbeza.player4k.base.helper.ProductDetailsListener(manager))
        }
    }

    override fun onPositive() {}

    /**
     * Order matters here: the task is hidden from recents and removed before exitProcess ends the
     * process with status 0.
     */
    override fun onNegative() {
        val splashActivity = target as SplashActivity
        (splashActivity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?)?.let { am ->
            val appTasks = am.appTasks
            // Only the first app task is changed; a null or empty list skips this step.
            if (!appTasks.isNullOrEmpty()) appTasks[0].setExcludeFromRecents(true)
        }
        splashActivity.finishAndRemoveTask()
        exitProcess(0)
        Process.killProcess(Process.myPid())
    }

    override fun onDismissed() {}

    /**
     * Applies one unsigned-integer element, selected by mode, to the extractor in target. Ids not
     * listed here are ignored.
     */
    @Throws(ParserException::class)
    fun parseUnsignedElement(mode: Int, value: Long) {
        val reader = target as matroska.MkvExtractor
        // Starts false, so the two boolean flags become true only for a value of exactly 1; for
        // example, 2 gives false.
        var flag = false
        when (mode) {
            // The encoding and version elements only validate. A value other than the single
            // supported one (or outside 1 to 2 for DocTypeReadVersion) throws a
            // malformed-container ParserException.
            20529 -> {
                if (value != 0L) throw ParserException.createForMalformedContainer("ContentEncodingOrder $value not supported", null as Throwable?)
                return
            }
            20530 -> {
                if (value != 1L) throw ParserException.createForMalformedContainer("ContentEncodingScope $value not supported", null as Throwable?)
                return
            }
            // Every element that writes currentTrack calls checkTrackEntry first, with the same
            // id.
            131 -> {
                reader.checkTrackEntry(mode)
                reader.currentTrack.type = value.toInt()
            }
            136 -> {
                reader.checkTrackEntry(mode)
                if (value == 1L) flag = true
                reader.currentTrack.flagDefault = flag
            }
            // Timecode-valued elements (ids 155, 179 and 231) are stored after conversion by
            // scaleTimecodeToUs, not as raw values.
            155 -> reader.blockDurationUs = reader.scaleTimecodeToUs(value)
            159 -> {
                reader.checkTrackEntry(mode)
                reader.currentTrack.channelCount = value.toInt()
            }
            176 -> {
                reader.checkTrackEntry(mode)
                reader.currentTrack.width = value.toInt()
            }
            179 -> {
                reader.checkCues(mode)
                reader.cueTimesUs.add(reader.scaleTimecodeToUs(value))
            }
            186 -> {
                reader.checkTrackEntry(mode)
                reader.currentTrack.height = value.toInt()
            }
            215 -> {
                reader.checkTrackEntry(mode)
                reader.currentTrack.number = value.toInt()
            }
            231 -> reader.clusterTimecodeUs = reader.scaleTimecodeToUs(value)
            238 -> reader.blockAdditionalId = value.toInt()
            241 -> {
                // Only the first cluster position is kept while cuePositionSeen is set; later ones
                // are dropped until something clears the flag.
                if (!reader.cuePositionSeen) {
                    reader.checkCues(mode)
                    reader.cueClusterPositions.add(value)
                    reader.cuePositionSeen = true
                }
            }
            251 -> reader.blockHasReferenceBlock = true
            16871 -> {
                reader.checkTrackEntry(mode)
                reader.currentTrack.blockAddIdType = value.toInt()
            }
            16980 -> {
                if (value != 3L) throw ParserException.createForMalformedContainer("ContentCompAlgo $value not supported", null as Throwable?)
            }
            17029 -> {
                if (value !in 1L..2L) throw ParserException.createForMalformedContainer("DocTypeReadVersion $value not supported", null as Throwable?)
            }
            17143 -> {
                if (value != 1L) throw ParserException.createForMalformedContainer("EBMLReadVersion $value not supported", null as Throwable?)
            }
            18401 -> {
                if (value != 5L) throw ParserException.createForMalformedContainer("ContentEncAlgo $value not supported", null as Throwable?)
            }
            18408 -> {
                if (value != 1L) throw ParserException.createForMalformedContainer("AESSettingsCipherMode $value not supported", null as Throwable?)
            }
            // The value is relative to the segment content, so the start of the content is added;
            // for example, 4096 with the content at 52 gives 4148.
            21420 -> reader.seekEntryPosition = value + reader.segmentContentPosition
            21432 -> {
                val stereoMode = value.toInt()
                reader.checkTrackEntry(mode)
                // Maps 0, 1, 3 and 15 to 0, 2, 1 and 3; any other value leaves stereoMode
                // unchanged.
                when (stereoMode) {
                    0 -> reader.currentTrack.stereoMode = 0
                    1 -> reader.currentTrack.stereoMode = 2
                    3 -> reader.currentTrack.stereoMode = 1
                    15 -> reader.currentTrack.stereoMode = 3
                }
            }
            21680 -> {
                reader.checkTrackEntry(mode)
                reader.currentTrack.displayWidth = value.toInt()
            }
            21682 -> {
                reader.checkTrackEntry(mode)
                reader.currentTrack.displayUnit = value.toInt()
            }
            21690 -> {
                reader.checkTrackEntry(mode)
                reader.currentTrack.displayHeight = value.toInt()
            }
            21930 -> {
                reader.checkTrackEntry(mode)
                if (value == 1L) flag = true
                reader.currentTrack.flagForced = flag
            }
            // A bits-per-channel value alone is enough to mark the track as having colour info.
            21938 -> {
                reader.checkTrackEntry(mode)
                val track = reader.currentTrack
                track.hasColorInfo = true
                track.bitsPerChannel = value.toInt()
            }
            21998 -> {
                reader.checkTrackEntry(mode)
                reader.currentTrack.maxBlockAdditionId = value.toInt()
            }
            22186 -> {
                reader.checkTrackEntry(mode)
                reader.currentTrack.codecDelayNs = value
            }
            22203 -> {
                reader.checkTrackEntry(mode)
                reader.currentTrack.seekPreRollNs = value
            }
            25188 -> {
                reader.checkTrackEntry(mode)
                reader.currentTrack.audioBitDepth = value.toInt()
            }
            30114 -> reader.blockGroupDiscardPaddingNs = value
            30321 -> {
                reader.checkTrackEntry(mode)
                val projectionType = value.toInt()
                // Only values 0 to 3 are copied; any other projection type leaves the field as it
                // was.
                when (projectionType) {
                    0 -> reader.currentTrack.projectionType = 0
                    1 -> reader.currentTrack.projectionType = 1
                    2 -> reader.currentTrack.projectionType = 2
                    3 -> reader.currentTrack.projectionType = 3
                }
            }
            2352003 -> {
                reader.checkTrackEntry(mode)
                reader.currentTrack.defaultSampleDurationNs = value.toInt()
            }
            2807729 -> reader.timecodeScale = value
            // Swaps 1 and 2 (1 stores 2, and 2 stores 1); all other values are ignored.
            21945 -> {
                reader.checkTrackEntry(mode)
                val colorRange = value.toInt()
                if (colorRange != 1) {
                    if (colorRange == 2) reader.currentTrack.colorRange = 1
                } else {
                    reader.currentTrack.colorRange = 2
                }
            }
            // A transfer code that the mapping turns into -1 is skipped and the previous value
            // kept. Unlike 21947, this element does not set hasColorInfo.
            21946 -> {
                reader.checkTrackEntry(mode)
                val colorTransfer = ColorInfo.isoTransferCharacteristicsToColorTransfer(value.toInt())
                if (colorTransfer != -1) reader.currentTrack.colorTransfer = colorTransfer
            }
            21947 -> {
                reader.checkTrackEntry(mode)
                reader.currentTrack.hasColorInfo = true
                val colorSpace = ColorInfo.isoColorPrimariesToColorSpace(value.toInt())
                if (colorSpace != -1) reader.currentTrack.colorSpace = colorSpace
            }
            21948 -> {
                reader.checkTrackEntry(mode)
                reader.currentTrack.maxContentLuminance = value.toInt()
            }
            21949 -> {
                reader.checkTrackEntry(mode)
                reader.currentTrack.maxFrameAverageLuminance = value.toInt()
            }
        }
    }

    /**
     * Handles binary elements. Ids 161 and 163 are blocks read in stages tracked by
     * reader.blockState: 0 reads the track number, 1 reads the header and lace sizes, and 2 writes
     * samples. Every other accepted id copies or skips its payload bytes.
     */
    @Throws(ParserException::class)
    fun parseBlock(mode: Int, size: Int, input: ExtractorInput) {
        val reader = target as matroska.MkvExtractor
        val varIntDecoder = reader.varIntDecoder
        val sparseArray = reader.tracks
        val seekIdBuffer = reader.seekIdBuffer
        val scratch = reader.scratch
        if (mode == 161 || mode == 163) {
            if (reader.blockState == 0) {
                // The track number is a varint of up to 8 bytes with its length marker removed.
                // Its byte length is kept because the later size sums subtract it from size.
                reader.blockTrackNumber = varIntDecoder.readUnsignedVarInt(input, false, true, 8).toInt()
                reader.blockTrackNumberLength = varIntDecoder.lastLength
                reader.blockDurationUs = C.TIME_UNSET
                reader.blockState = 1
                scratch.reset(0)
            }
            // A block for an unknown track is skipped in full and the state is reset, so the next
            // block starts fresh.
            val track = sparseArray.get(reader.blockTrackNumber) as matroska.MkvTrack?
            if (track == null) {
                input.skipFully(size - reader.blockTrackNumberLength)
                reader.blockState = 0
                return
            }
            checkNotNull(track.output)
            if (reader.blockState == 1) {
                // Header bytes in scratch: 0 and 1 hold the relative timecode, and 2 holds the
                // flags.
                reader.readScratch(input, 3)
                // Bits 1 and 2 of the flags select the lacing: 0 none, 1 Xiph, 2 fixed, 3 EBML.
                // For example, flags 0x06 give 3.
                val lacing = (scratch.data[2].toInt() and 6) shr 1
                if (lacing == 0) {
                    reader.blockSampleCount = 1
                    var sizes = reader.blockSampleSizes
                    if (sizes == null) sizes = IntArray(1)
                    else if (sizes.size < 1) sizes = IntArray(maxOf(sizes.size * 2, 1))
                    reader.blockSampleSizes = sizes
                    // Without lacing, the single sample is what remains after the track number and
                    // 3 header bytes; for example, size 500 with a 1-byte track number gives 496.
                    sizes[0] = (size - reader.blockTrackNumberLength) - 3
                } else {
                    reader.readScratch(input, 4)
                    // Byte 3 stores the sample count minus one, so 0 means one sample and 255
                    // means 256.
                    val sampleCount = (scratch.data[3].toInt() and 255) + 1
                    reader.blockSampleCount = sampleCount
                    // The sizes array is reused and, when too small, grows to twice its length or
                    // to the count, whichever is larger.
                    var sizes = reader.blockSampleSizes
                    if (sizes == null) sizes = IntArray(sampleCount)
                    else if (sizes.size < sampleCount) sizes = IntArray(maxOf(sizes.size * 2, sampleCount))
                    reader.blockSampleSizes = sizes
                    if (lacing != 2) {
                        if (lacing == 1) {
                            // Xiph lacing: each size is a run of 255 bytes ended by a smaller byte
                            var sampleIndex = 0
                            var totalSize = 0
                            var headerSize = 4
                            var lastIndex = reader.blockSampleCount - 1
                            while (true) {
                                lastIndex = reader.blockSampleCount - 1
                                if (sampleIndex >= lastIndex) break
                                reader.blockSampleSizes[sampleIndex] = 0
                                while (true) {
                                    val nextHeaderSize = headerSize + 1
                                    reader.readScratch(input, nextHeaderSize)
                                    // Example: the bytes 255, 255, 10 add up to a size of 520;
                                    // headerSize moves forward one byte for each byte read.
                                    val byteValue = scratch.data[headerSize].toInt() and 255
                                    reader.blockSampleSizes[sampleIndex] += byteValue
                                    val sampleSize = reader.blockSampleSizes[sampleIndex]
                                    headerSize = nextHeaderSize
                                    if (byteValue != 255) {
                                        totalSize += sampleSize
                                        sampleIndex++
                                        break
                                    }
                                }
                            }
                            // The last sample takes whatever remains after the track number, the
                            // header and all earlier samples.
                            reader.blockSampleSizes[lastIndex] = (size - reader.blockTrackNumberLength) - headerSize - totalSize
                        } else {
                            if (lacing != 3) throw ParserException.createForMalformedContainer("Unexpected lacing value: $lacing", null as Throwable?)
                            // EBML lacing: sizes after the first are signed varint differences
                            var sampleIndex = 0
                            var totalSize = 0
                            var headerSize = 4
                            var lastIndex = reader.blockSampleCount - 1
                            while (true) {
                                lastIndex = reader.blockSampleCount - 1
                                if (sampleIndex >= lastIndex) break
                                reader.blockSampleSizes[sampleIndex] = 0
                                var readPosition = headerSize + 1
                                reader.readScratch(input, readPosition)
                                // A zero first byte has no length bit, so it cannot start a
                                // varint.
                                if (scratch.data[headerSize].toInt() == 0) throw ParserException.createForMalformedContainer("No valid varint length mask found", null as Throwable?)
                                var maskIndex = 0
                                var endPosition = readPosition
                                var value = 0L
                                while (true) {
                                    if (maskIndex >= 8) {
                                        value = 0L
                                        endPosition = readPosition
                                        break
                                    }
                                    // The position of the first set bit gives the number of extra
                                    // bytes to read; for example, 0x81 is a one-byte value and
                                    // 0x40 starts a two-byte value.
                                    val mask = 1 shl (7 - maskIndex)
                                    if ((scratch.data[headerSize].toInt() and mask) == 0) {
                                        maskIndex++
                                        continue
                                    }
                                    endPosition = readPosition + maskIndex
                                    reader.readScratch(input, endPosition)
                                    // The length bit is cleared, and the following bytes are then
                                    // appended big-endian.
                                    value = (scratch.data[headerSize].toInt() and 255 and mask.inv()).toLong()
                                    while (readPosition < endPosition) {
                                        value = (value shl 8) or (scratch.data[readPosition].toLong() and 255L)
                                        readPosition++
                                    }
                                    // Later sizes are signed differences: 2^(7n-1)-1 is subtracted
                                    // for an n-byte varint. For example, 0x81 gives 1-63 = -62, so
                                    // that sample is 62 bytes smaller than the previous one.
                                    if (sampleIndex > 0) value -= (1L shl (maskIndex * 7 + 6)) - 1L
                                    break
                                }
                                if (value < -2147483648L || value > 2147483647L) throw ParserException.createForMalformedContainer("EBML lacing sample size out of range.", null as Throwable?)
                                var sampleSize = value.toInt()
                                val sampleSizes = reader.blockSampleSizes
                                if (sampleIndex != 0) sampleSize += sampleSizes[sampleIndex - 1]
                                sampleSizes[sampleIndex] = sampleSize
                                totalSize += sampleSize
                                sampleIndex++
                                headerSize = endPosition
                            }
                            reader.blockSampleSizes[lastIndex] = (size - reader.blockTrackNumberLength) - headerSize - totalSize
                        }
                    } else {
                        // Fixed-size lacing: all samples share the remaining bytes equally
                        val sampleSize = (size - reader.blockTrackNumberLength) - 4
                        // Integer division splits the remaining bytes; for example, 95 bytes over
                        // 3 samples gives 31 each.
                        val count = reader.blockSampleCount
                        Arrays.fill(sizes, 0, count, sampleSize / count)
                    }
                }
                val data = scratch.data
                // data[0] is not masked, so the timecode is a signed 16-bit value; for example,
                // 0xFF 0xFE gives -2, which puts the block just before the cluster time.
                val timecode = (data[1].toInt() and 255) or (data[0].toInt() shl 8)
                val clusterTimecodeUs = reader.clusterTimecodeUs
                reader.blockTimeUs = reader.scaleTimecodeToUs(timecode.toLong()) + clusterTimecodeUs
                // Flag value 1 is used for track type 2, or for a 163 block whose top flag bit is
                // set; a 161 block on any other track type gets 0.
                reader.blockFlags = if (track.type != 2 && (mode != 163 || (scratch.data[2].toInt() and 128) != 128)) 0 else 1
                reader.blockState = 2
                reader.blockSampleIndex = 0
            }
            // Id 163 samples are written and committed one by one, the i-th at blockTimeUs plus i
            // times defaultSampleDurationNs converted to µs. For example, 3 samples of 20,000,000
            // ns starting at 1,000,000 µs land at 1,000,000, 1,020,000 and 1,040,000.
            if (mode == 163) {
                while (true) {
                    val sampleIndex = reader.blockSampleIndex
                    if (sampleIndex >= reader.blockSampleCount) break
                    val sampleSize = reader.writeSampleData(input, track, reader.blockSampleSizes[sampleIndex], false)
                    val blockTimeUs = reader.blockTimeUs
                    reader.commitSampleToOutput(track, (reader.blockSampleIndex * track.defaultSampleDurationNs) / 1000 + blockTimeUs, reader.blockFlags, sampleSize, 0)
                    reader.blockSampleIndex++
                }
                reader.blockState = 0
                return
            }
            // Id 161 only writes sample data, replacing each planned size with the size
            // writeSampleData returns. It leaves blockState at 2 and commits nothing here.
            while (true) {
                val sampleIndex = reader.blockSampleIndex
                if (sampleIndex >= reader.blockSampleCount) return
                val sampleSizes = reader.blockSampleSizes
                sampleSizes[sampleIndex] = reader.writeSampleData(input, track, sampleSizes[sampleIndex], true)
                reader.blockSampleIndex++
            }
        } else {
            if (mode != 165) {
                if (mode != 16877) {
                    if (mode != 16981) {
                        if (mode != 18402) {
                            if (mode != 21419) {
                                if (mode != 25506) {
                                    if (mode == 30322) {
                                        reader.checkTrackEntry(mode)
                                        reader.currentTrack.projectionData = ByteArray(size)
                                        input.readFully(reader.currentTrack.projectionData, 0, size)
                                    } else {
                                        throw ParserException.createForMalformedContainer("Unexpected id: $mode", null as Throwable?)
                                    }
                                } else {
                                    reader.checkTrackEntry(mode)
                                    reader.currentTrack.codecPrivate = ByteArray(size)
                                    input.readFully(reader.currentTrack.codecPrivate, 0, size)
                                }
                            } else {
                                Arrays.fill(seekIdBuffer.data, 0.toByte())
                                // Seek ids are right-aligned in the zeroed 4-byte buffer; for
                                // example, the 2 bytes 0x12 0x34 read as 0x1234.
                                input.readFully(seekIdBuffer.data, 4 - size, size)
                                seekIdBuffer.setPosition(0)
                                reader.seekEntryId = seekIdBuffer.readUnsignedInt().toInt()
                            }
                        } else {
                            val bytes = ByteArray(size)
                            input.readFully(bytes, 0, size)
                            reader.checkTrackEntry(mode)
                            reader.currentTrack.cryptoData = TrackOutput.CryptoData(1, bytes, 0, 0)
                        }
                    } else {
                        reader.checkTrackEntry(mode)
                        reader.currentTrack.sampleStrippedBytes = ByteArray(size)
                        input.readFully(reader.currentTrack.sampleStrippedBytes, 0, size)
                    }
                } else {
                    reader.checkTrackEntry(mode)
                    val track = reader.currentTrack
                    // Only the two blockAddIdType values checked here keep the payload as
                    // dolbyVisionConfigBytes; for anything else the bytes are skipped.
                    if (track.blockAddIdType == 1685485123 || track.blockAddIdType == 1685480259) {
                        track.dolbyVisionConfigBytes = ByteArray(size)
                        input.readFully(track.dolbyVisionConfigBytes, 0, size)
                    } else {
                        input.skipFully(size)
                    }
                }
                return
            }
            // Id 165 data is handled only while a block is being written (state 2). It is kept
            // only for additional id 4 on a V_VP9 track and skipped otherwise.
            if (reader.blockState == 2) {
                val track = sparseArray.get(reader.blockTrackNumber) as matroska.MkvTrack
                val additionalId = reader.blockAdditionalId
                val additionalData = reader.blockAdditionalData
                if (additionalId == 4 && "V_VP9" == track.codecId) {
                    additionalData.reset(size)
                    input.readFully(additionalData.data, 0, size)
                } else {
                    input.skipFully(size)
                }
            }
        }
    }
}
