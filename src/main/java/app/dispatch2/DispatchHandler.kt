/*
 * Adapts one target object, fixed at construction, to many callback interfaces, so each caller
 * reaches it through the interface it expects. Every override casts `target` to the one type it
 * needs, so a mismatched target fails with ClassCastException at that cast. `kind` picks the
 * branch in `apply` and `e`; the other methods ignore it. The work covers setup location results,
 * Firestore client and query snapshot building, auth provider wiring, window insets, SQLite event
 * store upkeep, one-way remote worker interrupts, preference handling and index backfill. No state
 * is shared between calls beyond the two constructor fields.
 */
package app.dispatch2

import transport.TransportContexts
import kotlinx.coroutines.launch

import C4.Supplier

import D0.DatabaseInfo

import F0.PreferenceChangeAdapter
import F0.PreferenceClickAdapter

import W.BuilderImpl20
import W.BuilderImpl29
import W.BuilderImpl30

import android.os.Build
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.work.multiprocess.RemoteListenableDelegatingWorker

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.revenuecat.purchases.interfaces.Callback
import com.lanrarel.simpleweather.setup.SetupLocationFragment
import com.lanrarel.simpleweather.setup.SetupProviderFragment
import com.lanrarel.simpleweather.widgets.WeatherWidgetConfigActivity

import f1.L_2

import h5.SessionEvent
import h5.SessionEvents

import java.util.Collections

import t1.RemoteDispatcher

import t4.FirebaseFirestoreSettings

import v4.ViewSnapshot

import app.settings.w_2

import x4.OverlayedDocument
import x4.RemoteDocumentCache

import y4.MutableDocument

/**
 * `target` and `kind` never change after construction, so one instance only suits the interfaces
 * whose cast matches its target and, for `apply` and `e`, whose branch matches its kind.
 */
