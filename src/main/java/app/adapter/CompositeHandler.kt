/*
 * Implements several unrelated roles in one class, chosen by the constructor and recorded in kind,
 * while primary, secondary and flag hold whatever state that role needs. The roles include a
 * list-update callback that forwards positions to a HeaderListAdapter, shifted by one when flag
 * marks a header row. They also include a registry supplier that refuses re-entrant builds, a
 * type-constructor equality check over two callable descriptors, and a request tracker over a
 * weak-keyed set and a strong set. A transport listener logs and posts tasks to its subchannel's
 * executor. Most methods cast primary or secondary to the type their role expects, so each method
 * only works on an instance built by the matching constructor.
 */
package app.adapter

import com.bumptech.glide.Glide
import android.content.Context
import android.os.Build
import android.os.Trace

import androidx.lifecycle.TransportInUseUpdate
import androidx.recyclerview.widget.ListUpdateCallback

import base.ContextSupplier
import base.GeneratedModule

import collection.PersistentSortedMap
import collection.PersistentSortedSet

import com.google.common.util.concurrent.Assert

import common.CallbackConnectivityMonitor
import common.DescriptorPairMatcher

import app.enums.OperandInfo

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorEquivalenceForOverrides
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker

import listing.HeaderListAdapter

import model.DocumentEntry
import model.FieldLocation
import model.ReadOffset

import query.DocumentQuery

import registry.RegistryBuilder

import com.bumptech.glide.request.Request

import rpc.CallStatus
import rpc.TrackedEntry

import com.bumptech.glide.util.GlideSuppliers

import transport.ConnectionTransport
import transport.DeferredTask
import transport.ListenerTask
import transport.ManagedSubchannel
import transport.TransportListener

import util.MemoizingSupplier
import util.ParseState

import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.locks.ReentrantLock

class CompositeHandler : ListUpdateCallback, GlideSuppliers.GlideSupplier<Any?>, KotlinTypeChecker.TypeConstructorEquality, TransportListener {
    /**
     * Fixed at construction: the descriptor constructor sets 6, the context one 0, the Glide one
     * 5, the adapter one 2, the subchannel one 7, the single-argument one 8, and the others take
     * it from the caller; toString gives 3 and 4 their own text.
     */
    @JvmField
    val kind: Int
    /**
     * Its meaning depends on the role: header present for the list callback, build in progress for
     * get, shutdown begun for the transport listener, "https" for kind 4 text, and "stop storing
     * futures" for setPendingFuture.
     */
    @JvmField
    var flag = false
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null

    constructor(primary: Any?, secondary: Comparable<*>?, flag: Boolean, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.flag = flag
    }

