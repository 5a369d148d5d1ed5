/*
 * Keeps a kind tag plus two untyped slots, primary and secondary, and each method casts those
 * slots to the types it needs, so an instance only supports the methods that match what it was
 * built with. The methods cover several jobs: frame logging through a Logger and Level; a
 * cross-process file lock and a per-key lock pool; snapshot reads that layer pending writes over
 * server data; panel insertion into an adapter; extended FAB sizing; a location lookup run as a
 * Task continuation; and a cache of Glide request managers. Nothing is shared between instances
 * except what the slots point to. A file lock obtained from createCrossProcessLock must later be
 * given back through releaseFileLock on the same holder, because that method expects the channel
 * in primary and the lock in secondary.
 */
package app.util

import com.bumptech.glide.RequestManager
import com.bumptech.glide.Glide
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.request.transition.Transition
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import androidx.work.impl.WorkDatabase_Impl
import app.dispatch.ConnectionStateEnum
import appcheck.TokenSource
import buffers.ByteSequence
import buffers.DataBuffer
import cache.CachedSnapshot
import callbacks.TokenFailureListener
import callbacks.TokenSuccessListener
import cancellation.CancellationHandler
import com.bumptech.glide.util.Util
import clock.ServerClock
import codes.StreamErrorCode
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.firebase.database.tubesock.WebSocketException
import completion.LocationCompleteListener
import consumers.LocationConsumer
import coroutines.BindingAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import coroutines.PendingContinuation
import database.AckWriteCall
import database.DataPath
import database.MergedWrites
import database.PendingWrite
import database.RequestResultCallback
import database.SyncState
import database.WriteTreeView
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener
import diagnostics.Diagnostics
import drawable.AnimatedDrawableResource
import androidx.work.impl.utils.taskexecutor.SerialExecutor
import fab.ExtendedFabSize
import framing.SettingId
import hosts.LifecycleHost
import hosts.LifecycleRemovalListener
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.EnumMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import java.util.logging.Level
import java.util.logging.Logger
import androidx.work.impl.utils.StopWorkRunnable
import kotlin.math.min
import listeners.IndexedComparator
import listeners.StatusListener
import location.LocationSource
import androidx.core.location.LocationManagerCompat
import locks.KeyLock
import logging.DebugLog
import matching.CharPredicates
import matching.SingleCharPredicate
import nodes.ChildManagerTree
import numbers.FormatResult
import numbers.NumberField
import numbers.ValueTransformer
import com.bumptech.glide.load.Options
import panels.PanelAdapter
import panels.PanelInsertionBlock
import reference.DataReference
import reference.WriteError
import registry.ResourceEntry
import app.profile.RemoteSettingsContext
import repository.SyncRepository
import scaling.ScaleSpec
import settings.FrameSettings
import settings.cache.TypedHolder
import signals.CancellationHolder
import snapshot.ChildName
import snapshot.EmptySnapshots
import snapshot.IndexedSnapshot
import snapshot.NamedChild
import snapshot.SnapshotNode
import splitting.SplitStrategy
import stacktrace.SettingsValidator
import strings.StringBuilders
import tokens.TokenSourceImpl
import transition.DrawableTransition
import database.Assertions
import trees.ValueTree
import locations.ViewState
import websocket.TokenProvider
import websocket.WebSocketConnection
import work.FrameDirection
import androidx.work.impl.StartStopToken
import androidx.work.impl.Processor

/**
 * Holds two values whose meaning depends on [kind]; each kind only uses its own subset of members.
 */