class DispatchHandler(@JvmField val target: Any, @JvmField val kind: Int) :
    i2.AnyObserver,
    X1.CriticalSection,
    Callback<Boolean>,
    e.Transformer,
    PreferenceClickAdapter,
    RemoteDispatcher,
    Continuation<Any?, Any?>,
    F4.DeferredHandler<E3.InternalAuthProvider>,
    OnApplyWindowInsetsListener,
    PreferenceChangeAdapter,
    Supplier {
    /**
     * FinishSetup is passed as the coroutine body together with the result and fragment. Because
     * it runs on the fragment's lifecycleScope, it is cancelled when that lifecycle is destroyed.
     */
    override fun d(value: Any?) {
        val result = value as j6.LocationResult
        val fragment = target as SetupLocationFragment
        // Only LocationFound and LocationPicked results start work on the fragment's lifecycle scope; LocationNotFound is ignored.
        if (result is j6.LocationFound || result is j6.LocationPicked) {
            fragment.lifecycleScope.launch(
                block = m7.FinishSetup(result, fragment, null)
            )
        } else if (result is j6.LocationNotFound) {
            // No action for this result type
        }
    }

    /**
     * Kind 4 needs a SessionEvent as value and returns bytes. Any other kind needs a
     * FirebaseFirestore target and an AsyncQueue value, and returns a new FirestoreClient bound to
     * that queue.
     */
    override fun apply(value: Any?): Any? {
        when (kind) {
            4 -> {
                val event = value as SessionEvent
                val encoded = SessionEvents.b.q(event)
                Log.d("EventGDTLogger", "Session Event Type: SESSION_START")
                // Encoding with UTF-8 fixes the byte form regardless of the platform's default
                // charset.
                val bytes = encoded.toByteArray(Charsets.UTF_8)
                return bytes
            }

            else -> {
                val firestore = target as FirebaseFirestore
                val queue = value as C4.AsyncQueue
                // The client is built while holding the lock on clientProvider, so the settings read here
                // stay consistent with the instance's state.
                synchronized(firestore.clientProvider) {
                    val settings: FirebaseFirestoreSettings = firestore.settings
                    // The host and SSL flag come from the same settings object that is passed to
                    // componentProviderFactory below, so both read one snapshot.
                    val info = DatabaseInfo(5, firestore.databaseId, firestore.persistenceKey, settings.host, settings.sslEnabled)
                    return v4.FirestoreClient(
                        firestore.context,
                        info,
                        firestore.authProvider,
                        firestore.appCheckProvider,
                        queue,
                        firestore.metadataProvider,
                        firestore.componentProviderFactory.apply(settings) as v4.ComponentProvider
                    )
                }
            }
        }
    }

    /**
     * Takes the provider's value from p0 and wires the credentials provider to it, all inside one
     * lock.
     */
    override fun handle(p0: F4.Provider<E3.InternalAuthProvider>) {
        val b_ = target as u4.FirebaseAuthCredentialsProvider
        // Storing the new value, calling onIdTokenChanged and passing idTokenListener to FirebaseAuth run under one lock so
        // other users of this object never see half the update.
        synchronized(b_) {
            b_.internalAuthProvider = p0.get()
            // internalAuthProvider is assigned first, so anything onIdTokenChanged reads from that
            // field is already the new provider.
            b_.onIdTokenChanged()
            (b_.internalAuthProvider as FirebaseAuth).a(b_.idTokenListener)
        }
    }

    /**
     * Sets margins, not padding, on the fragment container. Left and right margins are always set;
     * top and bottom only on large screens.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val fragment = target as WeatherWidgetConfigActivity
        val insets = windowInsets.getInsets(7)
        // binding is null until the view is set up, and the thrown exception matches what a
        // lateinit read would raise.
        val binding = fragment.b
            ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
        val container = binding.c as FragmentContainerView
        val mlp = container.layoutParams as ViewGroup.MarginLayoutParams
        mlp.leftMargin = insets.left
        mlp.rightMargin = insets.right
        if (com.bumptech.glide.ScreenAndSplitHelpers.isLargeScreen(fragment)) {
            mlp.topMargin = insets.top
            mlp.bottomMargin = insets.bottom
        }
        // Assigning layoutParams back is what makes the view apply the new margins and request a
        // layout.
        container.layoutParams = mlp
        // The builder implementation is chosen by API level: R and above, then Q, otherwise the
        // oldest one.
        val consumed: W.BuilderImpl = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            BuilderImpl30(windowInsets)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            BuilderImpl29(windowInsets)
        } else {
            BuilderImpl20(windowInsets)
        }
        // Left and right are zeroed while top and bottom are kept. Example: insets of 24, 80, 24,
        // 48 (left, top, right, bottom) return 0, 80, 0, 48 for that type mask.
        consumed.c(
            7,
            Insets.of(
                0,
                insets.top,
                0,
                insets.bottom
            )
        )
        return consumed.b()
    }

    /**
     * Stores the flag on the target. Only when the flag is false and l6.c_2.i() is also false is
     * the registry's a rebuilt from its c.
     */
    override fun onReceived(param: Boolean) {
        val service = target as l6.c_2
        service.a_3 = param
        if (!param && !l6.c_2.i()) {
            val registry = L_2.B().p()
            val current = registry.a
            // Clearing before putAll drops keys that exist only in a, so afterwards a holds
            // exactly c's entries.
            current.clear()
            current.putAll(registry.c)
        }
    }

    /**
     * Reading request.result on a failed task throws, and that exception propagates out of the
     * continuation. On success the ViewSnapshot is wrapped with a fresh Query over the same inner
     * query and Firestore instance.
     */
    override fun then(request: Task<Any?>): Any? {
        val query = target as t4.Query
        val firestore = query.firestore
        return t4.QuerySnapshot(
            t4.Query(
                query.query,
                firestore
            ), request.result as ViewSnapshot,
            firestore
        )
    }

    @Throws(RemoteException::class)
    override fun v(service: IInterface, callback: t1.IWorkManagerImplCallback) {
        val workerImpl = service as t1.IListenableWorkerImpl
        val worker = target as RemoteListenableDelegatingWorker
        val id = worker.f.a.toString()
        val generation = worker.c.get()
        // The request carries the worker's id as a string plus its current generation, serialized
        // to bytes.
        val interruptRequest = f3.ParcelConverters.K(u1.ParcelableInterruptRequest(id, generation))
        val proxy = workerImpl as t1.ListenableWorkerProxy
        // Parcels come from a pool, so the finally block recycles this one even when transact
        // throws RemoteException.
        val parcel = Parcel.obtain()
        try {
            // The write order must match the receiving side's read order: interface token, request
            // bytes, then callback.
            parcel.writeInterfaceToken(t1.IListenableWorkerImpl.k)
            parcel.writeByteArray(interruptRequest)
            parcel.writeStrongInterface(callback)
            // Flag 1 makes this a one-way binder call, so no reply parcel is passed and the call
            // does not wait for the remote side.
            proxy.a.transact(2, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
    }

    /**
     * Each database branch runs in its own transaction. The transaction commits only if
     * setTransactionSuccessful runs before endTransaction; an exception skips that call, so the
     * changes roll back.
     */
    override fun e(): Any? {
        when (kind) {
            0 -> {
                val helper = target as h2.SQLiteEventStore
                val builder = o1.InAppUpdateManager()
                builder.a = null
                builder.b = ArrayList<Any?>()
                builder.c = null
                builder.d = ""
                val map = HashMap<Any?, Any?>()
                val db = helper.getDb()
                db.beginTransaction()
                val eventDropped = try {
                    // The cursor is handed to ClientMetricsReader with the helper, map and
                    // builder, and the returned value is cast to ClientMetrics.
                    val dropped = h2.SQLiteEventStore.tryWithCursor(
                        db.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        M3.ClientMetricsReader(helper, map, builder, 10)
                    ) as d2.ClientMetrics
                    db.setTransactionSuccessful()
                    dropped
                } finally {
                    db.endTransaction()
                }
                return eventDropped
            }

            1 -> {
                val helper = target as h2.SQLiteEventStore
                // Cutoff is now minus eventCleanUpAge. Example: now 1,000,000 and age 600,000 give
                // cutoff 400,000; an event stamped 399,999 is removed, one stamped 400,000 stays.
                val cutoff = helper.wallClock.getTime() - helper.config.eventCleanUpAge
                val db = helper.getDb()
                db.beginTransaction()
                val countOfEventsDeleted = try {
                    val args = arrayOf(cutoff.toString())
                    // Counts per transport are read before the delete using the same args. Every
                    // removed event is therefore first recorded as dropped with reason
                    // MESSAGE_TOO_OLD.
                    val cursor = db.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            helper.recordLogEventDropped(count, d2.Reason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    // delete returns the number of rows removed, and that number becomes this
                    // branch's result.
                    val deleted = db.delete("events", "timestamp_ms < ?", args)
                    db.setTransactionSuccessful()
                    deleted
                } finally {
                    db.endTransaction()
                }
                return countOfEventsDeleted
            }

            2 -> {
                // Clearing the dropped-event rows and stamping last_metrics_upload_ms share one
                // transaction, so both change or neither does.
                val helper = (target as ClientMetricsReset).i as h2.SQLiteEventStore
                val db = helper.getDb()
                db.beginTransaction()
                try {
                    db.compileStatement("DELETE FROM log_event_dropped").execute()
                    db.compileStatement("UPDATE global_log_event_state SET "
                            + "last_metrics_upload_ms=" + helper
                        .wallClock.getTime()).execute()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                return null
            }

            else -> {
                val helper = (target as WorkInitializer)
                val dbHelper = helper.b as h2.SQLiteEventStore
                @Suppress("UNCHECKED_CAST")
                val eventsWithoutContext =
                    dbHelper.inTransaction(app.ui.settings.MultiTypeCallback(21)) as Iterable<TransportContexts>
                // If the query yields nothing, the loop does nothing and the branch still returns
                // null.
                for (persistedEvent in eventsWithoutContext) {
                    helper.c.a(persistedEvent, 1, false)
                }
                return null
            }
        }
    }

    override fun f(
        preference: Preference,
        newValue: Any?
    ): Boolean {
        val fragment = target as w_2
        // The safe cast turns a value that is not a Set into null instead of throwing.
        val set = newValue as? Set<*>
        // The warning view is shown only when the chosen set holds "GPS" and the check on the
        // context fails; anything else, including null, hides it.
        if (set != null && set.contains("GPS") && !com.bumptech.glide.AppUtils.hasBackgroundLocationPermission(preference.context)) {
            fragment.layoutBinding().locationWarning.visibility = View.VISIBLE
        } else {
            fragment.layoutBinding().locationWarning.visibility = View.GONE
        }
        // Runs on every change, whether the warning was just shown or hidden. The method always
        // returns true.
        fragment.scrollToTop()
        return true
    }

    override fun g(preference: Preference) {
        val fragment = target as SetupProviderFragment
        // A null intent does nothing.
        preference.intent?.let {
            // runCatching swallows any exception from resolveActivity or startActivity, so a
            // failed launch ends silently.
            runCatching {
                // Verify that the intent will resolve to an activity
                if (it.resolveActivity(preference.context.packageManager) != null) {
                    fragment.startActivity(it)
                }
            }
        }
    }

    /**
     * Backfills index entries one collection group at a time until the budget
     * maxDocumentsToProcess is spent, then returns the number of documents written. Example:
     * budget 50, groups yielding 30 then 12, then no further group, returns 42.
     */
    override fun get(): Any {
        val backfiller = target as x4.IndexBackfiller
        val localStore = backfiller.indexManagerOfCurrentUser
        val metricCollection = localStore.persistence.indexManager
        // Ends the loop when the manager returns a group already handled in this call, so no group
        // is processed twice in one run.
        val processedCollections = HashSet<String>()
        var effectiveSize = backfiller.maxDocumentsToProcess
        val originalCount = effectiveSize

        while (effectiveSize > 0) {
            val collectionGroup = metricCollection.getNextCollectionGroupToUpdate()
            if (collectionGroup == null || processedCollections.contains(collectionGroup)) {
                // All collection groups have been processed
                break
            }
            L_2.o(
                1,
                "IndexBackfiller",
                "Processing collection: %s",
                collectionGroup
            )
            val indexManager = localStore.persistence.indexManager
            val documentsView = backfiller.localDocumentsViewOfCurrentUser.persistence.localDocuments
            val existingOffset = indexManager.getMinOffset(collectionGroup)

            // Read documents from the existing offset
            val documents = (documentsView.remoteDocumentCache as RemoteDocumentCache).getAll(collectionGroup, existingOffset, effectiveSize)
            // Overlays fill only the budget left after the remote documents. Example: budget 100
            // with 70 documents read gives an overlay limit of 30; 100 documents read gives none.
            val overlays = if (effectiveSize - documents.size > 0) {
                val largestBatchId = existingOffset.largestBatchId
                val limit = effectiveSize - documents.size
                (documentsView.documentOverlayCache as x4.DocumentOverlayCache).getOverlays(largestBatchId, limit, collectionGroup)
            } else {
                HashMap()
            }

            // Add documents that only have overlays and track the highest batch id
            var largestBatchId = -1
            @Suppress("UNCHECKED_CAST")
            for (overlay in overlays.values as Collection<z4.Overlay>) {
                if (!documents.containsKey(overlay.mutation.key)) {
                    val mutation = overlay.mutation
                    val isPatch = mutation is z4.PatchMutation
                    val key = mutation.key
                    // A patch needs the stored remote document as its base; any other mutation
                    // starts from an invalid document for that key.
                    documents[key] = if (isPatch) (documentsView.remoteDocumentCache as RemoteDocumentCache).get(key) else MutableDocument.newInvalidDocument(key)
                }
                largestBatchId = Math.max(largestBatchId, overlay.largestBatchId)
            }
            documentsView.populateOverlays(documents.keys, overlays)
            val results = documentsView.computeViews(documents, overlays, Collections.emptySet<Any?>())
            var changed = y4.DocumentCollections.EMPTY_DOCUMENT_MAP
            for (entry in results.entries) {
                // insert returns a new map, so the result must be assigned back to changed.
                changed = changed.insert(entry.key as y4.DocumentKey, (entry.value as OverlayedDocument).overlayedDocument)
            }

            // Write to index entries
            indexManager.updateIndexEntries(changed)

            // Find the latest offset among the written documents
            val iterator = changed.iterator()
            // Starting from existingOffset means the offset never moves backward; only a strictly
            // greater document offset replaces it.
            var maxOffset = existingOffset
            while (iterator.hasNext()) {
                val offset = y4.IndexOffset.fromDocument((iterator.next() as Map.Entry<*, *>).value as MutableDocument)
                if (offset.compareTo(maxOffset) > 0) {
                    maxOffset = offset
                }
            }
            val readTime = maxOffset.readTime
            // The batch id is the higher of the overlays seen and the stored offset, so it never
            // decreases either.
            val max = Math.max(largestBatchId, existingOffset.largestBatchId)
            val newOffset = y4.IndexOffset(readTime, maxOffset.documentKey, max)
            L_2.o(
                1,
                "IndexBackfiller",
                "Updating offset: %s",
                newOffset
            )

            // Update metadata
            indexManager.updateCollectionGroup(collectionGroup, newOffset)
            // The budget shrinks by the documents actually written. A group with no changes
            // subtracts 0 but is still marked as processed.
            effectiveSize -= changed.size()
            processedCollections.add(collectionGroup)
        }
        return originalCount - effectiveSize
    }
}