    constructor(primary: CallableDescriptor?, secondary: CallableDescriptor?, flag: Boolean) {
        kind = 6
        this.flag = flag
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Kind 3 gets a weak-keyed set plus a strong HashSet, which removeRequest searches; kind 10
     * leaves both null, so setPendingFuture would fail on primary!!; every other kind gets a lock
     * in primary that setPendingFuture synchronizes on.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            3 -> {
                primary = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
                secondary = HashSet<Any>()
            }
            10 -> {}
            else -> {
                primary = ReentrantLock()
                secondary = ArrayList<Any>()
            }
        }
    }

    /**
     * On API level N (24) and above a callback-based monitor is used, below it a broadcast-based
     * one; both receive a listener built around this instance.
     */
    constructor(context: Context) {
        kind = 0
        secondary = HashSet<Any>()
        val instance = ContextSupplier(context, false)
        val managerSupplier = MemoizingSupplier(instance)
        val listener = NetworkStateListener(this)
        val monitor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) CallbackConnectivityMonitor(managerSupplier, listener) else BroadcastConnectivityMonitor(context, managerSupplier, listener)
        primary = monitor
    }

    /**
     * annotationModule is accepted but not stored; only the Glide instance and the list reach
     * get().
     */
    constructor(primary: Glide?, secondary: ArrayList<*>?, annotationModule: GeneratedModule?) {
        kind = 5
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * flag is true only for a non-empty list, and the callbacks below then add one to every
     * adapter position, e.g. list position 0 becomes adapter position 1.
     */
    constructor(adapter: HeaderListAdapter?, items: List<*>) {
        kind = 2
        secondary = adapter
        primary = items
        flag = items.isNotEmpty()
    }

    /**
     * flag starts false and only beginShutdown sets it, which finishTerminated checks.
     */
    constructor(subchannel: ManagedSubchannel?, transport: ConnectionTransport?) {
        kind = 7
        secondary = subchannel
        flag = false
        primary = transport
    }

    constructor(primary: Any?) {
        kind = 8
        this.primary = primary
    }

    companion object {
        @JvmField
        @Volatile
        var INSTANCE: CompositeHandler? = null

        /**
         * Double-checked locking: the volatile field lets the unsynchronized first read see a
         * published instance, and the second check inside the lock stops two threads both creating
         * one; the application context is stored rather than the caller's context.
         */
        @JvmStatic
        fun getInstance(context: Context): CompositeHandler {
            if (INSTANCE == null) {
                synchronized(CompositeHandler::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = CompositeHandler(context.applicationContext)
                    }
                }
            }
            return INSTANCE!!
        }

        /**
         * Walks every map entry, casts its value to DocumentEntry and keeps those the query
         * matches, ordered by the query's comparator; insert returns a new set, so result is
         * reassigned each time, and an empty map yields an empty set.
         */
        @JvmStatic
        fun filterMatching(upstream: DocumentQuery, documents: PersistentSortedMap<*, *>): PersistentSortedSet<DocumentEntry> {
            var result: PersistentSortedSet<DocumentEntry> = PersistentSortedSet(Collections.emptyList<DocumentEntry>(), upstream.comparator())
            val iterator = documents.iterator()

            while (iterator.hasNext()) {
                val another = iterator.next()
                val node = (another as Map.Entry<*, *>).value as DocumentEntry
                if (upstream.matches(node)) {
                    result = result.insert(node)
                }
            }

            return result
        }
    }

    /**
     * Needs kind 6 (the descriptor constructor). Identical constructors are equal at once;
     * otherwise only a pair of type parameters is compared, through a matcher built from the two
     * stored descriptors and flag, and any other pairing is unequal.
     */
    override fun equals(
        a: TypeConstructor,
        another: TypeConstructor
    ): Boolean {
        val cCompare: CallableDescriptor = primary as CallableDescriptor
        val other: CallableDescriptor = secondary as CallableDescriptor
        if (a == another) {
            return true
        }
        val classifierDescriptor: ClassifierDescriptor? = a.getDeclarationDescriptor()
        val otherDescriptor: ClassifierDescriptor? = another.getDeclarationDescriptor()
        return if (classifierDescriptor is TypeParameterDescriptor && otherDescriptor is TypeParameterDescriptor) {
            DescriptorPairMatcher.areTypeParametersEquivalent(classifierDescriptor, otherDescriptor, flag, DescriptorPairMatcher(1, cCompare, other))
        } else {
            false
        }
    }

    /**
     * With a header both ends shift by one, e.g. a move from 2 to 5 is reported as 3 to 6.
     */
    override fun onMoved(from: Int, to: Int) {
        kotlin
            .run {
                if (flag) (secondary as HeaderListAdapter).notifyItemMoved(from + 1, to + 1) else (secondary as HeaderListAdapter).notifyItemMoved(from, to)
            }
    }

    /**
     * Without a header the reported range always starts at 0 and covers count + 1 items, whatever
     * position was passed.
     */
    override fun onInserted(position: Int, count: Int) {
        if (flag) (secondary as HeaderListAdapter).notifyItemRangeInserted(position + 1, count)
        else (secondary as HeaderListAdapter).notifyItemRangeInserted(0, count + 1)
    }

    /**
     * Starts from the map that primary's v returns for the query and offset, then adds each
     * document under its key.
     */
    fun buildSnapshot(documents: PersistentSortedSet<DocumentEntry>, upstream: DocumentQuery, downstream: ReadOffset): PersistentSortedMap<*, *> {
        var result = (primary as androidx.window.layout.ReflectiveField).v(upstream, downstream, null)
        val iterator = documents.iterator()
        while (iterator.hasNext()) {
            val node = iterator.next()
            result = result.insert((node as DocumentEntry).key, node)
        }
        return result
    }

    /**
     * When a header is present and the removal covers as many items as the list held, the header
     * row goes too: removing 3 of 3 reports 4 items from position 0.
     */
    override fun onRemoved(position: Int, count: Int) {
        (secondary as HeaderListAdapter).run {
            if (flag && (primary as List<*>).size == count) {
                notifyItemRangeRemoved(0, count + 1)
            } else if (flag) {
                notifyItemRangeRemoved(position + 1, count)
            } else {
                notifyItemRangeRemoved(position, count)
            }
        }
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        if (flag) {
            (secondary as HeaderListAdapter).notifyItemRangeChanged(position + 1, count, payload)
        } else {
            (secondary as HeaderListAdapter).notifyItemRangeChanged(position, count, payload)
        }
    }

    /**
     * flag is set before building and cleared in finally, so a second call made during the build
     * throws, while a failed build still resets the guard and closes the trace section.
     */
    override fun get(): Any? {
        if (flag) {
            throw IllegalStateException(
                "Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, "
                        + "Make sure you're using the provided Registry rather calling glide.getRegistry()!"
            )
        }

        Trace.beginSection(com.bumptech.glide.AppUtils.traceSectionName("Glide registry"))
        flag = true

        try {
            return RegistryBuilder.build(primary as Glide, secondary as ArrayList<*>)
        } finally {
            flag = false
            Trace.endSection()
        }
    }

    /**
     * Null counts as success. Both removals run before the test, so a request held in both sets
     * leaves both; clear runs only when it was found in at least one, and false means it was not
     * tracked.
     */
    fun removeRequest(request: Request?): Boolean {
        if (request == null) {
            return true
        }
        val isOwnedByUs: Boolean = (primary as MutableSet<Request>).remove(request)
        val isOwnedByLifecycle = (secondary as HashSet<Request>).remove(request)
        if (isOwnedByLifecycle || isOwnedByUs) {
            request.clear()
            return true
        }
        return false
    }

    override fun toString() =
        when (kind) {
            3 -> super.toString() + "{numRequests=" + (primary as MutableSet<*>).size + ", isPaused=" + flag + "}"
            4 -> "http" + (if (flag) "s" else "") + "://" + (primary as String)
            else -> super.toString()
        }

    /**
     * The field path is appended only when secondary holds a non-empty location; otherwise the
     * message ends after the description.
     */
    fun invalidDataException(description: String): IllegalArgumentException {
        val currentSegment: FieldLocation? = (secondary as FieldLocation?)
        val pathString: String =
            (if (currentSegment == null || currentSegment.isEmpty()) "" else " (found in field " + currentSegment.canonicalString() + ")")
        return IllegalArgumentException("Invalid data. $description$pathString")
    }

    /**
     * Ordinals 0 to 2 are valid and 3 to 4 invalid; any other ordinal reaches the assertion, which
     * names data sources 1 to 5 in its message and throws NullPointerException for the rest.
     */
    fun isValidArgument(): Boolean {
        val kind: ParseState = (primary as ParseState)
        when (OperandInfo.ordinal(kind.dataSource)) {
            0 -> return true
            1 -> return true
            2 -> return true
            3 -> return false
            4 -> return false
            else -> {}
        }
        val kindString: String? = when (kind.dataSource) {
            1 -> "Set"
            2 -> "MergeSet"
            3 -> "Update"
            4 -> "Argument"
            5 -> "ArrayArgument"
            else -> throw NullPointerException()
        }
        Assert.fail(
            "Unexpected case for UserDataSource: %s",
            kindString
        )
        throw NullPointerException()
    }

    /**
     * Synchronizes on primary, so it needs an instance whose primary is a lock; once flag is true
     * later futures are no longer stored.
     */
    fun setPendingFuture(future: ScheduledFuture<*>?) {
        synchronized(primary!!) {
            if (!flag) {
                secondary = future
            }
        }
    }

    /**
     * The in-use change is posted to the subchannel executor rather than run on the calling
     * thread.
     */
    override fun scheduleNotify(inUse: Boolean) {
        val transport: ConnectionTransport = primary as ConnectionTransport
        val subchannel: ManagedSubchannel = secondary as ManagedSubchannel
        val task: TransportInUseUpdate = TransportInUseUpdate(1, subchannel, transport, inUse)
        subchannel.executor.execute(task)
    }

    /**
     * Setting flag here is what lets finishTerminated pass its state check; the follow-up work
     * runs later on the subchannel executor.
     */
    override fun beginShutdown(status: CallStatus) {
        val subchannel = secondary as ManagedSubchannel
        subchannel.logger.log(2, "{0} SHUTDOWN with {1}", (primary as ConnectionTransport).logId(), ManagedSubchannel.describe(status))
        this.flag = true
        val task = DeferredTask(15, this, status)
        subchannel.executor.execute(task)
    }

    /**
     * Requires beginShutdown first. The transport's entry is removed from the channel registry by
     * its numeric id and an in-use false update is posted; when the subchannel has no callbacks a
     * ListenerTask is posted and the method returns.
     */
    override fun finishTerminated() {
        GeneratedModule.requireState("transportShutdown() must be called before transportTerminated().", flag)
        val subchannel: ManagedSubchannel = secondary as ManagedSubchannel
        val transport = primary as ConnectionTransport
        subchannel.logger.log(2, "{0} Terminated", transport.logId())
        val removed: TrackedEntry? = subchannel.channelRegistry.entries.remove(java.lang.Long.valueOf(transport.logId().id)) as TrackedEntry?
        val task: TransportInUseUpdate = TransportInUseUpdate(1, subchannel, transport, false)
        val executor = subchannel.executor
        executor.execute(task)
        val it: Iterator<*> = subchannel.callbacks.iterator()
        if (!it.hasNext()) {
            executor.execute(ListenerTask(this, 1))
            return
        }
        if (it.next() == null) {
            transport.close()
            throw NullPointerException()
        }
        throw ClassCastException()
    }
}
