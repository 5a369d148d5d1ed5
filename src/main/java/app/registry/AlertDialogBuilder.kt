/*
 * Packs several unrelated roles into one class: an integer kind plus five untyped slots, primary
 * to extra, whose meaning each constructor fixes and whose values that role's methods cast back,
 * so a method works only on an instance built or filled for its role. The roles are a dependency
 * container that serves only declared keys, a compact-number stage that picks a pattern by
 * magnitude and plural form, regex-based name and alias selection, a preference-backed topic
 * queue, an event transport, a lazily created ViewModel, locale alias canonicalization and a
 * dialog with a list. The locale alias tables live in the companion and are loaded once under the
 * class lock by initAliasMaps. That method then calls applyLanguageAlias and mergeField while it
 * rewrites the slots round by round. The topic queue methods share the deque in quaternary and
 * lock on it for every access.
 */
package app.registry

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.fragment.app.FragmentActivity
import actions.DialogAction
import adapters.ItemAdapter
import adapters.ItemDiff
import alert.DialogParams
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import backends.BackendLookup
import binding.Record
import com.ibm.icu.impl.locale.AsciiUtil
import clicks.ClickHandler
import collections.DocumentVersions
import com.google.firebase.auth.FirebaseAuthRegistrar
import com.google.firebase.components.DependencyException
import com.ibm.icu.impl.ICUResourceBundle
import com.ibm.icu.util.ICUException
import com.ibm.icu.util.ULocale
import completion.CompletionCallback
import components.ComponentCreator
import components.ComponentSpec
import components.DeferredValue
import components.DependencyContainer
import components.DependencyKey
import components.RestrictedEventPublisher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineStart
import dialogs.DialogBuilder
import events.EventPublisher
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import kotlinx.coroutines.flow.MutableSharedFlow
import flows.StartedStream
import inject.ValueProvider
import keytypes.KeyTypeTable
import locks.LockHolder
import localedata.PluralCategory
import localedata.ResourceBundleImpl
import localedata.TextUtil
import multicast.CollectTask
import multicast.FlowBody
import multicast.OnSubscribe
import multicast.SafeFlow
import mutation.QueuedBatch
import model.SnapshotVersion
import notation.CompactNotation
import number.AffixModifier
import number.CompactDataSink
import number.CompactPatterns
import number.FormatVariant
import number.ImmutableModifier
import number.MicroProps
import number.PatternModifier
import number.Quantity
import number.QuantityProcessor
import observers.DataObserver
import kotlinx.coroutines.channels.BufferOverflow
import patterns.PatternParser
import persistence.EventStorage
import progress.DismissListener
import progress.ShowListener
import queue.QueueTask
import runtime.EncodedPayload
import runtime.EventBuilder
import transport.TransportContexts
import runtime.TransportRuntime
import scheduling.DefaultScheduler
import scheduling.JobScheduler
import kotlinx.coroutines.CoroutineScope
import strings.TextBuilders
import synchronization.StoreGuard
import tasks.ScheduleTask
import com.ibm.icu.text.CompactDecimalFormat
import com.ibm.icu.text.NumberFormat
import app.format.NameResolver
import text.PluralSelector
import trackers.ConstraintTracker
import trackers.NetworkBroadcastTracker
import trackers.NetworkCallbackTracker
import trackers.NetworkTracker
import androidx.work.Logger
import transport.Encoding
import transport.Event
import transport.EventTransport
import transport.ScheduleCallback
import transport.Transformer
import views.ViewLookup
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.regex.Pattern
import kotlin.reflect.KClass

/**
 * The interfaces span all roles, but for each interface only the constructor that sets up the
 * matching slots gives a usable instance; for example getComponent needs the kind 6 constructor
 * and value needs the kind 11 one.
 */
