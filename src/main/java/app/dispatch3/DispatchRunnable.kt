/*
 * Runs one of many unrelated small jobs chosen by the integer kind given at construction. run()
 * switches on kind, casts target and payload to the types that branch expects, and does the work:
 * loading a stored token, logging stream headers or close status, settling a completion source
 * from a callable, releasing an executor's semaphore after a task, or refreshing list and panel
 * views. An instance holds only its three constructor values and keeps no other state. Target and
 * payload must match the kind, or the cast throws ClassCastException. Any kind outside 0 to 28
 * falls through to the token-listener branch.
 */
package app.dispatch3

import app.common.CallbackRecord
import app.compat.TokenListener
import app.config.UpdateDispatcher
import app.crash.ReportQueue
import app.dispatch.BackoffTask
import app.dispatch.HeaderFilter
import app.dispatch.NetworkReachability
import app.dispatch.RemoteStore
import app.dispatch.Stream
import app.dispatch.StreamState
import app.exec.Backoff
import app.exec.LimitedExecutor
import app.exec.ThrottledExecutor
import androidx.core.content.res.ResourcesCompat
import app.format.ListChange
import app.inject.Provider
import app.inject.ProviderHandler
import app.integrations.DeferredProvider
import app.integrations.LazySet
import app.items.TextItem
import app.locations.LocationPanelAdapter
import app.locations.LocationPanelBinder
import app.locations.LocationPanelHolder
import logging.DebugLog
import app.messaging.IntentHandler
import app.messaging.ValueLoader
import androidx.navigation.NavDestination
import app.perf.PerfPreferences
import app.perfmodel.ProcessState
import app.perfmodel.TraceRecord
import app.perfmodel.TraceRecordBuilder
import priority.PriorityCodes
import app.rpc.HeaderKey
import app.rpc.Headers
import app.rpc.Status
import transport.TransportContexts
import app.scheduling.TransportRuntime
import settings.AppSettings
import app.stream.StreamCallback
import app.threads.CompletableTask
import app.threads.SequentialExecutor
import app.threads.ThreadSettings
import android.transition.TransitionManager
import app.util.FutureHolder
import app.util2.CrashController
import app.util2.CrashReporter
import db.SerialTaskExecutor
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.Assert
import com.google.firebase.perf.metrics.AppStartTrace
import com.lanrarel.simpleweather.R
import com.lanrarel.simpleweather.controls.ExpandableItemView
import com.lanrarel.simpleweather.controls.LocationPanel
import locations.ViewState
import com.lanrarel.simpleweather.main.LocationsFragment
import com.lanrarel.simpleweather.main.MainActivity
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

/**
 * kind picks the branch of run(). target is usually the object acted on and payload the argument
 * or task, but the roles change by branch: kind 4, for example, takes the callable as target and
 * the completion source as payload.
 */
