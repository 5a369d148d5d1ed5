/*
 * One class implements many unrelated callback and filter interfaces. Each instance wraps a single
 * target object plus an integer kind. Every method casts target to the type it needs and delegates
 * to it, so a method only works on an instance whose target has that type. A mismatched call
 * throws ClassCastException. The constructors pick the target and the kind. The methods that
 * branch on kind are onMenuItemSelected, construct and onMenuModeChange. The adapter keeps no
 * mutable state of its own; anything that changes, such as the stack in doBalance, lives inside
 * the target.
 */
package app.adapter2

import analytics.AnalyticsLogger
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.launch
import menu.CascadingMenuPopup
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.MenuItemHoverListener
import androidx.appcompat.widget.Toolbar
import androidx.preference.Preference
import androidx.work.impl.WorkDatabase
import callback.MessageCallback
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.database.core.Path
import com.google.firebase.database.core.utilities.ImmutableTree
import com.google.firebase.database.core.view.Change
import com.google.firebase.database.core.view.filter.ChildChangeAccumulator
import com.google.firebase.database.core.view.filter.NodeFilter
import com.google.firebase.database.snapshot.ChildKey
import com.google.firebase.database.snapshot.Index
import com.google.firebase.database.snapshot.IndexedNode
import com.google.firebase.database.snapshot.Node
import com.google.firebase.database.snapshot.PriorityIndex
import com.google.firebase.firestore.Blob
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.GeoPoint
import com.google.firebase.firestore.VectorValue
import com.google.firebase.firestore.model.DatabaseId
import com.google.firebase.firestore.model.DocumentKey
import paths.DocumentPath
import com.google.firebase.firestore.model.Values
import com.google.firebase.perf.application.AppStateMonitor
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.gauges.GaugeManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firestore.v1.Value
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.reflect.ReflectionHelper
import com.lanrarel.simpleweather.main.LocationsFragment
import com.lanrarel.simpleweather.preferences.SettingsFragment
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import crypto.EngineFactory
import crypto.EngineSupplier
import database.Assertions
import database.ValueTree
import digests.SizedData
import dispatch.CallbackAdapter
import dispatch.RuntimeContext
import encoding.JsonEncoderConfig
import encoding.JsonEncoderContext
import enums.EnumOps
import holders.ContextHolder
import java.io.IOException
import java.io.StringWriter
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Security
import java.util.Arrays
import java.util.EnumSet
import java.util.Stack
import java.util.concurrent.TimeUnit
import javax.crypto.NoSuchPaddingException
import kotlin.jvm.internal.Lambda
import protobuf.ByteString
import protobuf.RopeByteString
import lifecycle.LifecycleHelpers
import listeners.ActionClickListener
import androidx.core.location.LocationManagerCompat
import locations.ItemClickListener
import locations.ViewState
import logging.LogWriter
import panels.PanelTag
import results.FunctionCallback
import runtime.ContextFactory
import androidx.fragment.app.Fragment
import settings.AppSettings
import controls.SnackbarMessage
import sources.DigestSource
import support.TimestampValues
import text.StringHelper
import time.TimestampValue
import timing.TimeSource
import ui.TaskRunnable
import ui.ToggleHolder
import ui.UiCallback
import androidx.navigation.Navigation
import util.Checks
import util.ValueTypes

/**
 * Because of this interface list, one instance can be registered as any of these callbacks, but
 * only the members matching the runtime type of target can succeed.
 */