class AlertDialogBuilder : ComponentCreator, DependencyContainer, QuantityProcessor, NameResolver,
    EventTransport<Any>, Lazy<ViewModel>, ValueProvider<Any> {

    /**
     * Role tag set by every constructor and never changed afterwards; only toString reads it,
     * where 2 selects the remote event text.
     */
    @JvmField
    val kind: Int

    /**
     * First slot; it holds, for example, the set of direct keys for kind 6, the language subtag
     * during alias resolution or the activity for kind 14.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot; it holds, for example, the provider keys for kind 6, the parent processor for
     * kind 7, the separator for kind 9, the script subtag in alias resolution or the list adapter
     * after showProgressDialog.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Third slot; it holds, for example, the deferred keys for kind 6, the per-pattern modifier
     * map for kind 7, the preferences for kind 9 or the region subtag in alias resolution.
     */
    @JvmField
    var tertiary: Any? = null

    /**
     * Fourth slot; it holds, for example, the set keys for kind 6, the mutable modifier for kind
     * 7, the topic deque for kind 9, the extension string in alias resolution or the view binding
     * in showProgressDialog.
     */
    @JvmField
    var quaternary: Any? = null

    /**
     * Fifth slot; it holds, for example, the wrapped container for kind 6, the pattern data for
     * kind 7, the regex for kind 8, the executor for kind 9, the cached ViewModel for kind 11 or
     * the variant list in alias resolution, where null means no variants.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Leaves every slot null, so the public slot fields must be assigned before any role method
     * runs.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Fills all five slots as given, which is the form get and create need, since they read all
     * five slots as providers or as keys.
     */
    constructor(
        primary: Any?,
        secondary: Any?,
        tertiary: Any?,
        quaternary: Any?,
        extra: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
        this.extra = extra
    }

    /**
     * Kind 5 holder for four affix modifiers, with the fifth slot left empty.
     */
    constructor(first: AffixModifier, second: AffixModifier, third: AffixModifier, fourth: AffixModifier) {
        this.kind = 5
        this.primary = first
        this.secondary = second
        this.tertiary = third
        this.quaternary = fourth
        this.extra = null
    }

    /**
     * Kind 13 keeps the context and builds four trackers that all share one executor and are
     * always built on the application context; the ConstraintTrackers take ids 0, 1 and 2 and go
     * to secondary, tertiary and extra.
     */
    constructor(context: Context, executor: TaskExecutor) {
        this.kind = 13
        val applicationContext = context.applicationContext
        val firstTracker = ConstraintTracker(applicationContext, executor, 0)
        val applicationContext1 = context.applicationContext
        val secondTracker = ConstraintTracker(applicationContext1, executor, 1)
        val applicationContext2 = context.applicationContext
        val tag = Logger.tagWithPrefix("NetworkStateTracker")
        // NetworkCallbackTracker is chosen from API 24 (N) upward and the broadcast-based tracker
        // below that; the choice is fixed at construction.
        val networkTracker: NetworkTracker = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NetworkCallbackTracker(applicationContext2, executor)
        } else {
            NetworkBroadcastTracker(applicationContext2, executor)
        }
        val applicationContext3 = context.applicationContext
        val thirdTracker = ConstraintTracker(applicationContext3, executor, 2)
        this.primary = context
        this.secondary = firstTracker
        this.tertiary = secondTracker
        this.quaternary = networkTracker
        this.extra = thirdTracker
    }

    /**
     * Kind 14 stores the activity for showProgressDialog and a coroutine scope in extra; secondary
     * and quaternary are filled later by showProgressDialog.
     */
    constructor(activity: FragmentActivity) {
        this.kind = 14
        this.primary = activity
        val parentJob = SupervisorJob()
        val defaultDispatcher = Dispatchers.Default
        // A SupervisorJob keeps one failing child coroutine from cancelling the scope's other
        // children, and Main.immediate runs launched work at once when the caller is already on
        // the main thread.
        this.extra = CoroutineScope(parentJob + Dispatchers.Main.immediate)
    }

    /**
     * Kind 10 transport: sendEvent reads the name from primary, the contexts from secondary, the
     * encoding from tertiary, the transformer from quaternary and the runtime from extra; name and
     * transformer may be null here, but sendEvent throws if they are.
     */
    constructor(
        context: TransportContexts,
        transportName: String?,
        encoding: Encoding?,
        transformer: Transformer<Any?, *>?,
        transportRuntime: TransportRuntime
    ) {
        this.kind = 10
        this.secondary = context
        this.primary = transportName
        this.tertiary = encoding
        this.quaternary = transformer
        this.extra = transportRuntime
    }

    /**
     * Kind 11 lazy ViewModel: the class and three producers are kept, none of the producers runs
     * until value is first read, and extra stays null until then.
     */
    constructor(
        viewModelClass: KClass<*>,
        storeProducer: Function0<*>,
        factoryProducer: Function0<*>,
        extrasProducer: Function0<*>
    ) {
        this.kind = 11
        this.primary = viewModelClass
        this.secondary = storeProducer
        this.tertiary = factoryProducer
        this.quaternary = extrasProducer
    }

    /**
     * Kind 3 shares one upstream flow through a replaying shared flow: a lock holder goes in
     * primary, the shared flow in secondary, a started stream in tertiary, the collecting job in
     * quaternary and a SafeFlow in extra.
     */
    constructor(source: kotlinx.coroutines.flow.Flow<*>, scope: CoroutineScope) {
        this.kind = 3
        this.primary = LockHolder()
        // A replay of 1 keeps the latest value for new subscribers, and the Int.MAX_VALUE extra
        // buffer means emitters in practice never reach the SUSPEND overflow policy.
        val channel = MutableSharedFlow<Any?>(1, Int.MAX_VALUE, BufferOverflow.SUSPEND)
        this.secondary = channel
        val onSubscribe = OnSubscribe(this, null)
        this.tertiary = StartedStream(channel, onSubscribe)
        // The collector is launched lazily, so the source is not collected until the job is
        // started; the completion callback is attached before that can happen.
        val job: Job = scope.launch(start = CoroutineStart.LAZY, block = CollectTask(source, this, null))
        job.invokeOnCompletion(CompletionCallback(this, 2))
        this.quaternary = job
        val body = FlowBody(this, null)
        this.extra = SafeFlow(body)
    }

    /**
     * Kind 6 wraps a container so that only the dependencies the component declares can be
     * fetched; each dependency is sorted by injection (0 direct, 2 deferred, anything else
     * provider) and by type (2 means a set).
     */
    constructor(component: ComponentSpec, container: DependencyContainer) {
        this.kind = 6
        val direct = HashSet<DependencyKey>()
        val providers = HashSet<DependencyKey>()
        val deferred = HashSet<DependencyKey>()
        val directSets = HashSet<DependencyKey>()
        val providerSets = HashSet<DependencyKey>()
        // Example: injection 0 with type 2 goes to directSets, injection 1 with type 0 goes to
        // providers, and any injection 2 goes to deferred whatever its type.
        for (dependency in component.dependencies) {
            val injection = dependency.injection
            val isDirect = injection == 0
            val type = dependency.type
            val key = dependency.key
            if (isDirect) {
                if (type == 2) {
                    directSets.add(key)
                    continue
                }
                direct.add(key)
                continue
            }
            if (injection == 2) {
                deferred.add(key)
                continue
            }
            if (type == 2) {
                providerSets.add(key)
                continue
            }
            providers.add(key)
        }
        // A component that publishes events may ask for an EventPublisher without declaring it;
        // getComponent then hands back a restricted one.
        if (!component.publishedEvents.isEmpty()) {
            direct.add(DependencyKey.of(EventPublisher::class.java))
        }
        // The sets are wrapped as unmodifiable, so the checks in the get methods cannot be widened
        // through these slots.
        this.primary = Collections.unmodifiableSet(direct)
        this.secondary = Collections.unmodifiableSet(providers)
        this.tertiary = Collections.unmodifiableSet(deferred)
        this.quaternary = Collections.unmodifiableSet(directSets)
        Collections.unmodifiableSet(providerSets)
        this.extra = container
    }

    /**
     * Kind 15 holds a batch, a version, a stream token and document versions, with the results
     * list in extra.
     */
    constructor(
        batch: QueuedBatch,
        version: SnapshotVersion,
        results: ArrayList<*>,
        streamToken: com.google.protobuf.ByteString,
        documentVersions: DocumentVersions
    ) {
        this.kind = 15
        this.primary = batch
        this.secondary = version
        this.extra = results
        this.tertiary = streamToken
        this.quaternary = documentVersions
    }

    /**
     * Kind 5 with an empty table: extra is an array of PluralCategory.count * 4 affix modifier
     * entries, all null.
     */
    constructor() {
        this.kind = 5
        this.primary = null
        this.secondary = null
        this.tertiary = null
        this.quaternary = null
        this.extra = arrayOfNulls<AffixModifier>(PluralCategory.count * 4)
    }

    /**
     * Kind 9 topic queue: the preference key and the comma separator are fixed here and the deque
     * starts empty; loadQueue builds an instance and fills it from stored preferences.
     */
    constructor(preferences: SharedPreferences, executor: ScheduledThreadPoolExecutor) {
        this.kind = 9
        this.quaternary = ArrayDeque<String>()
        this.tertiary = preferences
        this.primary = "topic_operation_queue"
        this.secondary = ","
        this.extra = executor
    }

    /**
     * Kind 7 compact notation stage: it loads compact patterns for the locale, style and compact
     * type into extra and keeps the plural rules and parent processor; it then either prebuilds
     * one immutable modifier per pattern or keeps the mutable modifier for use on each call.
     */
    constructor(
        notation: CompactNotation,
        locale: LocaleId,
        numberingSystem: String,
        compactType: Int,
        rules: PluralSelector?,
        modifier: PatternModifier,
        buildModifiers: Boolean,
        parent: QuantityProcessor
    ) {
        this.kind = 7
        this.primary = rules
        this.secondary = parent
        val data = CompactPatterns()
        this.extra = data
        val style = notation.style
        val sink = CompactDataSink(0)
        sink.data = data
        val bundle = ResourceTable.forLocale(locale, "com/ibm/icu/impl/data/icudata") as ResourceBundleImpl
        // These flags skip retries that would repeat the first path; with latn digits and the
        // short style, the first load is the only one.
        val isLatin = numberingSystem == "latn"
        val shortStyle = CompactDecimalFormat.CompactStyle.SHORT
        val isShort = style == shortStyle
        val path = StringBuilder()
        // Falls back to Latin digits and then to the short style while nothing was found.
        CompactPatterns.buildPath(numberingSystem, style, compactType, path)
        bundle.loadAllWithFallback(path.toString(), sink)
        if (data.empty && !isLatin) {
            CompactPatterns.buildPath("latn", style, compactType, path)
            bundle.loadAllWithFallback(path.toString(), sink)
        }
        if (data.empty && !isShort) {
            CompactPatterns.buildPath(numberingSystem, shortStyle, compactType, path)
            bundle.loadAllWithFallback(path.toString(), sink)
        }
        if (data.empty && !isLatin && !isShort) {
            CompactPatterns.buildPath("latn", shortStyle, compactType, path)
            bundle.loadAllWithFallback(path.toString(), sink)
        }
        // Every path tried came back empty, so construction fails rather than leaving a stage with
        // no patterns.
        if (data.empty) {
            throw ICUException("Could not load compact decimal data for locale $locale")
        }
        // With buildModifiers true, every distinct pattern is parsed once here and formatNumber
        // only looks it up; with false, formatNumber parses the pattern on each call.
        if (buildModifiers) {
            this.tertiary = HashMap<String?, ImmutableModifier>()
            val patterns = HashSet<String?>()
            patterns.addAll(Arrays.asList(*data.patterns))
            // The fallback marker and null entries are not real patterns, so they are dropped
            // before parsing; the set also merges duplicate patterns across magnitudes and plural
            // forms.
            patterns.remove("<USE FALLBACK>")
            patterns.remove(null)
            for (pattern in patterns) {
                val info = PatternParser.parse(pattern)
                val field = NumberFormat.Field.COMPACT
                // The one mutable modifier is reconfigured for each pattern and then snapshotted
                // by createImmutable, so each map entry keeps its own pattern info.
                modifier.patternInfo = info
                modifier.field = field
                val immutable = modifier.createImmutable()
                (this.tertiary as HashMap<String?, ImmutableModifier>).put(pattern, immutable)
            }
            this.quaternary = null
        } else {
            // Without prebuilt modifiers the map is null, which is how formatNumber selects the
            // parse-per-call path.
            this.tertiary = null
            this.quaternary = modifier
        }
    }

    /**
     * Kind 8: a full match of the regex selects the match values and anything else selects the
     * other values; resolveAlias reads primary and secondary, and resolveName reads tertiary and
     * quaternary.
     */
    constructor(pattern: Pattern, matchAlias: String?, otherAlias: String?, matchName: String?, otherName: String?) {
        this.kind = 8
        this.extra = pattern
        this.primary = matchAlias
        this.secondary = otherAlias
        this.tertiary = matchName
        this.quaternary = otherName
    }

    /**
     * Throws if the class is not in the direct set; for an EventPublisher request the container's
     * publisher is still fetched, but a new RestrictedEventPublisher is returned in its place.
     */
    override fun getComponent(c: Class<*>): Any? {
        val key = DependencyKey.of(c)
        if (!(this.primary as Set<DependencyKey>).contains(key)) {
            throw DependencyException("Attempting to request an undeclared dependency $c.")
        }
        val component = (this.extra as DependencyContainer).getComponent(c)
        if (c != EventPublisher::class.java) {
            return component
        }
        component as EventPublisher
        return RestrictedEventPublisher()
    }

    /**
     * Runs the same check against the direct set, then returns the wrapped container's result
     * unchanged.
     */
    override fun getComponentByKey(r: DependencyKey): Any? {
        if (!(this.primary as Set<DependencyKey>).contains(r)) {
            throw DependencyException("Attempting to request an undeclared dependency $r.")
        }
        return (this.extra as DependencyContainer).getComponentByKey(r)
    }

    /**
     * matches() needs the whole string to fit the regex, so a partial match falls through to
     * quaternary.
     */
    override fun resolveName(s: String): String? {
        return if ((this.extra as Pattern).matcher(s).matches()) (this.tertiary as String?) else this.quaternary as String?
    }

    /**
     * Class form of getProviderByKey, which does the check.
     */
    override fun getProvider(c: Class<*>): ValueProvider<*>? {
        return getProviderByKey(DependencyKey.of(c))
    }

    /**
     * Only keys declared with a provider injection and a non-set type pass; a key declared only as
     * direct fails here.
     */
    override fun getProviderByKey(r: DependencyKey): ValueProvider<*>? {
        if (!(this.secondary as Set<DependencyKey>).contains(r)) {
            throw DependencyException("Attempting to request an undeclared dependency Provider<$r>.")
        }
        return (this.extra as DependencyContainer).getProviderByKey(r)
    }

    /**
     * Counterpart of resolveName: a full match gives primary, anything else gives secondary, and
     * either may be null.
     */
    override fun resolveAlias(s: String): String? {
        return if ((this.extra as Pattern).matcher(s).matches()) (this.primary as String?) else this.secondary as String?
    }

    /**
     * Set keys come only from direct injections of type 2.
     */
    override fun getSetByKey(r: DependencyKey): Set<*> {
        if (!(this.quaternary as Set<DependencyKey>).contains(r)) {
            throw DependencyException("Attempting to request an undeclared dependency Set<$r>.")
        }
        return (this.extra as DependencyContainer).getSetByKey(r)
    }

    /**
     * Builds a new DefaultScheduler on every call, asking the five provider slots in order for an
     * executor, backend lookup, job scheduler, event storage and store guard; a provider that
     * returns another type makes the cast throw ClassCastException.
     */
    override fun get(): Any {
        val executor = (this.primary as ValueProvider<*>).get() as Executor
        val backends = (this.secondary as ValueProvider<*>).get() as BackendLookup
        val jobScheduler = (this.tertiary as ValueProvider<*>).get() as JobScheduler
        val storage = (this.quaternary as ValueProvider<*>).get() as EventStorage
        val guard = (this.extra as ValueProvider<*>).get() as StoreGuard
        return DefaultScheduler(executor, backends, jobScheduler, storage, guard)
    }

    /**
     * Only injection 2 keys pass, whatever their type.
     */
    override fun getDeferredByKey(r: DependencyKey): DeferredValue<*>? {
        if (!(this.tertiary as Set<DependencyKey>).contains(r)) {
            throw DependencyException("Attempting to request an undeclared dependency Deferred<$r>.")
        }
        return (this.extra as DependencyContainer).getDeferredByKey(r)
    }

    /**
     * Runs the parent stage first, then rounds the quantity and picks a compact pattern by
     * magnitude and plural form. It applies that pattern as the modifier and finally adds the
     * negated multiplier to the quantity.
     */
    override fun formatNumber(i1: Quantity): MicroProps {
        val micros = (this.secondary as QuantityProcessor).formatNumber(i1)
        val zeroish = i1.isZeroish()
        val data = this.extra as CompactPatterns
        val multiplier: Int
        var magnitude: Int
        // A value that is zero-ish skips the multiplier and uses magnitude 0; otherwise the
        // rounder both rounds the value and returns the multiplier it applied.
        if (zeroish) {
            micros.rounder.apply(i1)
            multiplier = 0
            magnitude = 0
        } else {
            multiplier = micros.rounder.applyWithMultiplier(i1, data)
            // Example: if applyWithMultiplier returns -3 and the quantity then reports magnitude
            // 0, magnitude becomes 0 - (-3) = 3, and row 3 of the pattern table is used.
            magnitude = (if (i1.isZeroish()) 0 else i1.getMagnitude()) - multiplier
        }
        val pattern: String? = run lookup@{
            // A negative magnitude means no compact pattern applies, so the number keeps the
            // parent's formatting.
            if (magnitude < 0) {
                return@lookup null
            }
            val largest = data.largestMagnitude
            // Magnitudes beyond the table are clamped to its largest row; magnitude 15 with a
            // largest of 14 uses row 14.
            if (magnitude > largest) {
                magnitude = largest.toInt()
            }
            val patterns = data.patterns
            // Whole numbers first look for an exact "=0" or "=1" pattern.
            if (i1.scale >= 0) {
                val value = i1.toLong(true)
                val exact = if (value == 0L) {
                    patterns[CompactPatterns.indexOf(magnitude, PluralCategory.EQ_0)]
                } else if (value == 1L) {
                    patterns[CompactPatterns.indexOf(magnitude, PluralCategory.EQ_1)]
                } else {
                    null
                }
                if (exact != null) {
                    return@lookup exact
                }
            }
            // Without plural rules, or when the selected keyword is not a known PluralCategory,
            // the OTHER form is used.
            val rules = this.primary as PluralSelector?
            val plural: PluralCategory = if (rules == null) {
                PluralCategory.OTHER
            } else {
                PluralCategory.fromName(rules.select(i1)) ?: PluralCategory.OTHER
            }
            var found = patterns[CompactPatterns.indexOf(magnitude, plural)]
            // A missing entry for the selected plural falls back to OTHER at the same magnitude.
            if (found == null) {
                val other = PluralCategory.OTHER
                if (plural != other) {
                    found = patterns[CompactPatterns.indexOf(magnitude, other)]
                }
            }
            // The fallback marker means there is no compact form at this magnitude, so the number
            // is left uncompacted.
            if (found === "<USE FALLBACK>") {
                found = null
            }
            found
        }
        if (pattern != null) {
            // A non-null map means the modifiers were prebuilt in the constructor from every real
            // pattern in the data, which the !! relies on.
            val modifiers = this.tertiary as HashMap<String?, ImmutableModifier>?
            if (modifiers != null) {
                modifiers.get(pattern)!!.applyToMicros(i1, micros)
            } else {
                // Otherwise the shared mutable modifier is reconfigured with this pattern and the
                // value's sign and then set on micros, so micros refer to that shared object.
                val info = PatternParser.parse(pattern)
                val field = NumberFormat.Field.COMPACT
                val modifier = this.quaternary as PatternModifier
                modifier.patternInfo = info
                modifier.field = field
                modifier.signum = i1.signum()
                modifier.plural = null
                micros.modifier = modifier
            }
        }
        // Adds the negated multiplier to magnitudeAdjustment, so a multiplier of -3 adds 3; the
        // rounder is cleared after it has been applied above.
        val shift = multiplier * -1
        i1.magnitudeAdjustment += shift
        micros.rounder = null
        return micros
    }

    /**
     * Passes the five key slots in slot order, plus the resolver, to the registrar's component
     * factory; every slot must hold a DependencyKey.
     */
    override fun create(container: container.ComponentResolver): Any {
        val fourth = this.quaternary as DependencyKey
        val fifth = this.extra as DependencyKey
        return FirebaseAuthRegistrar.`_lambda$getComponents$0`(
            this.primary as DependencyKey,
            this.secondary as DependencyKey,
            this.tertiary as DependencyKey,
            fourth,
            fifth,
            container
        )
    }

    /**
     * Class form of getDeferredByKey.
     */
    override fun getDeferredByClass(c: Class<*>): DeferredValue<*>? {
        return getDeferredByKey(DependencyKey.of(c))
    }

    /**
     * Returns false for a null or empty topic, or for one that contains the separator, since
     * loadQueue splits stored text on it and such a topic would come back as several items.
     * Otherwise the topic is appended under the deque's lock and a QueueTask is scheduled;
     * ArrayDeque.add returns true for any non-null element, so an accepted topic always schedules
     * a task.
     */
    fun enqueueTopic(topic: String?): Boolean {
        if (!TextUtils.isEmpty(topic) && !topic!!.contains(this.secondary as String)) {
            synchronized(this.quaternary as ArrayDeque<String>) {
                val added = (this.quaternary as ArrayDeque<String>).add(topic)
                if (added) {
                    val task = QueueTask(this, 5)
                    (this.extra as ScheduledThreadPoolExecutor).execute(task)
                }
                return added
            }
        }
        return false
    }

    /**
     * Creates the ViewModel on the first read and caches it in extra; later reads return the
     * cached model without calling the producers again.
     */
    override val value: ViewModel
        get() {
            var model = this.extra as ViewModel?
            if (model == null) {
                // The producers run in store, factory, extras order, and only on the first read.
                val store = (this.secondary as Function0<*>).invoke() as ViewModelStore
                val factory = (this.tertiary as Function0<*>).invoke() as ViewModelProvider.Factory
                val extras = (this.quaternary as Function0<*>).invoke() as CreationExtras
                val provider = ViewModelProvider(store, factory, extras)
                val modelClass = this.primary as KClass<ViewModel>
                // Local and anonymous classes have no qualified name, so they are rejected before
                // any ViewModel is created.
                val name = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The key is the default key prefix plus the class name, so this returns the same
                // instance that ViewModelProvider.get(class) on the same store would.
                val created: ViewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + name, modelClass.java)
                model = created
                this.extra = model
            }
            return model
        }

    /**
     * True once value has cached a model.
     */
    override fun isInitialized(): Boolean = this.extra != null

    /**
     * Returns the head topic without removing it, or null when the queue is empty; reading under
     * the deque's lock keeps it consistent with enqueueTopic and removeTopic.
     */
    fun peekTopic(): String? {
        synchronized(this.quaternary as ArrayDeque<String>) {
            return (this.quaternary as ArrayDeque<String>).peek()
        }
    }

    /**
     * Removes the first equal element; a task is scheduled only when something was removed, so
     * removing an absent topic has no side effect.
     */
    fun removeTopic(o: Any?): Boolean {
        synchronized(this.quaternary as ArrayDeque<Any?>) {
            val removed = (this.quaternary as ArrayDeque<Any?>).remove(o)
            if (removed) {
                val task = QueueTask(this, 5)
                (this.extra as ScheduledThreadPoolExecutor).execute(task)
            }
            return removed
        }
    }

    /**
     * Canonicalizes the locale held in the slots (language, script, region and extension string in
     * primary to quaternary, variant list in extra) by applying one alias replacement per round.
     * It returns the new locale string, or null when no replacement happened.
     */
    fun initAliasMaps(): String? {
        // The alias tables are static and shared; the class lock makes concurrent first calls load
        // them once and makes them visible to later callers.
        synchronized(AlertDialogBuilder::class.java) {
            if (!aliasMapsReady) {
                languageAliases = HashMap()
                scriptAliases = HashMap()
                regionAliases = HashMap()
                variantAliases = HashMap()
                territoryAliases = HashMap()
                // Reads the alias table from the bundled ICU metadata resource; every child there
                // carries a replacement string.
                val alias = ResourceTable.open(
                    ICUResourceBundle.ICU_DATA_CLASS_LOADER,
                    "com/ibm/icu/impl/data/icudata",
                    "metadata",
                    false
                ).child("alias")
                val languageNode = alias.child("language")
                val scriptNode = alias.child("script")
                val territoryNode = alias.child("territory")
                val variantNode = alias.child("variant")
                val subdivisionNode = alias.child("subdivision")
                for (index in 0 until languageNode.size()) {
                    val entry = languageNode.childAt(index)
                    val key = entry.key()
                    val replacement = entry.child("replacement").stringValue()
                    val locale = Locale(key)
                    // Language keys may not carry a script, and keys starting with und may not
                    // carry a country; either case fails the whole load.
                    if (!locale.script.isEmpty() || key.startsWith("und") && !locale.country.isEmpty()) {
                        throw IllegalArgumentException(
                            "key [" + key + "] in alias:language contains unsupported fields combination."
                        )
                    }
                    languageAliases!!.put(key, replacement)
                }
                for (index in 0 until scriptNode.size()) {
                    val entry = scriptNode.childAt(index)
                    val key = entry.key()
                    val replacement = entry.child("replacement").stringValue()
                    if (key.length != 4) {
                        throw IllegalArgumentException("Incorrect key [" + key + "] in alias:script.")
                    }
                    scriptAliases!!.put(key, replacement)
                }
                for (index in 0 until territoryNode.size()) {
                    val entry = territoryNode.childAt(index)
                    val key = entry.key()
                    val replacement = entry.child("replacement").stringValue()
                    // A territory replacement may list several regions separated by spaces, so it
                    // is kept as a list, and the region step later picks one.
                    if (key.length < 2 || key.length > 3) {
                        throw IllegalArgumentException("Incorrect key [" + key + "] in alias:territory.")
                    }
                    regionAliases!!.put(key, ArrayList(Arrays.asList(*Pattern.compile(" ").split(replacement))))
                }
                for (index in 0 until variantNode.size()) {
                    val entry = variantNode.childAt(index)
                    val key = entry.key()
                    val replacement = entry.child("replacement").stringValue()
                    // Variant keys and values must be 5 to 8 characters, or exactly 4 starting
                    // with a digit; 1994 passes while abcd fails.
                    if (key.length < 4 || key.length > 8 || key.length == 4 && (key[0] < '0' || key[0] > '9')) {
                        throw IllegalArgumentException("Incorrect key [" + key + "] in alias:variant.")
                    }
                    if (replacement.length < 4 || replacement.length > 8
                        || replacement.length == 4 && (replacement[0] < '0' || replacement[0] > '9')
                    ) {
                        throw IllegalArgumentException(
                            "Incorrect variant [" + replacement + "] for the key [" + key + "] in alias:variant."
                        )
                    }
                    variantAliases!!.put(key, replacement)
                }
                for (index in 0 until subdivisionNode.size()) {
                    val entry = subdivisionNode.childAt(index)
                    val key = entry.key()
                    // Only the first space-separated token of a subdivision replacement is kept.
                    var replacement = Pattern.compile(" ").split(entry.child("replacement").stringValue())[0]
                    if (key.length < 3 || key.length > 8) {
                        throw IllegalArgumentException("Incorrect key [" + key + "] in alias:territory.")
                    }
                    // A two-letter replacement gets zzzz appended, so gb becomes gbzzzz; any other
                    // value must be 3 to 8 characters.
                    if (replacement.length == 2) {
                        replacement = replacement + "zzzz"
                    } else if (replacement.length < 2 || replacement.length > 8) {
                        throw IllegalArgumentException("Incorrect value [" + replacement + "] in alias:territory.")
                    }
                    territoryAliases!!.put(key, replacement)
                }
                // Set only after every table has loaded; a failed validation leaves it false, so
                // the next call rebuilds all the maps.
                aliasMapsReady = true
            }
        }
        // Applies alias replacements round by round until nothing changes; gives up after ten rounds.
        var attempt = 0
        // changed records that an earlier round replaced something, so that the final result is
        // returned rather than null.
        var changed = false
        while (true) {
            val nextAttempt = attempt + 1
            // The check runs before each round, with attempt counting completed rounds from 0, so
            // the exception comes on the twelfth pass after eleven rounds that each changed
            // something; the message shows the locale as it stands at that point.
            if (attempt > 10) {
                val variants = this.extra as ArrayList<String>?
                throw IllegalArgumentException(
                    StringBuilder("Have problem to resolve locale alias of ")
                        .append(
                            LocaleId.compose(
                                this.primary as String?,
                                this.secondary as String?,
                                this.tertiary as String?,
                                if (variants == null) "" else TextUtil.join("_", variants)
                            )
                        ).append(this.quaternary as String?).toString()
                )
            }
            run step@{
                // Language aliases are tried from most to least specific: language with region and
                // variant, language with region, language with variant, language alone, then und
                // with a variant; the first hit ends the round.
                if (!applyLanguageAlias(true, true, true) && !applyLanguageAlias(true, true, false)
                    && !applyLanguageAlias(true, false, true) && !applyLanguageAlias(true, false, false)
                    && !applyLanguageAlias(false, false, true)
                ) {
                    val region = this.tertiary as String?
                    val candidates =
                        if (region != null && !region.isEmpty()) regionAliases!!.get(this.tertiary as String) else null
                    // Region step, reached only when no language alias matched.
                    if (candidates != null) {
                        var chosen: String
                        // With several candidate regions, the likely region for the language and
                        // script wins if it is listed, otherwise the first does; candidates [A, B]
                        // with likely region B give B, and with likely region C give A.
                        if (candidates.size > 1) {
                            chosen = LocaleId.addLikelySubtags(
                                LocaleId(this.primary as String?, this.secondary as String?, null)
                            ).parts().region
                            if (!candidates.contains(chosen)) {
                                chosen = candidates.get(0)
                            }
                        } else {
                            chosen = candidates.get(0)
                        }
                        this.tertiary = chosen
                    } else {
                        val script = this.secondary as String?
                        val scriptReplacement =
                            if (script != null && !script.isEmpty()) scriptAliases!!.get(this.secondary as String) else null
                        // With no script alias either, variants are tried next; a script alias
                        // that was found is stored below and ends the round.
                        if (scriptReplacement == null) {
                            val variants = this.extra as ArrayList<String>?
                            if (variants != null) {
                                var index = 0
                                while (index < variants.size) {
                                    val variant = variants.get(index)
                                    val replacement = variantAliases!!.get(variant)
                                    // Variants without an alias, or aliased to themselves, are
                                    // skipped; only the first real replacement is made per round.
                                    if (replacement == null || variant == replacement) {
                                        index++
                                        continue
                                    }
                                    variants.set(index, replacement)
                                    // Replacing heploc also drops hepburn from the list, and an
                                    // emptied list becomes null so that later steps see no
                                    // variants.
                                    if (variant == "heploc") {
                                        variants.remove("hepburn")
                                        if (variants.isEmpty()) {
                                            this.extra = null
                                        }
                                    }
                                    return@step
                                }
                            }
                            // No extensions and no earlier change means the locale needed no alias
                            // at all.
                            if (this.quaternary as String? == null && !changed) {
                                return null
                            }
                            val language = this.primary as String?
                            val scriptValue = this.secondary as String?
                            val regionValue = this.tertiary as String?
                            val variantList = this.extra as ArrayList<String>?
                            var result = LocaleId.compose(
                                language,
                                scriptValue,
                                regionValue,
                                if (variantList == null) "" else TextUtil.join("_", variantList)
                            )
                            if (this.quaternary as String? != null) {
                                var locale = LocaleId(
                                    TextBuilders.startWith(result).append(this.quaternary as String?).toString()
                                )
                                val keys = locale.keywords()
                                var replaced = false
                                while (keys != null && keys.hasNext()) {
                                    val key = keys.next() as String
                                    // Only the rg, sd and t keyword values are rewritten: rg and
                                    // sd values go through the subdivision table, and t values are
                                    // normalized.
                                    if (key == "rg" || key == "sd" || key == "t") {
                                        val value = locale.keywordValue(key)
                                        val replacement: String?
                                        if (key == "t") {
                                            // Splits the t value on dashes: a two-character field
                                            // of a letter then a digit starts a new key group, and
                                            // later fields join that group as Unicode types. The
                                            // text before the first key is a language tag that is
                                            // canonicalized and lowercased, and the sorted groups
                                            // are appended after it.
                                            val builder = StringBuilder()
                                            val fields = ArrayList(Arrays.asList(*Pattern.compile("-").split(value)))
                                            val groups = ArrayList<String>()
                                            var head = ""
                                            var headEnd = 0
                                            var offset = 0
                                            var lastKey = ""
                                            for (field in fields) {
                                                val typeMap = KeyTypeTable.typeMap
                                                if (field.length == 2 && AsciiUtil.isAlpha(field[0])
                                                    && AsciiUtil.isNumeric(field[1])
                                                ) {
                                                    // headEnd is taken from the running offset at the
                                                    // first key field; fields seen before any key are
                                                    // only counted, not appended.
                                                    if (headEnd == 0) {
                                                        headEnd = offset - 1
                                                    }
                                                    if (builder.length > 0) {
                                                        groups.add(builder.toString())
                                                        builder.setLength(0)
                                                    }
                                                    builder.append(field)
                                                    lastKey = field
                                                } else if (headEnd != 0) {
                                                    builder.append("-")
                                                    builder.append(ULocale.toUnicodeLocaleType(lastKey, field))
                                                }
                                                offset = androidx.datastore.preferences.protobuf.FieldOffset.f(1, offset, field)
                                            }
                                            if (builder.length > 0) {
                                                groups.add(builder.toString())
                                                builder.setLength(0)
                                            }
                                            if (headEnd > 0) {
                                                head = value.substring(0, headEnd)
                                            } else if (groups.size == 0) {
                                                head = value
                                            }
                                            if (head.length > 0) {
                                                val tagName = LocaleId.fromTag(head).name
                                                builder.append(
                                                    AsciiUtil.toLowerString(
                                                        LocaleId(ULocale.canonicalize(tagName), null).toLanguageTag()
                                                    )
                                                )
                                            }
                                            if (groups.size > 0) {
                                                if (builder.length > 0) {
                                                    builder.append("-")
                                                }
                                                Collections.sort(groups)
                                                builder.append(TextUtil.join("-", groups))
                                            }
                                            replacement = builder.toString()
                                        } else {
                                            replacement = territoryAliases!!.get(value)
                                        }
                                        // A null replacement, such as an unknown subdivision,
                                        // leaves the keyword as it was.
                                        if (replacement != null) {
                                            locale = locale.withKeyword(key, replacement)
                                            replaced = true
                                        }
                                    }
                                }
                                // The extension string becomes the part of the new name after its
                                // base name, and the locale counts as changed.
                                if (replaced) {
                                    val name = locale.name
                                    this.quaternary = name.substring(ULocale.getBaseName(name).length)
                                    changed = true
                                }
                                result = TextBuilders.startWith(result).append(this.quaternary as String?).toString()
                            }
                            if (changed) {
                                return result
                            }
                            // Extensions that are present but unchanged, with nothing else
                            // changed, also yield null.
                            return null
                        }
                        this.secondary = scriptReplacement
                    }
                }
            }
            // Reached after any step has changed the slots; the loop then starts another round on
            // the updated locale.
            changed = true
            attempt = nextAttempt
        }
    }

    /**
     * Looks up one alias key built from the current language (or und), the region and at most one
     * variant at a time. On a hit it rewrites the slots and returns true; it returns false when no
     * key matched or when the alias would change nothing.
     */
    fun applyLanguageAlias(useLanguage: Boolean, useRegion: Boolean, useVariants: Boolean): Boolean {
        var matched = false
        // Region-based keys need a non-empty region, and variant-based keys need a variant list;
        // otherwise there is nothing to look up.
        if (useRegion) {
            val region = this.tertiary as String?
            if (region == null || region.isEmpty()) {
                return false
            }
        }
        if (!useVariants || (this.extra as ArrayList<String>?) != null) {
            // Without variants the loop runs once, with no variant part in the key.
            val count = if (useVariants) (this.extra as ArrayList<String>).size else 1
            val language = if (useLanguage) this.primary as String? else "und"
            val region = if (useRegion) this.tertiary as String? else null
            var index = 0
            var variant: String? = null
            while (index < count) {
                if (useVariants) {
                    variant = (this.extra as ArrayList<String>).get(index)
                }
                // Variants shorter than 4 characters are left out of the key, so language de,
                // region DE and variant ab give the key de_DE.
                if (variant != null && variant.length < 4) {
                    variant = null
                }
                val builder = TextBuilders.startWith(language)
                if (region != null && !region.isEmpty()) {
                    builder.append('_')
                    builder.append(region)
                }
                if (variant != null && !variant.isEmpty()) {
                    builder.append('_')
                    builder.append(variant)
                }
                val key = builder.toString()
                val found = languageAliases!!.get(key)
                if (found != null) {
                    var replacement: String? = found
                    var extensions: String? = null
                    var newRegion: String? = null
                    var newVariant: String? = null
                    var newScript: String? = null
                    // A replacement with underscores is split. The first part is the new language,
                    // and und keeps the current one; a one-character part starts extensions that
                    // run to the end. After that, 2 or 3 characters is a region, 4 starting with a
                    // letter is a script, 4 starting with a digit or 5 to 8 characters is a
                    // variant, and longer parts are ignored; sr_Latn_RS gives language sr, script
                    // Latn and region RS.
                    if (found.indexOf('_') >= 0) {
                        val parts = Pattern.compile("_").split(found)
                        var newLanguage: String? = parts[0]
                        if (newLanguage == "und") {
                            newLanguage = this.primary as String?
                        }
                        // position tracks where the current part starts in the replacement string,
                        // advancing by each part's length plus the underscore, so that the
                        // extensions can be cut from it.
                        var position = parts[0].length + 1
                        var part = 1
                        while (true) {
                            if (parts.size <= part) {
                                replacement = newLanguage
                                extensions = null
                                break
                            }
                            val piece = parts[part]
                            var length = piece.length
                            if (1 == length) {
                                extensions = found.substring(position)
                                replacement = newLanguage
                                break
                            }
                            if (length >= 2 && length <= 3) {
                                newRegion = piece
                            } else if (length < 5 || length > 8) {
                                if (length == 4) {
                                    if (piece[0] < '0' || piece[0] > '9') {
                                        newScript = piece
                                    } else {
                                        newVariant = piece
                                    }
                                }
                            } else {
                                newVariant = piece
                            }
                            part++
                            length++
                            position += length
                        }
                    } else {
                        if (found == "und") {
                            replacement = this.primary as String?
                        }
                    }
                    // mergeField keeps an existing script or region and only fills an empty one
                    // from the alias; a region or variant that was part of the matched key is
                    // cleared when the alias gives none.
                    val scriptValue = mergeField(this.secondary as String?, null, newScript)
                    val regionValue = mergeField(this.tertiary as String?, region, newRegion)
                    val variantValue = mergeField(variant, variant, newVariant)
                    // The slots are written only when something differs or extensions were found,
                    // so an alias that changes nothing returns false and the caller tries the next
                    // key form.
                    if ((this.primary as String) != replacement || (this.secondary as String) != scriptValue
                        || (this.tertiary as String) != regionValue || variant != variantValue || extensions != null
                    ) {
                        this.primary = replacement
                        this.secondary = scriptValue
                        this.tertiary = regionValue
                        // The matched variant is replaced in the list, or removed when the alias
                        // drops it, and an emptied list becomes null.
                        if (variant != null && !variant.isEmpty()) {
                            if (variantValue != null && !variantValue.isEmpty()) {
                                (this.extra as ArrayList<String>).set(index, variantValue)
                            } else {
                                (this.extra as ArrayList<String>).removeAt(index)
                                if ((this.extra as ArrayList<String>).isEmpty()) {
                                    this.extra = null
                                }
                            }
                        }
                        return true
                    }
                }
                index++
                matched = false
            }
            return matched
        }
        return false
    }

    /**
     * Kind 2 prints the slots under remote event field names; every other kind uses the default
     * Object text.
     */
    override fun toString(): String {
        when (kind) {
            2 -> return "RemoteEvent{snapshotVersion=" + primary + ", targetChanges=" + secondary +
                ", targetMismatches=" + tertiary + ", documentUpdates=" + quaternary +
                ", resolvedLimboDocuments=" + extra + "}"
            else -> return super.toString()
        }
    }

    /**
     * Kind 10 stamps the event with the runtime's two clocks, this transport's name, the payload
     * as transformed with the given encoding, and any product id. It then schedules the event on
     * the runtime scheduler's executor, with the context narrowed to the event's priority, and
     * hands the callback to that task.
     */
    fun sendEvent(event: Event<*>, callback: ScheduleCallback) {
        val context = this.secondary as TransportContexts
        val transportName = this.primary as String? ?: throw NullPointerException("Null transportName")
        val transformer = this.quaternary as Transformer<Any?, *>? ?: throw NullPointerException("Null transformer")
        val encoding = this.tertiary as Encoding?
        val transportRuntime = this.extra as TransportRuntime
        val prioritized = context.withPriority(event.priority)
        val builder = EventBuilder()
        builder.metadata = HashMap()
        builder.eventMillis = transportRuntime.eventClock.getTime()
        builder.uptimeMillis = transportRuntime.uptimeClock.getTime()
        builder.transportName = transportName
        // The transformer must return a ByteArray, or the cast throws.
        builder.encodedPayload = EncodedPayload(encoding, transformer.apply(event.payload) as ByteArray)
        builder.code = null
        val productData = event.productData
        if (productData != null) {
            val productId = productData.productId
            if (productId != null) {
                builder.productId = productId
            }
        }
        val internal = builder.build()
        // The runtime's scheduler must be a DefaultScheduler, since its executor runs the task.
        val scheduler = transportRuntime.scheduler as DefaultScheduler
        val task = ScheduleTask(scheduler, prioritized, callback, internal, 1)
        scheduler.executor.execute(task)
    }

    /**
     * Class form of getSetByKey.
     */
    fun getSetByClass(c: Class<*>): Set<*> {
        return getSetByKey(DependencyKey.of(c))
    }

    /**
     * Kind 14 builds and shows a dialog around the inflated layout, whose progress bar and list
     * are both required. It stores the binding in quaternary and the list adapter in secondary,
     * and wires the list, the cancel button, the show and dismiss listeners and item clicks back
     * to this instance.
     */
    fun showProgressDialog() {
        val activity = this.primary as FragmentActivity
        val builder = DialogBuilder(activity)
        val params = builder.params as DialogParams
        params.title = params.context.getText(2132017157)
        val view = LayoutInflater.from(activity).inflate(2131558523, null, false)
        // missingId tracks which lookup is pending, so the error at the end names the first view
        // that was not found.
        var missingId = 2131362522
        val bar = ViewLookup.findChild(view, 2131362522) as ProgressBar?
        if (bar != null) {
            missingId = 2131362538
            val list: View? = ViewLookup.findChild(view, 2131362538) as RecyclerView?
            if (list != null) {
                this.quaternary = Record(view as FrameLayout, bar, list, 20)
                // The list is given at least the screen's height in pixels.
                list.setMinimumHeight(activity.resources.displayMetrics.heightPixels)
                this.secondary = ItemAdapter(ItemDiff(9), 1)
                val binding1 = this.quaternary as Record?
                    ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
                val manager = LinearLayoutManager(activity)
                (binding1.recyclerView as RecyclerView).setLayoutManager(manager)
                val binding2 = this.quaternary as Record?
                    ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
                val adapter1 = this.secondary as ItemAdapter?
                    ?: throw UninitializedPropertyAccessException("lateinit property mAdapter has not been initialized")
                (binding2.recyclerView as RecyclerView).setAdapter(adapter1)
                val binding3 = this.quaternary as Record?
                    ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
                (binding3.recyclerView as RecyclerView).setHasFixedSize(true)
                val binding4 = this.quaternary as Record?
                    ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
                val decoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
                (binding4.recyclerView as RecyclerView).addItemDecoration(decoration)
                val adapter2 = this.secondary as ItemAdapter?
                    ?: throw UninitializedPropertyAccessException("lateinit property mAdapter has not been initialized")
                // The list starts empty; the data observer registered below sees later
                // submissions.
                adapter2.submitList(emptyList())
                val binding5 = this.quaternary as Record?
                    ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
                val root = binding5.rootView
                params.view = root
                val cancelHandler = ClickHandler(2)
                params.negativeText = params.context.getText(android.R.string.cancel)
                params.negativeListener = cancelHandler
                // The dialog is created before the item-click action because that action is given
                // the dialog; the show and dismiss listeners both receive this instance.
                val dialog: Dialog = builder.create()
                dialog.setOnShowListener(ShowListener(this))
                dialog.setOnDismissListener(DismissListener(this))
                val adapter3 = this.secondary as ItemAdapter?
                    ?: throw UninitializedPropertyAccessException("lateinit property mAdapter has not been initialized")
                adapter3.onItemClick = DialogAction(3, this, dialog)
                adapter3.registerAdapterDataObserver(DataObserver(this, 1))
                dialog.show()
                return
            }
        }
        // Reached only when a required view is missing; the exception names that view's resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Holds the alias tables shared by all instances, written only by initAliasMaps under the
     * class lock.
     */
    companion object {
        /**
         * Keyed by subdivision code and used for rg and sd keyword values; each value has at least
         * 3 characters after padding.
         */
        @JvmField
        var territoryAliases: HashMap<String, String>? = null

        /**
         * Becomes true only after every table has loaded, and is read and written under the class
         * lock.
         */
        @JvmField
        var aliasMapsReady: Boolean = false

        @JvmField
        var languageAliases: HashMap<String, String>? = null

        @JvmField
        var scriptAliases: HashMap<String, String>? = null

        /**
         * Maps to lists because one replacement may name several regions.
         */
        @JvmField
        var regionAliases: HashMap<String, ArrayList<String>>? = null

        @JvmField
        var variantAliases: HashMap<String, String>? = null

        /**
         * Builds a kind 9 queue and refills its deque from the preference stored under the queue
         * key. A stored string without the separator loads nothing, and empty items are skipped:
         * a,b, splits with limit -1 into a, b and an empty string, which yields a then b.
         */
        @JvmStatic
        fun loadQueue(preferences: SharedPreferences, executor: ScheduledThreadPoolExecutor): AlertDialogBuilder {
            val instance = AlertDialogBuilder(preferences, executor)
            val items = instance.quaternary as ArrayDeque<String>
            synchronized(items) {
                (instance.quaternary as ArrayDeque<String>).clear()
                val stored = (instance.tertiary as SharedPreferences).getString(instance.primary as String, "")
                if (!TextUtils.isEmpty(stored) && stored!!.contains(instance.secondary as String)) {
                    // The separator is compiled as a regular expression.
                    val parts = Pattern.compile(instance.secondary as String).split(stored, -1)
                    if (parts.size == 0) {
                        Log.e(
                            "FirebaseMessaging",
                            "Corrupted queue. Please check the queue contents and item separator provided"
                        )
                    }
                    for (part in parts) {
                        if (!TextUtils.isEmpty(part)) {
                            (instance.quaternary as ArrayDeque<String>).add(part)
                        }
                    }
                }
            }
            return instance
        }

        /**
         * Fills an empty current value from a non-empty replacement but never overwrites a value
         * that is set; with no replacement, a non-empty removeIfSet clears the value. So (US, US,
         * null) gives null, (null, null, GB) gives GB and (US, null, GB) gives US.
         */
        @JvmStatic
        fun mergeField(current: String?, removeIfSet: String?, replacement: String?): String? {
            var value = current
            if (replacement != null && !replacement.isEmpty()) {
                if (value == null || value.isEmpty()) {
                    value = replacement
                }
            } else if (removeIfSet != null && !removeIfSet.isEmpty()) {
                value = null
            }
            return value
        }

        /**
         * Flattens a plural and a variant into one index, the variant ordinal plus the plural
         * ordinal times the variant count; with a count of 3, plural ordinal 2 and variant ordinal
         * 1 give 7.
         */
        @JvmStatic
        fun pluralIndex(variant: FormatVariant, plural: PluralCategory): Int {
            val offset = plural.ordinal * FormatVariant.count
            return variant.ordinal + offset
        }
    }
}