class DispatchRunnable(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {

    /**
     * Makes a kind-16 task. When it runs, it rebinds the holder's item view, which must be a
     * LocationPanel, to view.
     */
    constructor(binder: LocationPanelBinder, holder: RecyclerView.ViewHolder, view: ViewState) : this(16, holder, view)

    /**
     * Puts the callable in target and the completion source in payload, the order in which branch
     * 4 casts them.
     */
    constructor(completion: TaskCompletionSource<*>, callable: Callable<*>) : this(4, callable, completion)

    override fun run() {
        // Every branch casts without checking, so a target or payload of the wrong type throws
        // ClassCastException from that cast.
        when (kind) {
            0 -> {
                val store = target as AppCheckManager
                val tag = AppCheckLogger.DEFAULT.tag
                val preferences = store.storageHelper.preferences
                val tokenType = (preferences.get() as SharedPreferences)
                    .getString("com.google.firebase.appcheck.TOKEN_TYPE", null)
                val tokenJson = (preferences.get() as SharedPreferences)
                    .getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null)
                // The labelled block yields the parsed token. It yields null when either stored
                // string is missing or when the type string is not one of the two known names.
                val result: AppCheckToken? = run retrieve@{
                    if (tokenType != null && tokenJson != null) {
                        try {
                            // 1 = default token, 2 = unknown token
                            var typeCode = 2
                            // Only these two exact strings are accepted. Any other value, even one
                            // differing only in letter case, goes to the catch block.
                            if (tokenType == "DEFAULT_APP_CHECK_TOKEN") {
                                typeCode = 1
                            } else if (tokenType != "UNKNOWN_APP_CHECK_TOKEN") {
                                throw IllegalArgumentException(
                                    "No enum constant com.google.firebase.appcheck.internal.StorageHelper.TokenType.$tokenType"
                                )
                            }
                            when (typeCode) {
                                1 -> return@retrieve AppCheckToken.parseDefault(tokenJson)
                                2 -> return@retrieve AppCheckToken.parseUnknown(tokenJson)
                            }
                        } catch (e: IllegalArgumentException) {
                            // On a bad type, both stored keys are removed with apply(), so the
                            // same broken pair is not parsed again on the next load.
                            Log.e(
                                tag,
                                "Failed to parse TokenType of stored token  with type [$tokenType] with exception: ${e.message}",
                                null
                            )
                            (preferences.get() as SharedPreferences).edit()
                                .remove("com.google.firebase.appcheck.APP_CHECK_TOKEN")
                                .remove("com.google.firebase.appcheck.TOKEN_TYPE").apply()
                            return@retrieve null
                        }
                        Log.e(tag, "Reached unreachable section in #retrieveAppCheckToken()", null)
                    }
                    null
                }
                // A null result leaves any token already cached in store untouched. The completion
                // source is then set to null in both cases, so waiters are released even when
                // nothing was loaded.
                if (result != null) {
                    store.cachedToken = result
                }
                (payload as TaskCompletionSource<in Any?>).setResult(null)
            }
            1 -> {
                val callback = target as StreamCallback
                val safeHeaders = HashMap<String, String?>()
                val headers = payload as Headers
                val names: Set<String>
                // Header names are decoded from their raw bytes as ISO-8859-1 into a set, so a
                // name repeated in headers appears only once.
                if (headers.size == 0) {
                    names = Collections.emptySet()
                } else {
                    val collected = HashSet<String>(headers.size)
                    for (i in 0 until headers.size) {
                        collected.add(String(headers.nameAt(i), Charsets.ISO_8859_1))
                    }
                    names = Collections.unmodifiableSet(collected)
                }
                for (name in names) {
                    // A name is copied only when its English-locale lowercase form is in
                    // ALLOWED_HEADERS. The map key keeps the name's original case, and the value
                    // is read through the ASCII marshaller.
                    if (HeaderFilter.ALLOWED_HEADERS.contains(name.lowercase(Locale.ENGLISH))) {
                        val headerKey = HeaderKey(name, Headers.ASCII_MARSHALLER)
                        safeHeaders[name] = headers.get(headerKey) as String?
                    }
                }
                // Nothing is logged when no allowed header arrived.
                if (safeHeaders.isNotEmpty()) {
                    val stream = callback.stream as Stream
                    // %x prints the stream's identity hash in hex, so log lines from the same
                    // stream can be matched.
                    DebugLog.log(
                        1,
                        stream.javaClass.simpleName,
                        "(%x) Stream received headers: %s",
                        System.identityHashCode(stream),
                        safeHeaders
                    )
                }
            }
            2 -> {
                val callback = target as StreamCallback
                val status = payload as Status
                val stream = callback.stream as Stream
                // An OK status logs at level 1 and any other status at level 2. Both paths then
                // close the stream with StreamState.Error and the status.
                if (status.isOk()) {
                    DebugLog.log(1, stream.javaClass.simpleName, "(%x) Stream closed.", System.identityHashCode(stream))
                } else {
                    DebugLog.log(
                        2,
                        stream.javaClass.simpleName,
                        "(%x) Stream closed with status: %s.",
                        System.identityHashCode(stream),
                        status
                    )
                }
                // hardAssert fails when the stream was never started, before close runs.
                Assert.hardAssert(stream.isStarted(), "Can't handle server close on non-started stream!")
                stream.close(StreamState.Error, status)
            }
            3 -> {
                val store = target as RemoteStore
                val newState = payload as NetworkReachability
                // Restarts streams only while the network is enabled and the change is not
                // skipped. A REACHABLE change is skipped when tokenStart is 2, and an UNREACHABLE
                // change when it is 3. For example, REACHABLE with tokenStart 3 and the network
                // enabled restarts.
                if ((!newState.equals(NetworkReachability.REACHABLE) ||
                            store.onlineStateTracker.tokenStart != 2) &&
                    (!newState.equals(NetworkReachability.UNREACHABLE) ||
                            store.onlineStateTracker.tokenStart != 3) &&
                    store.networkEnabled
                ) {
                    DebugLog.log(1, "RemoteStore", "Restarting streams for network reachability change.")
                    store.restartNetwork()
                }
            }
            4 -> {
                val src = target as Callable<*>
                val drain = payload as TaskCompletionSource<in Any?>
                // Any Exception from call() becomes the task's failure. Errors are not Exceptions,
                // so they pass out of run() and leave drain unsettled.
                try {
                    drain.setResult(src.call())
                } catch (error: Exception) {
                    // The error is recorded on the completion source, where the task's listeners
                    // see it; the running thread goes on.
                    drain.setException(error)
                }
            }
            5 -> {
                val handle = target as ThrottledExecutor
                (payload as Runnable).run()
                handle.semaphore.release()
            }
            6 -> {
                val handle = target as Backoff
                // lastAttemptTime is stamped in epoch milliseconds before the task runs, so it
                // records when this attempt started.
                handle.lastAttemptTime = Date().time
                (payload as BackoffTask).run()
            }
            7 -> {
                val handle = target as LimitedExecutor
                (payload as Runnable).run()
                handle.semaphore.release()
            }
            8 -> {
                val deferred = target as DeferredProvider<Any?>
                val provider = payload as Provider<Any?>
                // Any delegate other than NOT_PROVIDED means a provider was already set, so a
                // second provide fails here.
                if (deferred.delegate !== DeferredProvider.NOT_PROVIDED) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val handler: ProviderHandler<Any?>?
                synchronized(deferred) {
                    handler = deferred.handler
                    deferred.handler = null
                    deferred.delegate = provider
                }
                // !! throws NullPointerException if handler was null when the swap happened.
                handler!!.handle(provider)
            }
            9 -> {
                val stream = target as LazySet<Any?>
                val provider = payload as Provider<Any?>
                synchronized(stream) {
                    val listeners = stream.values
                    // While values is null, the provider is queued unresolved. Once values exists,
                    // the provider is resolved with get() at once, still inside the lock.
                    if (listeners == null) {
                        stream.pendingProviders.add(provider)
                    } else {
                        listeners.add(provider.get())
                    }
                }
            }
            10 -> {
                val handle = target as ThreadSettings
                // The priority, and the StrictMode policy when one is present, are applied to the
                // current thread before payload runs. They stay on that thread after payload
                // returns.
                android.os.Process.setThreadPriority(handle.priority)
                val policy = handle.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                (payload as Runnable).run()
            }
            11 -> {
                val handle = target as Callable<*>
                val wrapper = payload as FutureHolder
                val future = wrapper.future as CompletableTask<Any?>
                // Works like kind 4 but settles a CompletableTask. An Exception from call()
                // becomes the future's failure instead of leaving this thread.
                try {
                    future.set(handle.call())
                } catch (error: Exception) {
                    future.setException(error)
                }
            }
            12 -> {
                val handle = target as SequentialExecutor
                val task = payload as Runnable
                val semaphore = handle.semaphore
                // Unlike kinds 5 and 7, the release and scheduleNext() sit in finally, so they run
                // even when task throws. The exception still propagates after them.
                try {
                    task.run()
                } finally {
                    semaphore.release()
                    handle.scheduleNext()
                }
            }
            13 -> {
                val handle = target as ResourcesCompat.FontCallback
                handle.onFontRetrieved(payload as Typeface)
            }
            14 -> {
                val handle = target as CrashController
                handle.writeFlag(payload as String, false)
            }
            15 -> {
                val handle = target as CrashReporter
                val session = handle.controller
                val thread = Thread.currentThread()
                val started = System.currentTimeMillis()
                val liveness = session.exceptionHandler
                // A non-fatal event is written only when there is no exception handler or the
                // handler is not currently handling one.
                if (liveness == null || !liveness.handling.get()) {
                    // The event timestamp is in whole seconds: started = 12345 ms gives 12.
                    val sequence = started / 1000L
                    val id: String?
                    id = session.currentSessionId()
                    // With no open session, the throwable is dropped after a warning.
                    if (id == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null)
                    } else {
                        val recorder = session.eventRecorder
                        val message = "Persisting non-fatal event for session $id"
                        // The verbose message is built every time but logged only when that level
                        // is enabled for the tag.
                        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                            Log.v("FirebaseCrashlytics", message, null)
                        }
                        recorder.persistEvent(payload as Throwable, thread, id, "error", sequence, false)
                    }
                }
            }
            16 -> {
                val adapter = target as RecyclerView.ViewHolder
                val state = payload as ViewState
                val item = adapter.itemView
                // itemView must be a LocationPanel, and bind gets true as its third argument.
                LocationPanelBinder.bind(item as LocationPanel, state, true)
            }
            17 -> {
                val adapter = target as LocationPanelAdapter
                val holder = payload as LocationPanelHolder
                // Passes "animation" as the change payload to onBindViewHolder.
                // bindingAdapterPosition is read when the task runs, not when it was posted, and
                // can be NO_POSITION if the item is gone.
                adapter.notifyItemChanged(holder.bindingAdapterPosition, "animation")
            }
            18 -> {
                val inner = target as Runnable
                val wrapper = payload as SerialTaskExecutor
                // scheduleNext() sits in finally, so the serial queue advances even when inner
                // throws.
                try {
                    inner.run()
                } finally {
                    wrapper.scheduleNext()
                }
            }
            19 -> {
                val callback = target as IntentHandler
                callback.handleIntent(payload as Intent)
            }
            20 -> {
                val callable = target as ValueLoader
                val destination = payload as TaskCompletionSource<in Any?>
                try {
                    destination.setResult(callable.load())
                } catch (error: Exception) {
                    destination.setException(error)
                }
            }
            21 -> {
                // The record's target must be an UpdateDispatcher and its key a String. payload is
                // passed on as the list.
                val pair = target as CallbackRecord
                (pair.target as UpdateDispatcher).dispatch(pair.key as String, payload as List<*>)
            }
            22 -> {
                val view = target as ExpandableItemView
                val data = payload as TextItem
                // Compares the drawn pixel width of the full text with the title view's width, and
                // null text measures as empty. For example, 300 px of text in a 250 px title marks
                // the item truncated and copies the text into the body.
                val labelSize = view.binding.titleTextview.paint.measureText(data.text ?: "")
                if (labelSize > view.binding.titleTextview.width) {
                    view.binding.bodyTextview.text = data.text
                    view.textTruncated = true
                } else if (data.children.isEmpty()) {
                    view.setExpandable(false)
                }
                // The body shows only when it holds non-blank text. The expand icon shows when the
                // item is expandable or truncated.
                view.binding.bodyTextview.visibility =
                    if (!view.binding.bodyTextview.text.isNullOrBlank()) View.VISIBLE else View.GONE
                view.binding.expandIcon.visibility = if (!view.expandable && !view.textTruncated) View.GONE else View.VISIBLE
            }
            23 -> {
                val handle = target as PerfPreferences
                val ctx = payload as Context?

                if (handle.sharedPreferences == null && ctx != null) {
                    handle.sharedPreferences = ctx.getSharedPreferences(
                        "FirebasePerfSharedPrefs",
                        Context.MODE_PRIVATE
                    )
                }
            }
            24 -> {
                val handle = target as ReportQueue
                try {
                    // Uploads at HIGHEST priority through the shared runtime. Any Exception is
                    // swallowed, so countDown below still runs and a thread waiting on the latch
                    // is released.
                    val output = (handle.transport.context as TransportContexts).withPriority(PriorityCodes.HIGHEST)
                    TransportRuntime.getInstance().uploader.upload(output, 1)
                } catch (error: Exception) {
                    // upload failures are ignored; the latch is released regardless
                }
                (payload as CountDownLatch).countDown()
            }
            25 -> {
                val handle = target as AppStartTrace
                // The builder's result is cast to TraceRecord and passed, together with
                // FOREGROUND_BACKGROUND, to b.c.
                val event = (payload as TraceRecordBuilder).build() as TraceRecord
                val core = ProcessState.FOREGROUND_BACKGROUND
                handle.b.c(event, core)
            }
            26 -> {
                val fragment = target as LocationsFragment
                val data = payload as ViewState
                var alive = false
                // Reading viewLifecycleOwner throws IllegalStateException when the fragment has no
                // view. In that case alive stays false and no refresh is attempted.
                if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    try {
                        alive = fragment.viewLifecycleOwner.lifecycle.currentState
                            .isAtLeast(Lifecycle.State.INITIALIZED)
                    } catch (e: IllegalStateException) {
                        // the fragment has no view yet
                    }
                }
                if (alive) {
                    // The position is looked up when the task runs, so it reflects the adapter's
                    // current data.
                    val index = fragment.mFavoritesAdapter.adapterPositionOf(data)
                    fragment.mFavoritesAdapter.notifyItemChanged(index)
                }
            }
            27 -> {
                val request = target as ListChange
                // Types 2 and 3 both count as favourite changes.
                val isFavorite = request.type == 3 || request.type == 2
                val fragment = payload as LocationsFragment

                // The count is taken before any other step, and a count of 0 or 1 counts as empty.
                val empty = fragment.mFavoritesAdapter.getDataCount() <= 1
                if (fragment.editMode && isFavorite) {
                    fragment.itemsChanged = true
                }
                // While editing, a change at position 0 or with count 0 sets homeChanged.
                if (fragment.editMode && (request.position == 0 || request.count == 0)) {
                    fragment.homeChanged = true
                }
                val favoritesCount = fragment.mFavoritesAdapter.getDataCount()
                AppSettings.getInstance()
                // With 10 or more items the action button gets state 1, and below that state 0.
                // For example, 9 items gives 0.
                if (favoritesCount >= 10) {
                    fragment.binding.actionButton.setState(1)
                } else {
                    fragment.binding.actionButton.setState(0)
                }
                // Edit mode is toggled off automatically when the list is empty.
                if (fragment.editMode && empty) {
                    fragment.toggleEditMode()
                }
                var item = fragment.getToolbar().menu?.findItem(R.id.menu_datasource)
                // The data-source item shows only outside edit mode and on a non-empty list. A
                // missing menu or item is skipped through the safe calls.
                item?.isVisible = !fragment.editMode && !empty
                if (isFavorite && !fragment.editMode) {
                    // Loops over a snapshot copy of panels, refreshing each one except those whose
                    // location type is -1.
                    for (updated in fragment.mFavoritesAdapter.panels.toList()) {
                        if (updated.getLocationType() != -1) {
                            fragment.refreshLocation(updated)
                        }
                    }
                }
            }
            28 -> {
                val request = target as NavDestination
                val activity = payload as MainActivity
                // Only arriving at the splash destination starts a delayed transition on the root
                // view, and null there uses the default transition.
                if (request.id == R.id.splashFragment) {
                    TransitionManager.beginDelayedTransition(activity.binding.root as ViewGroup, null)
                }
            }
            else -> {
                // Every kind not matched above, including negative kinds and any above 28, lands
                // here and must carry a TokenResult and a TokenListener.
                val result = payload as TokenResult
                (target as TokenListener).onToken(result.token)
            }
        }
    }
}
