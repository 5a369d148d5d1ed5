/*
 * Acts as a shared implementation of many small callback and factory interfaces, and the integer
 * tag picks which one an instance serves. The untyped value field holds that role's state, and
 * each method casts it to the type it needs, so calling a method that doesn't fit the tag ends in
 * a ClassCastException. Roles include a Crashlytics settings-file reader, a Firebase
 * report-sending continuation, a content-provider query wrapper, Glide loader and fetcher
 * factories, a pool of KeyLock objects, a Unicode age filter, a trace-to-proto converter and a
 * ContentInfo builder. Only the int-only constructor fills value from the tag; the others take it
 * from their arguments.
 */
package settings.cache

import android.content.ClipData
import android.content.ContentProviderClient
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.View
import androidx.lifecycle.viewModelScope
import builders.ContentBuilder
import checks.Checks
import collection.Table
import com.bumptech.glide.load.data.StreamUriFetcher
import com.bumptech.glide.load.data.StreamAssetFetcher
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import com.google.firebase.auth.internal.zzbw
import com.google.firebase.perf.metrics.Trace
import com.lanrarel.simpleweather.activities.LocationSearchActivity
import compat.Entry
import compat.EntryKey
import compat.EntrySource
import compat.PlatformContentInfo
import coroutines.DefaultContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import counters.TraceCounter
import crashlytics.Controller
import crashlytics.IoUtils
import locks.KeyLock
import kotlinx.coroutines.flow.MutableStateFlow
import fontprovider.QueryWrapper
import inject.ValueSupplier
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.utils.DFS
import legacy.LegacyImpl
import listener.ItemClickListener
import locations.LocationQuery
import modelloader.AssetFetcherFactory
import com.bumptech.glide.load.model.ModelCache
import modelloader.LoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import modelloader.LocalLoader
import modelloader.UriFetcherFactory
import com.bumptech.glide.load.model.UriLoader
import module.Module
import org.json.JSONObject
import perfproto.TraceProto
import platform.Api24Impl
import provided.Dependency
import search.LocationSearchViewModel
import search.SearchJob
import search.SearchState
import sessions.Session
import settingsdata.AppSettingsData
import storage.FileStore
import supply.ValueFactory
import support.ControllerRef
import support.EntryValue
import support.LockedPair
import support.SetListHolder
import com.ibm.icu.impl.UCharacterProperty
import unicode.Identity
import unicodeset.CodePointFilter
import com.ibm.icu.util.VersionInfo
import viewcompat.ContentPayload
import viewcompat.OverlayHost
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.locks.ReentrantLock

/**
 * Multi-purpose holder: [tag] selects the role this instance plays and [value] carries the state for that role.
 */