class DispatchAdapter : MessageCallback, ItemClickListener, ContextFactory, ImmutableTree.TreeVisitor<Void?, Int>,
    Preference.OnPreferenceChangeListener, DigestSource, SizedData, NodeFilter, UiCallback, MenuItemHoverListener,
    MenuBuilder.Callback, EngineSupplier, ObjectConstructor<Any> {

 /**
  * The wrapped object, set once in a constructor and cast by every method; it is never reassigned.
  */
 @JvmField
 val target:Any
 // selects which of the implemented behaviours applies to target
 @JvmField
 val kind:Int
    /**
     * Hashes the byte window [offset, offset + count) of the target buffer into each digest. For
     * example, offset 10 and count 4 set limit 14 and position 10, and each digest receives the
     * four bytes at indexes 10 through 13. The offset is narrowed with toInt, so it must fit in an
     * Int.
     */
    override fun feedDigests(digests: Array<MessageDigest>, offset: Long, count: Int) {
        // The lock is needed because limit and position are mutable state of the shared buffer.
        // Another thread slicing the same buffer between these two calls would get the wrong
        // window.
        val buffer = synchronized(target as ByteBuffer) {
            val source = target as ByteBuffer
            val start = offset.toInt()
            // The limit is set first, so a window past the previous limit doesn't reject the new
            // position.
            (source as Buffer).limit(start + count)
            (source as Buffer).position(start)
            // The slice shares content with the buffer but has its own position and limit, so the
            // digests below read it outside the lock.
            source.slice()
        }
        for (digest in digests) {
            (buffer as Buffer).position(0)
            digest.update(buffer)
        }
    }

    /**
     * Reports the capacity of the whole target buffer, not the window passed to feedDigests.
     */
    override fun getCapacity(): Long {
        return (target as ByteBuffer).capacity().toLong()
    }

    override fun getIndex() = target as Index

    /**
     * Reports that this filter removes no children; every child update passes through updateChild
     * unchanged in membership.
     */
    override fun filtersNodes() = false

    /**
     * The adapter acts as its own indexed filter, so callers that ask for the inner filter get the
     * same instance.
     */
    override fun getIndexedFilter() = this
    /**
     * Slicing makes the adapter's buffer start at index 0 at the caller's current position, with
     * position and limit independent of the caller's buffer.
     */
    constructor(buffer: ByteBuffer):this(buffer.slice(), 11)
    constructor(targe:Any,type:Int){
        target= targe
        kind=type
    }

    /**
     * Fails the wrapped task with a plain Exception carrying the message. A null message yields an
     * exception with a null message.
     */
    override fun onError(errorMessage: String?) {
        val exception = Exception(errorMessage)
        (target as TaskCompletionSource<*>).setException(exception)
    }

    /**
     * Completes the wrapped task with the token. Completing an already completed source throws
     * IllegalStateException.
     */
    override fun onSuccess(token: String) {
        (target as TaskCompletionSource<String>).setResult(token)
    }

    /**
     * Unwraps two levels: target must be a CallbackAdapter, and its own target must be a
     * ContextHolder whose context is used.
     */
    override fun getRuntimeContext()=
            RuntimeContext(((target as CallbackAdapter).target as ContextHolder).context)


    /**
     * Only kind 22 is handled; any other kind returns false without looking at the item.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        when(kind){
            22->{
                val m=(target as ActionMenuView).mOnMenuItemClickListener
                if(m!=null){
                    val listener=m as CallbackAdapter
                    val toolbar=listener.target as Toolbar
                    // Short-circuits: when the menu host helper consumes the item, the toolbar's
                    // click listener is not called. A missing listener counts as not handled.
                    return toolbar.mMenuHostHelper.onMenuItemSelected(item) ||
                            (toolbar.mOnMenuItemClickListener?.onMenuItemClick(item) ?: false)
                }else{
                    return false
                }
            }
        }
        return false
    }

    /**
     * Serializes k to JSON with the object encoders, value encoders, fallback encoder and
     * null-skipping flag held by the target config. If an IOException occurs, whatever text was
     * written before it is returned, which may be empty.
     */
    fun encode(k: Any?): String {
        val res=StringWriter()
        try {
            val writer= target as JsonEncoderConfig
            val indentedWriter = JsonEncoderContext(res,writer.objectEncoders,writer.valueEncoders,writer.fallbackEncoder,writer.ignoreNullValues)
            indentedWriter.add(k)
            indentedWriter.finish()
            // Flushing pushes buffered output into the StringWriter; toString would miss the tail
            // without it.
            indentedWriter.jsonWriter.flush()
        } catch (e: IOException) {
        }
        return res.toString()
    }
    /**
     * Converts a proto field map into a HashMap by running convertValue on each value, which
     * recurses for nested maps and arrays. Keys must be Strings and values must be Value
     * instances.
     */
    fun convertObject(`in`: Map<*, *>): HashMap<String, Any?> {
        val result = HashMap<String, Any?>()
        for ((key, rawValue) in `in`) {
            val value = convertValue(rawValue as Value)
            result[key as String] = value
        }
        return result
    }
    /**
     * Chooses the Kotlin or Firestore type from the type order of the value. Null becomes null,
     * and timestamps become TimestampValue. Bytes become Blob, references become DocumentReference
     * and geo points become GeoPoint. Arrays become lists, vectors become VectorValue and maps
     * become HashMap.
     */
    fun convertValue(value: Value): Any? {
        return when (Values.typeOrder(value)) {
            0 -> null
            1 -> value.booleanValue
            // A number comes back as integerValue when its value-type case equals 3, and as
            // doubleValue otherwise.
            2 -> if (EnumOps.equal(value.valueTypeCase, 3)) value.integerValue else value.doubleValue
            3 -> {
                val timestamp = value.timestampValue
                // TimestampValue takes nanos before seconds.
                TimestampValue(timestamp.nanos, timestamp.seconds)
            }
            4 -> {
                var result: Any? = null
                // The configured server-timestamp behaviour decides the result. Ordinal 1 gives
                // the local write time. Ordinal 2 gives the converted previous value, or null when
                // there is none. Any other ordinal leaves null.
                val varType = EnumOps.ordinal(ValueTypes.serverTimestampBehavior)
                if (varType == 1) {
                    val localWriteTime = TimestampValues.localWriteTime(value)
                    result = TimestampValue(localWriteTime.nanos, localWriteTime.seconds)
                } else if (varType == 2) {
                    val previousValue = TimestampValues.previousValue(value)
                    return if (previousValue != null) {
                        // The previous value may itself be of any type, so it goes back through
                        // the full conversion.
                        convertValue(previousValue)
                    } else null
                }
                result
            }
            5 -> value.stringValue
            6 -> {
                val bytes = value.bytesValue
                Checks.checkNotNull(bytes, "Provided ByteString must not be null.")
                Blob(bytes)
            }
            7 -> {
                // The resource name must look like projects/P/databases/D/... with more than three
                // segments. For example, projects/p1/databases/d1/documents/c/x yields project p1
                // and database d1.
                val name = DocumentPath.fromString(value.referenceValue)
                com.google.common.util.concurrent.Assert.hardAssert(
                    name.segments.size > 3 && name.getSegment(0) == "projects" && name.getSegment(2) == "databases",
                    "Tried to parse an invalid resource name: %s", name
                )
                val projectId = name.getSegment(1)
                val database = name.getSegment(3)
                val databaseId = DatabaseId(projectId, database)
                val key = DocumentKey.fromName(value.referenceValue)
                val ref = target as FirebaseFirestore
                val current = ref.databaseId
                // A reference into another database is only logged. The reference is still built
                // against the current Firestore instance, keeping its key path.
                if (databaseId != current) {
                    val databaseName = key.path
                    val otherProject = current.projectId
                    val otherDatabase = current.databaseId
                    LogWriter.write(
                        2, "DocumentSnapshot",
                        "Document %s contains a document " +
                                "reference within a different database (%s/%s) which is not " +
                                "supported. It will be treated as a reference in the current " +
                                "database (%s/%s) instead.",
                        databaseName, projectId, database, otherProject, otherDatabase
                    )
                }
                DocumentReference(key, ref)
            }
            8 -> GeoPoint(value.geoPointValue.latitude, value.geoPointValue.longitude)
            9 -> {
                val arrayValue = value.arrayValue
                // The list is presized to the element count, and element order is kept.
                val list = ArrayList<Any?>(arrayValue.valuesCount)
                for (element in arrayValue.valuesList) {
                    list.add(convertValue(element))
                }
                list
            }
            // A vector is stored as a map whose "value" field holds an array of doubles. The !!
            // throws NullPointerException when that field is absent.
            10 -> VectorValue(value.mapValue.fieldsMap["value"]!!.arrayValue.valuesList.map{it.doubleValue}.toDoubleArray())
            11 -> convertObject(value.mapValue.fieldsMap)
            else -> {
                // Any unknown type case fails hard, with the case name in the message.
                com.google.common.util.concurrent.Assert.fail("Unknown value type: " + ValueTypes.nameOf(value.valueTypeCase))
                throw NullPointerException()
            }
        }
    }

    /**
     * Adds string to a rope-building stack, merging pieces so that sizes stay ordered by the
     * minimum-length table. A balanced piece is merged and pushed. Any other piece must be a rope,
     * which is split and handled left first, then right, so the byte order of the pieces is kept.
     */
    fun doBalance(string: ByteString) {
        if (string.isBalanced()) {
            val size = string.size()
            val minLengths = RopeByteString.minLengthByLength
            // When size is not in the table, binarySearch returns minus the insertion point minus
            // one. The next two steps turn that into the insertion point minus one. For example,
            // -4 becomes -3 and then 2, the index of the largest entry below size.
            var binarySearch = Arrays.binarySearch(minLengths, size)
            if (binarySearch < 0) {
                binarySearch++
                binarySearch = -binarySearch - 1
            }
            // The size bucket just above this piece. If the top of the stack is smaller than this
            // bucket, the piece cannot simply be stacked above it.
            val nextLength = minLengths[binarySearch + 1]
            val stack = target as Stack<ByteString>
            if (!stack.isEmpty() && stack.peek().size() < nextLength) {
                val minLength = minLengths[binarySearch]
                var newTree = stack.pop()
                // Pops every smaller piece, putting each popped piece on the left so that earlier
                // bytes stay first.
                while (!stack.isEmpty() && stack.peek().size() < minLength) {
                    val left = stack.pop()
                    newTree = RopeByteString(left, newTree)
                }
                var rope = RopeByteString(newTree, string)
                // Keeps absorbing stack tops into the new rope until the top reaches the bucket
                // above the rope's total length. This restores the size ordering for the next
                // push.
                while (!stack.isEmpty()) {
                    val lengths = RopeByteString.minLengthByLength
                    var index = Arrays.binarySearch(lengths, rope.totalLength)
                    if (index < 0) {
                        index++
                        index = -index - 1
                    }
                    // Moves from the bucket that holds the rope's length to the next larger one,
                    // which is the threshold the stack top must reach.
                    index++
                    val limit = lengths[index]
                    if (stack.peek().size() >= limit) {
                        break
                    }
                    val left = stack.pop()
                    rope = RopeByteString(left, rope)
                }
                stack.push(rope)
                return
            }
            // The top piece is already large enough, or the stack is empty, so the piece is pushed
            // as it is.
            stack.push(string)
        } else {
            // Only RopeByteString may be unbalanced; any other subtype is rejected.
            if (string !is RopeByteString) {
                val typeName = string.javaClass.toString()
                // 49 is the length of the fixed message prefix, so the builder is sized to the
                // final text; it is only a capacity hint.
                val capacity = typeName.length + 49
                val message = StringHelper.concat(StringBuilder(capacity), "Has a new type of ByteString been created? Found ", typeName)
                throw IllegalArgumentException(message)
            }
            doBalance(string.left)
            doBalance(string.right)
        }
    }

    /**
     * Returns null when the key is absent, so callers can tell an unset flag from false. With the
     * Context constructor, a missing meta-data bundle becomes Bundle.EMPTY, and the result is then
     * null.
     */
    fun isEnabled(): Boolean? {
        val data = target as Bundle
        return if (data.containsKey("firebase_sessions_enabled")) data.getBoolean("firebase_sessions_enabled") else null
    }

    /**
     * Tries the named providers in the listed order and returns the first engine that builds.
     * Names not registered with Security are dropped, and any provider whose attempt throws is
     * skipped.
     */
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun get(): Any? {
        val allowedProviders = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL")
        val availableProviders = allowedProviders.map{Security.getProvider(it)}.filterNotNull()
        var e: Exception? = null
        for (provider in availableProviders) {
            val factory = target as EngineFactory
            try {
                return factory.getInstance(provider)
            } catch (thr: Exception) {
                if (e == null) {
                    e = thr
                }
            }
        }
        // Reached only when no listed provider produced an engine; a null provider is passed to
        // the factory.
        return (target as EngineFactory).getInstance(null)
    }

    /**
     * Kind 27 builds an empty EnumSet from a type. Every other kind calls the target constructor
     * with no arguments.
     */
    @Suppress("UNCHECKED_CAST")
    override fun construct(): Any = when(kind){
        // builds an empty EnumSet for the element type of the target type
        27->{
            val element = target as Type
            // A raw EnumSet type carries no element type and is rejected. A type argument that is
            // not a Class, such as a wildcard or type variable, is rejected as well.
            if ((element !is ParameterizedType)) {

                throw JsonIOException("Invalid EnumSet type: $element")
            }
            val elementType: Type = element.actualTypeArguments[0]
            if (elementType !is Class<*>) {
                throw JsonIOException("Invalid EnumSet type: $element")
            }
            // the enum type argument is erased at runtime
            EnumSet.noneOf(elementType as Class<TimeUnit>)
        }
        else->{
            val con= target as Constructor<*>
            try {
                con.newInstance()
            } catch (e: InstantiationException) {
                throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(con) + "' with no args", e)
            } catch (e: InvocationTargetException) {
                // Unwraps the cause so the exception thrown inside the constructor itself is
                // reported.
                throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(con) + "' with no args", e.cause)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Unexpected IllegalAccessException occurred (Gson " + "2.10.1" + "). " + "Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e)
            }
        }
    }

    /**
     * Schedules the submenu task about 200 ms after hovering. For example, an uptime of 10000
     * gives a run time of 10200. The task is tagged with menu so that onItemHoverExit can cancel
     * it.
     */
    override fun onItemHoverEnter(menu: MenuBuilder, item: MenuItem) {
        val popup=target as CascadingMenuPopup
        val handler=popup.mSubMenuHoverHandler
        // A null token removes every pending callback and message, including tasks posted for
        // other menus.
        handler.removeCallbacksAndMessages(null)
        val prevRecord = popup.mShowingMenus.indexOfFirst { (it as CascadingMenuPopup.CascadingMenuInfo).menu===menu }
        // If the menu is not among the showing menus, nothing is rescheduled, although all pending
        // callbacks were already cleared.
        if(prevRecord==-1){
            return
        }
        // The record shown just after this menu, or null when this menu is the last one showing.
        val nextRecord = if ((prevRecord + 1) < (popup.mShowingMenus.size)) popup.mShowingMenus[prevRecord+1] as CascadingMenuPopup.CascadingMenuInfo else null

        val task: Runnable = TaskRunnable(this, nextRecord, item, menu, 4)
        val now = SystemClock.uptimeMillis()
        val uptimeAtFrontOfQueue: Long = now + 200
        handler.postAtTime(task, menu, uptimeAtFrontOfQueue)
    }

    /**
     * Cancels only the callbacks posted with this menu as their token.
     */
    override fun onItemHoverExit(menu: MenuBuilder, item: MenuItem) {
        (target as CascadingMenuPopup).mSubMenuHoverHandler.removeCallbacksAndMessages(menu)
    }

    companion object {
        /**
         * Wraps a collection item that is never marked as a heading, using kind 2.
         */
        @JvmStatic
        fun obtainCollectionItemInfo(selected: Boolean, rowIndex: Int, rowSpan: Int, columnIndex: Int, columnSpan: Int)=
            DispatchAdapter(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex,rowSpan,columnIndex,columnSpan,false,selected),2)
    }
    /**
     * Registers the permission request with the fragment at construction time, so the adapter must
     * be built while the fragment still accepts result registrations. Results go to listener.
     */
    constructor(fragment: Fragment, listener:(Any?)->Unit):this(
        fragment.registerForActivityResult(RequestMultiplePermissions(), FunctionCallback(listener)), 7)

    constructor(context: Context):this(
        context.packageManager.getApplicationInfo(
            context.packageName, PackageManager.GET_META_DATA
        ).metaData ?: Bundle.EMPTY, 16)
    constructor(workDatabase: WorkDatabase):this(workDatabase as Any,24)
    constructor(function: (Any?) -> Unit):this(function as Lambda<*>, 15)
    /**
     * Builds its own target: kind 10 gets a new Trace, kind 14 gets an empty Stack, and any other
     * kind gets an empty LinkedHashMap.
     */
    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            10 -> Trace("wnow_refreshWeather", TransportManager.getInstance(), TimeSource(28), AppStateMonitor.getInstance(), GaugeManager.getInstance())
            14 -> Stack<Any?>()
            else -> LinkedHashMap<Any?, Any?>()
        }
    }

    /**
     * Applies one child change to the indexed node and reports it to the accumulator. When the old
     * and new child match at affectedPath and agree on emptiness, the node comes back unchanged. A
     * newly non-empty child is recorded as one change kind, and a replaced child as another. A
     * child that became empty while present before is recorded as a third kind.
     */
    override fun updateChild(path: IndexedNode?, key: ChildKey?, newChild: Node, affectedPath: Path, source: NodeFilter.CompleteChildSource?, accumulator: ChildChangeAccumulator?): IndexedNode? {
        val n=target as Index
        // The node must already use this filter's index; a different index is an assertion
        // failure.
        Assertions.hardAssert(
            "The index must match the filter",
            path!!.index === n
        )
        val oldIndexed: Node = path.node
        val oldChildSnap = oldIndexed.getImmediateChild(key)
        if (
            !(oldChildSnap.getChild(affectedPath) == newChild.getChild(affectedPath)) ||
            !(oldChildSnap.isEmpty() == newChild.isEmpty())
        ) {
            if (accumulator != null) {
                if (!newChild.isEmpty()) {
                    if (oldChildSnap.isEmpty()) {
                        accumulator.trackChildChange(
                            Change(
                                2,
                                IndexedNode(newChild, PriorityIndex.getInstance()),
                                key, null
                            )
                        )
                    } else {
                        accumulator.trackChildChange(
                            Change(
                                4,
                                IndexedNode(newChild, PriorityIndex.getInstance()),
                                key,
                                IndexedNode(oldChildSnap, PriorityIndex.getInstance())
                            )
                        )
                    }
                } else if (oldIndexed.hasChild(key)) {
                    accumulator.trackChildChange(
                        Change(
                            1,
                            IndexedNode(oldChildSnap, PriorityIndex.getInstance()),
                            key, null
                        )
                    )
                } else {
                    // Removing a child that was not present is only legal when the old node is a
                    // leaf.
                    Assertions.hardAssert(
                        "A child remove without an old child only makes sense on a leaf node",
                        oldIndexed.isLeafNode()
                    )
                }
            }

            // Removing a child from a leaf leaves nothing to change, so the old node is returned
            // in that case.
            if (!oldIndexed.isLeafNode() || !newChild.isEmpty()) {
                return path.updateChild(key, newChild)
            } else {
                return path
            }
        }
        return path
    }

    /**
     * Reports a full replacement as per-child changes, then returns newSnap unchanged. Children
     * only in the old node are reported first, then changed children, then children only in the
     * new node. Without an accumulator no comparison is done.
     */
    override fun updateFullNode(oldSnap: IndexedNode, newSnap: IndexedNode, accumulator: ChildChangeAccumulator?): IndexedNode {
        val index=target as Index
        Assertions.hardAssert("Can't use IndexedNode that doesn't have filter's index", newSnap.index === index)
        if (accumulator != null) {
            val newNode = newSnap.node
            for (child in oldSnap.node) {
                if (!newNode.hasChild(child.name)) {
                    accumulator.trackChildChange(
                        Change(1, IndexedNode(child.node, PriorityIndex.getInstance()), child.name, null)
                    )
                }
            }
            // A leaf has no children to iterate, so only the removals above are reported for it.
            if (!newNode.isLeafNode()) {
                for (child in newNode) {
                    val key = child.name
                    val oldNode = oldSnap.node
                    if (oldNode.hasChild(key)) {
                        val oldChild = oldNode.getImmediateChild(key)
                        if (oldChild != child.node) {
                            accumulator.trackChildChange(
                                Change(
                                    4,
                                    IndexedNode(child.node, PriorityIndex.getInstance()),
                                    key,
                                    IndexedNode(oldChild, PriorityIndex.getInstance())
                                )
                            )
                        }
                    } else {
                        accumulator.trackChildChange(
                            Change(2, IndexedNode(child.node, PriorityIndex.getInstance()), key, null)
                        )
                    }
                }
            }
        }
        return newSnap
    }

    /**
     * An empty node keeps no priority, so it is returned as it is. Any other node gets a new
     * IndexedNode with the updated priority and the same index and index data.
     */
    override fun updatePriority(path: IndexedNode?, newNode: Node?): IndexedNode? {
        return if (path!!.node.isEmpty()) {
            path

        } else
            IndexedNode(path.node.updatePriority(newNode), path.index, path.indexed)
    }

    /**
     * Kind 22 forwards to the ActionMenuView's callback, if one is set. Any other kind treats
     * target as a Toolbar: the menu providers are notified only while the overflow menu is not
     * showing, and the toolbar's own callback is notified after them.
     */
    override fun onMenuModeChange(menu: MenuBuilder) {
            when(kind){
                22->
                    (target as ActionMenuView).mMenuBuilderCallback?.onMenuModeChange(menu)
                else->{
                    val toolbar=target as Toolbar
                    val presenter = toolbar.mMenuView.mPresenter
                    // A missing presenter counts as the overflow menu not showing.
                    if (presenter == null || !presenter.isOverflowMenuShowing()) {
                        for (provider in toolbar.mMenuHostHelper.mMenuProviders) {
                            (provider as androidx.fragment.app.FragmentManagerMenuProvider).a.t(menu)
                        }
                    }
                    toolbar.mMenuBuilderCallback?.let{
                        it.onMenuModeChange(menu)
                    }
                }
            }
        }

    /**
     * The target must be the launcher registered by the Fragment constructor; null is passed as
     * launch options.
     */
    fun requestNotificationPermission(){
        val permissions= arrayOf(Manifest.permission.POST_NOTIFICATIONS)
        (target as ActivityResultLauncher<Array<String>>).launch(permissions,null)
    }

    fun applyState(enabled: Boolean) {
        val holder = target as ToggleHolder
        holder.controller.setState(holder.key, enabled)
    }

    /**
     * Logs the click and looks up the NavController from the fragment's root view. Only an enabled
     * view tagged with a PanelTag starts the location action, which runs through
     * LifecycleHelpers.runWithView.
     */
    override fun onItemClick(view: View, item: Any) {
        val vs:ViewState=item as ViewState
        AnalyticsLogger.logEvent(null,"LocationsFragment: recycler click")
        target as LocationsFragment
        val root = target.binding.root
        val navController=Navigation.findNavController(root)
        if(view.isEnabled && view.tag is PanelTag)
            LifecycleHelpers.runWithView(target, OnLocationClickAction(view, vs, navController, null))
    }

    /**
     * Counts paths with no value in the target tree, adding one per such path. For example,
     * visiting three paths where one lacks a value turns an accumulator of 0 into 1.
     */
    override fun onNodeValue(key: Path, value: Void?, accumulator: Int): Int {
       return if ((target as ValueTree).valueAt(key)==null)
            accumulator + 1
        else
            accumulator
    }

    /**
     * The return value decides whether the toggle is stored. Turning the setting off is always
     * accepted. Turning it on is rejected when location permission is missing, which launches a
     * permission request. It is also rejected when location services are off, which shows a
     * message and stores followGps as false. When the fragment has no activity, turning it on is
     * accepted without these checks.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        AnalyticsLogger.logEvent(null,"Settings: followGps toggled")
        val newVal=(newValue as Boolean)
        if(newVal) {
            val granted = com.bumptech.glide.AppUtils.hasLocationPermission(preference.context)
            target as SettingsFragment
            if (!granted) {
                    target.locationPermissionLauncher.launch()
                    return false
            }
            target.activity?.let {
                val lm=it.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                if(lm==null || !LocationManagerCompat.isLocationEnabled(lm)){
                    val dialog= SnackbarMessage.make(it, 2132017293, 1)
                    target.showDialog(dialog,null)
                    AppSettings.getSettingsManager().setFollowGps(false)
                    return false
                }
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
                    // A stored preference keyed by the background permission name counts as
                    // allowed, just like a granted background permission.
                    val allow=AppSettings.getSettingsManager().preferences.getBoolean(Manifest.permission.ACCESS_BACKGROUND_LOCATION,false)
                            ||
                            com.bumptech.glide.AppUtils.hasBackgroundLocationPermission(it)
                    // The background prompt is only informational: the toggle is still accepted,
                    // and the time of the prompt is recorded.
                    if(!allow){
                        val dialog=SnackbarMessage.makeWithMessage(it,3,com.bumptech.glide.AppUtils.backgroundLocationPrompt(it))
                        dialog.setAction(android.R.string.ok, ActionClickListener(target,13))
                        target.showDialog(dialog,null)
                        AppSettings.getSettingsManager().setBackgroundLocationPromptTime()
                    }
                }
            }
        }
        return true
    }
}