class DispatchHolder(@JvmField val kind: Int, ignored: Boolean) :
    ExtendedFabSize, ValueTransformer, DrawableTransition, SettingsValidator, RequestResultCallback,
    TokenProvider, Continuation<Any?, Any?> {

    /**
     * First slot. Its type depends on the method called: a Logger for the log methods, a DataPath
     * for the snapshot methods, a FileChannel for the file lock, and so on. A call on a holder
     * built for another purpose fails with ClassCastException.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot, paired with primary. Examples are the logging Level, the FileLock, or the
     * WriteTreeView that the snapshot methods read pending writes from.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Takes secondary before primary, the reverse of the four-argument overload. forChar relies on
     * this order, so its SplitStrategy lands in secondary and CharPredicates.none in primary.
     */
    constructor(kind: Int, secondary: Any?, primary: Any?) : this(kind, false) {
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Takes primary first; the trailing Boolean only picks this overload. createCrossProcessLock
     * passes the channel first and the lock second, and releaseFileLock depends on that placement.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?, ignored: Boolean) : this(kind, false) {
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Only kind 16 gets a custom text. It reads secondary as a DataReference for the key and
     * primary as an IndexedSnapshot for the value; every other kind falls back to the default
     * Object text.
     */
    override fun toString(): String = when (kind) {
        16 -> {
            val reference = secondary as DataReference
            val path = reference.path
            // The key is the last segment; the root path has none, so its key prints as null.
            val key = if (path.isEmpty()) null else path.getBack().name
            // For a reference whose last segment is "users", this builds "DataSnapshot { key =
            // users, value = ... }", where the value comes from getValue(true).
            StringBuilder("DataSnapshot { key = ").append(key)
                .append(", value = ").append((primary as IndexedSnapshot).node.getValue(true))
                .append(" }").toString()
        }
        else -> super.toString()
    }

    /**
     * Every log method calls this first, so a disabled level costs only this check and no message
     * is built.
     */
    fun isLogLoggable(): Boolean =
        (primary as Logger).isLoggable(secondary as Level)

    /**
     * Only settings whose id is marked set are printed. EnumMap keeps its keys in declaration
     * order, so the printed map lists settings in enum order, whatever order they were set in. If
     * no id is set, the line ends with "settings={}".
     */
    fun logSettings(streamId: Int, settings: FrameSettings) {
        if (!isLogLoggable()) return
        val prefix = FrameDirection.label(streamId) + " SETTINGS: ack=false"
        val sb = StringBuilder()
        sb.append(prefix)
        sb.append(" settings=")
        val map = EnumMap<SettingId, Int>(SettingId::class.java)
        for (value in SettingId.values()) {
            if (settings.isSet(value.id)) {
                val ints = settings.values
                map[value] = ints[value.id]
            }
        }
        sb.append(map.toString())
        val line = sb.toString()
        val logger = primary as Logger
        val level = secondary as Level
        logger.log(level, line)
    }

    /**
     * Builds a DATA line in this order: direction label, stream id, end flag, declared length,
     * then a hex preview of the buffer's bytes through bufferPreview.
     */
    fun logDataFrame(type: Int, streamId: Int, buffer: DataBuffer, length: Int, endStream: Boolean) {
        if (!isLogLoggable()) return
        var result = FrameDirection.label(type)
        result += " DATA: streamId=$streamId"
        result += " endStream=$endStream"
        result += " length=$length"
        result += " bytes=" + bufferPreview(buffer)
        val logger = primary as Logger
        val level = secondary as Level
        logger.log(level, result)
    }

    fun logWindowUpdate(type: Int, streamId: Int, increment: Long) {
        if (!isLogLoggable()) return
        var result = FrameDirection.label(type)
        result += " WINDOW_UPDATE: streamId=$streamId"
        result += " windowSizeIncrement=$increment"
        val logger = primary as Logger
        val level = secondary as Level
        logger.log(level, result)
    }

    fun logPing(type: Int, payload: Long) {
        if (!isLogLoggable()) return
        var result = FrameDirection.label(type)
        result += " PING: ack=false"
        result += " bytes=$payload"
        val logger = primary as Logger
        val level = secondary as Level
        logger.log(level, result)
    }

    fun logResetStream(type: Int, streamId: Int, errorCode: StreamErrorCode?) {
        if (!isLogLoggable()) return
        var result = FrameDirection.label(type)
        result += " RST_STREAM: streamId=$streamId"
        result += " errorCode=$errorCode"
        val logger = primary as Logger
        val level = secondary as Level
        logger.log(level, result)
    }

    fun logGoAway(type: Int, lastStreamId: Int, errorCode: StreamErrorCode?, debugData: ByteSequence) {
        if (!isLogLoggable()) return
        var result = FrameDirection.label(type)
        result += " GO_AWAY: lastStreamId=$lastStreamId"
        result += " errorCode=$errorCode"
        result += " length=${debugData.size()}"
        // debugData is copied into a fresh DataBuffer so it can go through the same bufferPreview
        // helper that DATA frames use.
        val data = result + " bytes=" + bufferPreview(DataBuffer().apply { write(debugData) })
        val logger = primary as Logger
        val level = secondary as Level
        logger.log(level, data)
    }

    companion object {
        // ── Static helper methods ─────────────────────────────────────────────────

        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimatedImage(
            source: ImageDecoder.Source,
            width: Int,
            height: Int,
            options: Options
        ): AnimatedDrawableResource {
            // The header listener receives the requested width, height and options before
            // decoding. A source that decodes to a still image is rejected below rather than
            // wrapped.
            val drawable = ImageDecoder.decodeDrawable(source, DefaultOnHeaderDecodedListener(width, height, options))
            if (drawable !is AnimatedImageDrawable) {
                throw IOException(
                    "Received unexpected drawable type for animated image, failing: $drawable"
                )
            }
            return AnimatedDrawableResource(drawable, 2)
        }

        /**
         * Builds a kind 26 holder from a predicate that matches only c. Because of the
         * secondary-first constructor, the SplitStrategy ends up in secondary and
         * CharPredicates.none in primary.
         */
        @JvmStatic
        fun forChar(c: Char): DispatchHolder {
            val predicate = SingleCharPredicate(c)
            return DispatchHolder(26, SplitStrategy(predicate, 15), CharPredicates.none)
        }

        /**
         * Buffers of 64 bytes or fewer are printed in full as hex. Longer ones give the hex of
         * their first 64 bytes followed by "...". For example, a 100-byte buffer shows its first
         * 64 bytes and then the ellipsis.
         */
        @JvmStatic
        fun bufferPreview(buffer: DataBuffer): String {
            return if (buffer.size <= 64L) {
                buffer.readAllBytes().hex()
            } else {
                val take = min(buffer.size, 64L).toInt()
                buffer.readBytes(take).hex() + "..."
            }
        }

        /**
         * Opens or creates the lock file in the app's files directory and blocks in lock() until
         * it holds an exclusive lock, which also excludes other processes. On success it returns a
         * kind 7 holder with the channel in primary and the lock in secondary. On an IOException,
         * an Error or an OverlappingFileLockException it returns null.
         */
        @JvmStatic
        fun createCrossProcessLock(context: Context): DispatchHolder? {
            var lockChannel: FileChannel? = null
            var fileLock: FileLock? = null
            return try {
                val lockFile = File(context.filesDir, "generatefid.lock")
                lockChannel = RandomAccessFile(lockFile, "rw").channel
                fileLock = lockChannel.lock()
                DispatchHolder(7, lockChannel, fileLock, false)
            } catch (th: Throwable) {
                // Failures of any other type pass to the caller unchanged. Only the three listed
                // kinds are logged and turned into a null result.
                if (th !is IOException && th !is Error && th !is OverlappingFileLockException) throw th
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", th)
                // Undoes whatever was acquired before the failure, the lock before the channel.
                // Errors from the cleanup itself are dropped, so the method still returns null.
                if (fileLock != null) {
                    try { fileLock.release() } catch (_: IOException) {}
                }
                if (lockChannel != null) {
                    try { lockChannel.close() } catch (_: IOException) {}
                }
                null
            }
        }
    }

    /**
     * The exception is not handled on the caller's thread. It is wrapped in a BindingAction bound
     * to this holder and queued on the connection's executor, so its handling runs in order with
     * that executor's other work.
     */
    fun reportSocketError(e: WebSocketException) {
        (secondary as WebSocketConnection).executor.execute(
            BindingAction(
                16,
                this,
                e,
                false
            )
        )
    }

    /**
     * Maps true to REACHABLE and false to UNREACHABLE, then passes the same status to every
     * registered listener in list order.
     */
    fun notifyConnectivity(connected: Boolean) {
        val status = if (connected) ConnectionStateEnum.REACHABLE else ConnectionStateEnum.UNREACHABLE
        @Suppress("UNCHECKED_CAST")
        val listeners = secondary as ArrayList<StatusListener>
        // The list is iterated while holding its own monitor. Code that adds or removes listeners
        // has to lock the same list, or iteration can throw ConcurrentModificationException.
        synchronized(listeners) {
            for (listener in listeners) {
                listener.accept(status)
            }
        }
    }

    /**
     * A connected network produces a REACHABLE notice. When offline, nothing is sent, so listeners
     * keep whatever state they last received.
     */
    fun onAppForeground() {
        DebugLog.log(1, "AndroidConnectivityMonitor", "App has entered the foreground.")
        if (isNetworkConnected()) {
            notifyConnectivity(true)
        }
    }

    /**
     * Under this holder's monitor, lowers the entry's count of interested threads. When the count
     * reaches zero, the entry is removed from the map and offered to secondary for reuse. The
     * entry's lock is unlocked only after the monitor is left. For example, a count of 2 becomes 1
     * and the entry stays; a count of 1 becomes 0 and the entry is removed.
     */
    fun releaseKeyLock(safeKey: String) {
        val lockEntry = synchronized(this) {
            @Suppress("UNCHECKED_CAST")
            val lockMap = primary as HashMap<String, KeyLock>
            val entry = lockMap.get(safeKey)
            // Releasing a key that has no entry fails here with IllegalArgumentException before
            // any count changes.
            requireNotNull(entry) { "Argument must not be null" }
            val currentEntry = entry as KeyLock
            val interested = currentEntry.interestedThreads
            if (interested < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: $safeKey, interestedThreads: ${currentEntry.interestedThreads}"
                )
            }
            currentEntry.interestedThreads = interested - 1
            if (currentEntry.interestedThreads == 0) {
                val removedEntry = lockMap.remove(safeKey) as KeyLock
                // Guards against the map holding a different entry under the same key. If that
                // happens, the method throws instead of offering the wrong lock for reuse.
                if (removedEntry != currentEntry) {
                    throw IllegalStateException(
                        "Removed the wrong lock, expected to remove: $currentEntry, but actually removed: $removedEntry, safeKey: $safeKey"
                    )
                }
                (secondary as TypedHolder).offer(removedEntry)
            }
            currentEntry
        }
        // Unlocking outside the synchronized block keeps the holder's monitor free while the lock
        // is handed to any waiting thread.
        lockEntry.lock.unlock()
    }

    /**
     * The lock is released before its channel is closed. An IOException is logged and swallowed,
     * so callers never see a release failure.
     */
    fun releaseFileLock() {
        try {
            (secondary as FileLock).release()
            (primary as FileChannel).close()
        } catch (e: IOException) {
            Log.e(
                "CrossProcessLock",
                "encountered error while releasing, ignoring",
                e
            )
        }
    }

    /**
     * Encodes the string with FrameWriter.CHARSET and writes one frame with the type byte shown.
     * Locking on the writer keeps frames sent from different threads from interleaving.
     */
    fun sendStringBytes(str: String) {
        val writer = primary as sockets.FrameWriter
        synchronized(writer) {
            val bytes = str.toByteArray(sockets.FrameWriter.CHARSET)
            writer.writeFrame(1.toByte(), bytes)
        }
    }

    /**
     * Joins primary's base path with syncPath and returns the merged pending writes' complete node
     * there. The result is null when the writes don't fully cover that path.
     */
    fun resolveServerSnap(syncPath: DataPath): SnapshotNode? {
        val path = (primary as DataPath).childPath(syncPath)
        val writeTree = secondary as WriteTreeView
        val writes = writeTree.writes as MergedWrites
        return writes.getCompleteNode(path)
    }

    /**
     * Wraps the token and attempt in a StopWorkRunnable for the processor in primary. Running it
     * on the serial executor applies stops one at a time in the order they were submitted.
     */
    fun enqueueWorkSpec(workSpecId: StartStopToken, attempt: Int) {
        val task = StopWorkRunnable(primary as Processor, workSpecId, false, attempt)
        (secondary as SerialExecutor).execute(task)
    }

    /**
     * Sorts the pending pairs, then adds each non-null panel the adapter doesn't already hold. A
     * position at or past the end appends; any other position inserts there and shifts later
     * panels down. For example, with three panels, position 5 goes to index 3 and position 1 goes
     * to index 1. Each insertion is reported by the panel's adapter position, and any animation is
     * then cut short.
     */
    fun insertPanels() {
        @Suppress("UNCHECKED_CAST")
        val pairsToInsert = primary as ArrayList<Pair<Int, ViewState?>>
        pairsToInsert.sortWith(IndexedComparator(4))
        for (item in pairsToInsert) {
            val panel = item.second ?: continue
            val adapter = secondary as PanelAdapter
            if (adapter.panels.contains(panel)) continue
            panel.callback = adapter.panelCallback
            val position = item.first
            val panelList = adapter.panels
            if (position >= panelList.size) {
                panelList.add(panel)
                adapter.notifyItemInserted(adapter.adapterPositionOf(panel))
            } else {
                if (position > panelList.size) {
                    panelList.add(panel)
                } else {
                    panelList.add(position, panel)
                }
                adapter.notifyItemInserted(adapter.adapterPositionOf(panel))
            }
            // Looks up the view holder for the panel just inserted, using its adapter position,
            // which can differ from its list index.
            val viewHolder = adapter.recyclerView?.findViewHolderForAdapterPosition(adapter.adapterPositionOf(panel))
            if (adapter.recyclerView?.itemAnimator != null) {
                if (viewHolder != null) {
                    adapter.recyclerView?.itemAnimator?.endAnimation(viewHolder)
                    continue
                }
                // When no view holder is bound yet, every running animation is ended, since there
                // is no single one to target.
                adapter.recyclerView?.itemAnimator?.endAnimations()
            }
        }
    }

    /**
     * Returns a new kind 25 holder with a fresh CachedSnapshot in primary and this holder's
     * current cache in secondary. This holder itself is not changed.
     */
    fun newDelayedTask(
        timestamp: IndexedSnapshot,
        shouldDelay: Boolean,
        monitoringEnabled: Boolean
    ): DispatchHolder {
        val node = CachedSnapshot(timestamp, shouldDelay, monitoringEnabled)
        val current = secondary as CachedSnapshot
        return DispatchHolder(25, node, current, false)
    }

    /**
     * Traces of 1024 elements or fewer are returned unchanged. Longer ones go to the first
     * strategy, and if its result is still over 1024, the remote settings context trims it. For
     * example, 2000 elements trimmed to 800 returns the 800; trimmed only to 1500 falls through to
     * the second stage.
     */
    override fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= 1024) return elements
        @Suppress("UNCHECKED_CAST")
        val strategies = primary as Array<SettingsValidator>
        var current = elements
        // Only the first strategy is consulted.
        for (index in 0 until 1) {
            val strategy = strategies[index]
            if (current.size <= 1024) break
            current = strategy.trimStackTrace(elements)
        }
        return if (current.size > 1024) (secondary as RemoteSettingsContext).trimStackTrace(current as Array<StackTraceElement?>) as Array<StackTraceElement> else current
    }

    /**
     * A null errorCode means the persisted write succeeded. Any other code is turned into a
     * WriteError, and it is logged unless its code is -1 or -25. An error with code -25 skips the
     * acknowledgement entirely. Every other case acks the write in a persistence transaction and
     * posts the resulting events.
     */
    override fun onPersistFailure(errorCode: String?, errorMessage: String?) {
        val error: WriteError? = if (errorCode != null) {
            WriteError.fromStatus(errorCode, errorMessage)
        } else null

        val write = primary as PendingWrite
        val path = write.path
        val repository = secondary as SyncRepository

        if (error != null) {
            val code = error.code
            if (code != -1 && code != -25) {
                val message = StringBuilders.concat("Persisted write", " at ")
                    .append(path.toString())
                    .append(" failed: ")
                    .append(error.toString())
                    .toString()

                (repository.operationLogger as androidx.window.layout.ReflectiveField).T(message)
            }
        }

        val writePath = write.path

        if (error == null || error.code != -25) {
            val wasApplied = error == null
            val syncTree = repository.serverSyncTree as SyncState
            val clock = repository.serverClock as ServerClock
            // The third argument is true only when an error is present, so a failed write is
            // acknowledged as rejected rather than applied.
            val ackCall = AckWriteCall(syncTree, write.writeId, !wasApplied, clock)
            val events = syncTree.persistence.runInTransaction(ackCall)
            // Transactions under the write's path are rerun before the events are posted, and only
            // when the ack actually changed something.
            if (events.size > 0) {
                repository.rerunTransactions(writePath)
            }
            repository.postEvents(events)
        }
    }

    /**
     * Lets the wrapped transformer format the value first and returns its result. Then it sets the
     * scale's math context and, for values that aren't fixed, multiplies the decimal by the
     * scale's multiplier. For example, 0.5 with a multiplier of 100 becomes 50. A null multiplier
     * leaves the decimal unchanged.
     */
    override fun applyScaleFactor(value: NumberField): FormatResult {
        val result = (secondary as ValueTransformer).applyScaleFactor(value)
        val scale = primary as ScaleSpec
        value.setMathContext(scale.mathContext)
        val multiplier = scale.multiplier
        if (multiplier != null && !value.isFixed()) {
            value.setDecimal(value.getDecimal().multiply(multiplier))
        }
        return result
    }

    /**
     * When the parent is a View whose width isn't wrap-content, the FAB fills it: parent width
     * minus the FAB's side margins minus the parent's side padding. For example, 1080 − (16+16) −
     * (24+24) = 1000. A parent without layout params takes the same path. Otherwise the delegate
     * in primary measures.
     */
    override fun getFabMeasuredWidth(): Int {
        val dispatcher = secondary as ExtendedFloatingActionButton
        val parent = dispatcher.parent
        if (parent is View) {
            val layoutParams = parent.layoutParams
            if (layoutParams == null || layoutParams.width != -2) { // ViewGroup.LayoutParams.WRAP_CONTENT
                val paddingLeft = parent.paddingLeft
                val paddingRight = parent.paddingRight
                val paddingHorizontal = paddingLeft + paddingRight
                val fabLayoutParams = dispatcher.layoutParams
                // Try to get margin values from the layout params
                var horizontalMargin = 0
                if (fabLayoutParams is ViewGroup.MarginLayoutParams) {
                    val leftMargin = fabLayoutParams.leftMargin
                    val rightMargin = fabLayoutParams.rightMargin
                    horizontalMargin = leftMargin + rightMargin
                }
                val result = parent.width
                val diff = result - horizontalMargin
                return diff - paddingHorizontal
            }
        }
        val primaryDispatcher = this.primary as FabSizeDelegate
        return primaryDispatcher.getFabMeasuredWidth()
    }

    /**
     * Reads the value straight from the button in secondary, without any measuring.
     */
    override fun getFabMeasuredPadding(): Int =
        (secondary as ExtendedFloatingActionButton).O

    /**
     * W_3 picks the case. At -1, the height fills the parent the same way the width does, minus
     * vertical margins and padding, or falls back to the wrapped button's measured height. At 0 or
     * -2 it uses the measured height. Any other value is returned as a fixed height; for example,
     * 120 gives 120. primary is cast before the branch, so it must hold a FabSizeDelegate in every
     * case.
     */
    override fun getFabMeasuredHeight(): Int {
        val dispatcher = secondary as ExtendedFloatingActionButton
        val sizeMode = dispatcher.W_3
        val wrappedFab = (this.primary as FabSizeDelegate).fab as ExtendedFloatingActionButton
        if (sizeMode == -1) {
            val parent = dispatcher.parent
            if (parent is View) {
                val layoutParams = parent.layoutParams
                if (layoutParams == null || layoutParams.height != -2) { // ViewGroup.LayoutParams.WRAP_CONTENT
                    val paddingTop = parent.paddingTop
                    val paddingBottom = parent.paddingBottom
                    val paddingVertical = paddingTop + paddingBottom
                    val fabLayoutParams = dispatcher.layoutParams
                    // Try to get margin values from the layout params
                    var verticalMargin = 0
                    if (fabLayoutParams is ViewGroup.MarginLayoutParams) {
                        val topMargin = fabLayoutParams.topMargin
                        val bottomMargin = fabLayoutParams.bottomMargin
                        verticalMargin = topMargin + bottomMargin
                    }
                    val result = parent.height
                    val diff = result - verticalMargin
                    return diff - paddingVertical
                }
            }
            return wrappedFab.measuredHeight
        }
        if (sizeMode != 0 && sizeMode != -2) {
            return sizeMode
        }
        return wrappedFab.measuredHeight
    }

    /**
     * Reads the token source once from the atomic reference. If one is set, the token result or
     * failure is forwarded to the callback asynchronously; if none is set, the callback gets null
     * right away on the calling thread.
     */
    override fun requestLocationAvailability(
        useContext: Boolean,
        callback: TokenResultCallback
    ) {
        @Suppress("UNCHECKED_CAST")
        val tokenSource = (secondary as AtomicReference<TokenSource?>).get()
        if (tokenSource != null) {
            (tokenSource as TokenSourceImpl).getToken(useContext)
                .addOnSuccessListener(TokenSuccessListener(callback, 0))
                .addOnFailureListener(TokenFailureListener(callback, 0))
        } else {
            callback.onTokenResult(null)
        }
    }

    /**
     * Retrieves the padding of the FAB handled by this dispatcher.
     *
     * @return the padding of the FAB handled by this dispatcher.
     */
    override fun getFabPadding(): Int =
        (secondary as ExtendedFloatingActionButton).P

    /**
     * Width always matches the parent. A W_3 of 0 gives a wrap-content height; any other value is
     * used as the height directly. Because -1 and -2 equal the MATCH_PARENT and WRAP_CONTENT
     * constants, those two modes map to the matching layout behaviour.
     */
    override fun createFabLayoutParams(): ViewGroup.LayoutParams {
        val dispatcher = secondary as ExtendedFloatingActionButton
        val sizeMode = dispatcher.W_3
        return if (sizeMode == 0) {
            ViewGroup.LayoutParams(-1, -2) // MATCH_PARENT, WRAP_CONTENT
        } else {
            ViewGroup.LayoutParams(-1, sizeMode) // MATCH_PARENT
        }
    }

    /**
     * Wraps the Bitmap in a BitmapDrawable using the target view's resources, so the drawable
     * follows that view's display density. It then hands the drawable to the transition in primary
     * and returns that transition's answer.
     */
    override fun onResourceReady(resource: Any?, d: Transition.ViewAdapter): Boolean {
        val resources = d.view.resources
        val bitmap = resource as Bitmap
        val bitmapDrawable = BitmapDrawable(resources, bitmap)
        return (primary as DrawableTransition).onResourceReady(bitmapDrawable, d)
    }

    /**
     * A complete pending write at the child path wins. Without one, the child's writes are layered
     * over the cached server child, but only when the cache is complete for that child. Otherwise
     * the result is null, because the value can't be known yet.
     */
    fun findServerCache(
        childKey: ChildName,
        serverCache: CachedSnapshot
    ): SnapshotNode? {
        val writeTree = secondary as WriteTreeView
        val childPath = (primary as DataPath).childKey(childKey)
        var node = (writeTree.writes as MergedWrites).getCompleteNode(childPath)
        if (node == null) {
            node = if (serverCache.isCompleteForChild(childKey)) {
                (writeTree.writes as MergedWrites).childWrites(childPath)
                    .applyTo(serverCache.indexedNode.node.getImmediateChild(childKey))
            } else {
                null
            }
        }
        return node
    }

    /**
     * If pending writes fully cover the path, their children form the result, and a leaf leaves it
     * empty. Otherwise each server child gets its own pending writes applied. Children that writes
     * set completely are added last so they override server data. For example, server children a
     * and b plus a complete write to c give a, b and c.
     */
    @Suppress("UNCHECKED_CAST")
    fun computeMergedSnap(serverSnap: SnapshotNode): SnapshotNode? {
        val writeTree = secondary as WriteTreeView
        var result: SnapshotNode = EmptySnapshots.EMPTY
        val writes = writeTree.writes as MergedWrites
        val path = primary as DataPath
        val completeNode = writes.getCompleteNode(path)

        if (completeNode != null) {
            if (!completeNode.isLeafNode()) {
                for (node in completeNode as Iterable<NamedChild>) {
                    result = result.updateImmediateChild(node.name, node.node)
                }
            }
        } else {
            val childWrites = (writeTree.writes as MergedWrites).childWrites(path)
            for (node in serverSnap as Iterable<NamedChild>) {
                val childNode = childWrites.childWrites(DataPath(node.name)).applyTo(node.node)
                result = result.updateImmediateChild(node.name, childNode)
            }
            val completeChildren = ArrayList<NamedChild>()
            val tree = childWrites.tree
            val rootValue = tree.value
            if (rootValue != null) {
                val rootNode = rootValue as SnapshotNode
                for (node in rootNode as Iterable<NamedChild>) {
                    completeChildren.add(NamedChild(node.name, node.node))
                }
            } else {
                for (entry in tree.children as Iterable<Map.Entry<*, *>>) {
                    val child = entry.value as ValueTree<*>
                    if (child.value != null) {
                        completeChildren.add(NamedChild(entry.key as ChildName, child.value as SnapshotNode))
                    }
                }
            }
            for (node in completeChildren) {
                result = result.updateImmediateChild(node.name, node.node)
            }
        }
        return result
    }

    /**
     * Returns null when a complete pending write already covers the path, since the caller's view
     * is then fully determined by writes. Otherwise the result is existingServerSnap's child at
     * path, with any child writes applied.
     */
    fun computeLocalSnap(
        path: DataPath,
        existingEventSnap: SnapshotNode?,
        existingServerSnap: SnapshotNode?
    ): SnapshotNode? {
        val writeTree = secondary as WriteTreeView

        val hasAnySnap = existingEventSnap != null || existingServerSnap != null

        Assertions.check("Either existingEventSnap or existingServerSnap must exist", hasAnySnap)

        val childPath = (primary as DataPath).childPath(path)
        val result: SnapshotNode?
        if ((writeTree.writes as MergedWrites).getCompleteNode(childPath) != null) {
            result = null
        } else {
            val childWrites = (writeTree.writes as MergedWrites).childWrites(childPath)
            result = if (childWrites.tree.isEmpty()) {
                existingServerSnap!!.getChild(path)
            } else {
                childWrites.applyTo(existingServerSnap!!.getChild(path))
            }
        }
        return result
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        val continuation = primary as PendingContinuation<Any?>
        if (!continuation.isActive()) {
            return Unit
        }
        val booleanValue = task.result as Boolean
        if (booleanValue) {
            val cancellationTokenSource = CancellationTokenSource()
            continuation.invokeOnCancellation(
                CancellationHandler(
                    cancellationTokenSource,
                    26
                )
            )
            (secondary as LocationSource).fusedClient.getCurrentLocation(
                102,
                cancellationTokenSource.token
            ).addOnCompleteListener(LocationCompleteListener(continuation, 1))
            return Unit
        }
        val cancellationHolder = CancellationHolder()

        continuation.invokeOnCancellation(
            CancellationHandler(
                cancellationHolder,
                27
            )
        )

        val provider = (secondary as LocationSource).bestProvider()
        if (provider == null) {
            if (continuation.isActive()) {
                continuation.resumeWith(Result.success(null))
            }
            return Unit
        }

        val locationSource = secondary as LocationSource

        val outcome = runCatching {
            val locationManager = locationSource.locationManager

            // A new single-thread executor is created on each call, and the consumer receives the
            // location on that thread.
            val executor = Executors.newSingleThreadExecutor()
            val loaderConsumer = LocationConsumer(continuation, 2)
            // The signal is created lazily under the holder's lock. If the continuation was
            // cancelled before the signal existed, the new signal is cancelled at once, so an
            // early cancel is not lost.
            val signal = synchronized(cancellationHolder) {
                if (cancellationHolder.signal == null) {
                    val cancellationSignal = CancellationSignal()
                    cancellationHolder.signal = cancellationSignal
                    if (cancellationHolder.canceled) {
                        cancellationSignal.cancel()
                    }
                }
                cancellationHolder.signal as CancellationSignal
            }

            LocationManagerCompat.getCurrentLocation(locationManager, provider, signal, executor, loaderConsumer)
        }

        // A failure while starting the request is logged and turned into a null location. The
        // isActive check keeps an already-finished continuation from being resumed twice.
        val error = outcome.exceptionOrNull()
        if (error != null) {
            Diagnostics.log(4, error, "LocationProvider: Error retrieving location...")
            if (continuation.isActive()) {
                continuation.resumeWith(Result.success(null))
            }
        }

        return Unit
    }

    /**
     * Does nothing when no panels are pending. Otherwise insertion runs in the adapter's scope on
     * the main dispatcher, starting right away if the caller is already on the main thread.
     */
    fun dispatchPendingPanels() {
        if ((primary as ArrayList<*>).isEmpty()) return
        val adapter = secondary as PanelAdapter
        adapter.scope.launch(
            Dispatchers.Main.immediate,
            block = PanelInsertionBlock(this, adapter, null)
        )
    }

    /**
     * A cache that isn't fully initialized gives null rather than a partial node.
     */
    fun getCachedSnap(): SnapshotNode? {
        val cacheHolder = secondary as CachedSnapshot
        val snap = if (cacheHolder.fullyInitialized) {
            cacheHolder.indexedNode.node
        } else {
            null
        }
        return snap
    }

    /**
     * Under this holder's monitor, records the key once in primary's ordered list and creates an
     * empty list for it on first use. Later calls for the same key return that same list.
     * findAssignableTypes walks keys in this recorded order.
     */
    @Synchronized
    fun getOrCreateList(key: String): List<Any?> {
        @Suppress("UNCHECKED_CAST")
        val keys = primary as ArrayList<String>
        if (key !in keys) {
            keys.add(key)
        }
        @Suppress("UNCHECKED_CAST")
        val lists = secondary as HashMap<String, MutableList<Any?>>
        val list = lists[key] ?: run {
            val newList = ArrayList<Any?>()
            lists[key] = newList
            newList
        }
        return list
    }

    /**
     * Asserts that it runs on the main thread. It keeps one RequestManager per Lifecycle and, on
     * first request, builds it with a lifecycle host and a child-manager tree, registering a
     * removal listener bound to this holder and lifecycle. A new manager is started only when the
     * parent is visible. An existing one is returned as it is.
     */
    fun getOrCreateRequestManager(
        context: Context,
        glide: Glide,
        lifecycle: Lifecycle,
        fragmentManager: FragmentManager,
        isParentVisible: Boolean
    ): RequestManager {
        Util.assertMainThread()
        Util.assertMainThread()
        @Suppress("UNCHECKED_CAST")
        val requestManagers = primary as HashMap<Lifecycle, RequestManager>
        var requestManager = requestManagers[lifecycle]
        if (requestManager == null) {
            val lifecycleHost = LifecycleHost(lifecycle)

            val treeNode = ChildManagerTree(this, fragmentManager)

            requestManager = RequestManager(glide, lifecycleHost, treeNode, context)

            requestManagers[lifecycle] = requestManager

            lifecycleHost.addListener(LifecycleRemovalListener(this, lifecycle))

            if (isParentVisible) {
                requestManager.onStart()
            }
        }
        return requestManager
    }

    /**
     * Walks keys in registration order and collects each resource class that can handle
     * handledClass and is a subtype of handlerClass, skipping duplicates. For example, an entry
     * with data class List matches handledClass ArrayList. The result keeps the order in which
     * classes were first found.
     */
    @Synchronized
    fun findAssignableTypes(
        handledClass: Class<*>,
        handlerClass: Class<*>
    ): ArrayList<Any> {
        val result = ArrayList<Any>()
        @Suppress("UNCHECKED_CAST")
        for (className in this.primary as ArrayList<String>) {
            @Suppress("UNCHECKED_CAST")
            val definitions = (this.secondary as HashMap<String, List<ResourceEntry>>)[className]
            if (definitions != null) {
                for (definition in definitions) {
                    if (definition.dataClass.isAssignableFrom(handledClass) &&
                        handlerClass.isAssignableFrom(definition.resourceClass) &&
                        !result.contains(definition.resourceClass)
                    ) {
                        result.add(definition.resourceClass)
                    }
                }
            }
        }
        return result
    }

    /**
     * Reads the active network from the connectivity service. With no active network, or one that
     * isn't connected, the result is false.
     */
    fun isNetworkConnected(): Boolean {
        val connectionService = (primary as Context).getSystemService("connectivity")
        val connectivityManager = connectionService as ConnectivityManager
        val activeNetworkInfo = connectivityManager.getActiveNetworkInfo()

        return if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            true
        } else {
            false
        }
    }

    override fun getFabMeasuredHeightCompat(): Nothing = throw UnsupportedOperationException()
}