class TypedHolder(var value: Any?, val tag: Int) : ValueFactory, Continuation<Any?, Any?>, LoaderFactory,
    AssetFetcherFactory, UriFetcherFactory, QueryWrapper, ValueSupplier, SuccessContinuation<Any?, Any?>,
    CodePointFilter, ContentBuilder, ItemClickListener, DFS.Neighbors<ClassDescriptor>, OverlayHost {

    /**
     * Points the settings reader at a fixed file name under the store's root directory;
     * readCachedSettings later casts value back to File.
     */
    constructor(store: FileStore) : this(File(store.rootDir as File, "com.crashlytics.settings.json"), 26)

    constructor(obj: Any?) : this(obj, 14) {
        val context = DefaultContext.CONTEXT
        val start = CoroutineStart.DEFAULT
    }

    /**
     * The unstable client may be null, which is why close and query treat value as nullable.
     */
    constructor(context: Context, uri: Uri) : this(context.contentResolver.acquireUnstableContentProviderClient(uri), 22)

    constructor(view: View) : this(view.overlay, 7)

    /**
     * Wraps a platform ContentInfo.Builder; setLinkUri, setFlags, setExtras and build all forward
     * to it.
     */
    constructor(data: ClipData, flags: Int) : this(android.view.ContentInfo.Builder(data, flags), 28)

    /**
     * The Boolean is ignored, and value stays null until a caller assigns it.
     */
    constructor(tag: Int, z: Boolean) : this(null, tag)

    companion object {
        // Volatile, so a write to this shared field from one thread is visible to other threads.
        @JvmField
        @Volatile
        var instance: TypedHolder? = null
    }

    /**
     * Tag selects the initial value: 2 a set-and-list holder, 4 two tables with a lock, 5 the
     * KeyLock pool, 10 a cache bounded at 500, 13 a version-specific implementation; any other
     * tag gets an empty HashSet.
     */
    constructor(tag: Int) : this(null, tag) {
        value = when (tag) {
            2 -> {
                val holder = SetListHolder(2, false)
                holder.set = HashSet<Any?>()
                holder.list = ArrayList<Any?>()
                holder
            }

            4 -> {
                val o = LockedPair()
                o.first = Table()
                o.second = Table()
                o.lock = ReentrantLock()
                o
            }

            5 -> ArrayDeque<KeyLock>()
            10 -> ModelCache<Any, Any>(500L)
            13 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Api24Impl() else LegacyImpl(8)
            else -> HashSet<Any?>()
        }
    }

    override fun setLinkUri(uri: Uri) {
        (value as android.view.ContentInfo.Builder).setLinkUri(uri)
    }

    override fun close() {
        (value as ContentProviderClient?)?.release()
    }

    /**
     * Supertypes whose declaration is not a ClassDescriptor are skipped, and so are any null
     * results of the provider call, so the graph walk never sees a null neighbour.
     */
    override fun getNeighbors(o: ClassDescriptor): Iterable<ClassDescriptor> {
        val superDeclarationProvider = value as JvmBuiltInsCustomizer

        return o.typeConstructor.supertypes.mapNotNull { kotlinType ->
            val declarationClass = kotlinType.constructor.declarationDescriptor?.original as? ClassDescriptor
            declarationClass?.let { superDeclarationProvider.f(it) }
        }
    }

    /**
     * Returns true only for assigned code points whose age is at or below the VersionInfo held in
     * value; an age of 0.0 means unassigned and gives false.
     */
    override fun contains(cp: Int): Boolean {
        if (cp < 0 || cp > 0x10FFFF) throw IllegalArgumentException("Codepoint out of bounds")
        val sh = UCharacterProperty.INSTANCE
        var result = false
        // the top byte of the first property column holds the character's age (major in bits 2+, minor in bits 0-1)
        val age = sh.getAdditional(cp, 0) ushr 24
        val version = VersionInfo.getInstance(age shr 2, age and 3, 0, 0)
        if (!Identity.same(version, VersionInfo.getInstance(0, 0, 0, 0))) {
            val limit = value as VersionInfo
            val packed = version.packed
            val limitPacked = limit.packed
            // Halving both packed ints before subtracting keeps the difference from overflowing
            // when the major byte sets the sign bit, and the low bits settle ties. For example,
            // age 6.1 against a limit of 6.1 gives diff 0 and a low-bit difference of 0, so the
            // result is true.
            val diff = (packed ushr 1) - (limitPacked ushr 1)
            if ((if (diff == 0) (packed and 1) - (limitPacked and 1) else diff) <= 0) {
                result = true
            }
        }
        return result
    }

    /**
     * Null settings give a completed task without sending anything, so a later continuation still
     * runs.
     */
    override fun then(appSettings: Any?): Task<Any?> = if (appSettings as AppSettingsData? == null) {
        Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
        Tasks.forResult<Any?>(null)
    } else {
        val ref = value as ControllerRef
        // The controller is prepared before its sender and worker are read, and reportsSent is
        // completed only after sending has been queued on the background executor.
        Controller.prepare(ref.controller as Controller)
        val controller = ref.controller as Controller
        controller.reportSender.sendReports(controller.backgroundWorker.executor, null)
        controller.reportsSent.trySetResult(null)
        Tasks.forResult<Any?>(null)
    }

    override fun setFlags(i: Int) {
        (value as android.view.ContentInfo.Builder).setFlags(i)
    }

    /**
     * On success the action in value is executed with the fetched client. On failure the exception
     * must be non-null; one specific exception type is logged and turned into a successful task,
     * and any other failure is passed on as a failed task.
     */
    override fun then(task: Task<Any?>): Any? = task.isSuccessful.let {
        if (it) {
            (task.result as RecaptchaTasksClient).executeTask(value as RecaptchaAction)
        } else {
            val e = Preconditions.checkNotNull(task.exception)
            if (e is zzbw) {
                if (Log.isLoggable("RecaptchaHandler", Log.INFO)) {
                    Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - " + e.message)
                }
                Tasks.forResult("")
            } else {
                Tasks.forException<Any?>(e)
            }
        }
    }

    override fun setExtras(bundle: Bundle?) {
        (value as android.view.ContentInfo.Builder).setExtras(bundle)
    }

    /**
     * Builds the proto field by field from the Trace in value and recurses through a new holder,
     * with tag 27, for each subtrace, so nested traces become nested protos.
     */
    fun toProto(): TraceProto {
        val builder = TraceProto.newBuilder()
        val trace = value as Trace
        builder.setName(trace.d)
        builder.setStartTime(trace.z.a)
        builder.setDuration(trace.z.b(trace.A))
        for (counter in (trace.e as Map<*, TraceCounter>).values) {
            builder.putCounter(counter.name, counter.count.get())
        }
        val subtraces = trace.w as List<Trace>
        if (subtraces.isNotEmpty()) {
            for (subtrace in subtraces) {
                builder.addSubtrace(TypedHolder(subtrace, 27).toProto())
            }
        }
        val customAttributes = trace.attributes
        // copyOnWrite must come before the builder's instance is changed directly, here for the
        // attributes map and below for the sessions.
        builder.copyOnWrite()
        val protoBuilder = TraceProto.customAttributesMap(builder.instance as TraceProto)
        protoBuilder.putAll(customAttributes)
        // The session list is copied while holding its own lock, with null entries dropped, so
        // sessions added during the copy cannot break the iteration.
        val traceSessions = synchronized(trace.i) {
            val list = ArrayList<Session>()
            for (session in trace.i as List<Session?>) {
                if (session != null) {
                    list.add(session)
                }
            }
            Collections.unmodifiableList(list)
        }
        // A null result from toProtos leaves the builder without sessions.
        Session.toProtos(traceSessions)?.let { arrayOfSessions ->
            val sessionList = arrayOfSessions.asList()
            builder.copyOnWrite()
            TraceProto.addAllSessions(builder.instance as TraceProto, sessionList)
        }
        return builder.buildTrace() as TraceProto
    }

    override fun onItemClick(view: View, obj: Any?) {
        val item = obj as LocationQuery
        // Clicks on the empty placeholder item do nothing.
        if (item != LocationQuery.emptyItem.value) {
            val c2 = LocationSearchActivity.staticValue
            val viewModel: LocationSearchViewModel = (value as LocationSearchActivity).viewModel
            var state: MutableStateFlow<Any?>
            var current: Any?
            // retry until the loading flag is swapped in without a concurrent change
            do {
                state = viewModel.state
                current = state.value
            } while (!state.compareAndSet(current, (current as SearchState).copy(isLoading = true)))
            viewModel.viewModelScope.launch(block = SearchJob(viewModel, null, item))
        }
    }

    /**
     * Returns the module's dependency after checking it with Checks.notNull.
     */
    override fun get(): Any? {
        val settings = (value as Module).dependency as Dependency
        Checks.notNull(settings)
        return settings
    }

    override fun create(): Any {
        val c = value as EntrySource
        return Entry(c.entryKey as EntryKey, c.entryValue as EntryValue)
    }

    /**
     * Copies the set while holding its lock and returns an unmodifiable copy, so later changes to
     * the live set don't show in the result.
     */
    fun snapshotSet(): Set<*> =
        (value as HashSet<*>).let { synchronized(it) { Collections.unmodifiableSet(HashSet(it)) } }

    fun buffer(): KeyLock =
        (value as ArrayDeque<KeyLock>).let {
            // With an empty pool, poll returns null and a new KeyLock is made, so buffer never
            // returns null.
            synchronized(it) { it.poll() }
        } ?: KeyLock()

    /**
     * The pool keeps at most 10 locks; entries returned beyond that are dropped and left to
     * garbage collection.
     */
    fun offer(entry: KeyLock) {
        (value as ArrayDeque<KeyLock>).let {
            synchronized(it) {
                if (it.size < 10) {
                    it.offer(entry)
                }
            }
        }
    }

    /**
     * Queries with the fixed selection "query = ?" and returns null both when no client was
     * acquired and when the provider process fails with a RemoteException.
     */
    override fun query(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor? =
        (value as ContentProviderClient?)?.let { client ->
            try {
                client.query(uri, projection, "query = ?", selectionArgs, null, null)
            } catch (e: RemoteException) {
                Log.w("FontsProvider", "Unable to query the content provider", e)
                null
            }
        }

    override fun buildAssetFetcher(manager: AssetManager, path: String) = StreamAssetFetcher(manager, path, 1)

    override fun buildUriFetcher(uri: Uri) = StreamUriFetcher(value as ContentResolver, uri, 1)

    /**
     * Tag 9 loads from the held AssetManager, tag 11 resolves resource ids through the registry's
     * Uri-to-InputStream loader, and every other tag uses a UriLoader with this holder as its
     * fetcher factory.
     */
    override fun createLoader(registry: MultiModelLoaderFactory) = when (tag) {
        9 -> LocalLoader(0, value as AssetManager, this)

        11 -> {
            val loader = registry.build(Uri::class.java, InputStream::class.java)
            LocalLoader(value as Resources, loader)
        }

        else -> UriLoader<InputStream>(this)
    }

    override fun build() = ContentPayload(PlatformContentInfo((value as android.view.ContentInfo.Builder).build()))

    /**
     * Returns the parsed cached settings, or null when the file is missing or reading or parsing
     * throws. The finally block closes the stream on every path, and on the missing-file path that
     * stream is still null.
     */
    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var fis: FileInputStream? = null
        return try {
            val settingsFile = value as File
            if (settingsFile.exists()) {
                fis = FileInputStream(settingsFile)
                JSONObject(IoUtils.readFully(fis))
            } else {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                null
            }
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            null
        } finally {
            IoUtils.closeQuietly(fis, "Error while closing settings cache file.")
        }
    }

}
