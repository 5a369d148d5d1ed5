/*
 * Packs many unrelated deferred actions into one Runnable type. A caller builds a TaskDispatcher
 * from an integer kind and two untyped values, and run() later casts those values to the types
 * that kind expects and performs the action. Instances share no state beyond the two captured
 * values and the objects they point to. Each branch therefore depends on its creator pairing the
 * kind with objects of matching types, and a mismatch shows up as a ClassCastException only when
 * run() executes. Kinds 0 to 20 have their own branches, and every other value falls through to
 * the view reference update.
 */
package app.dispatch4

import android.app.job.JobParameters
import androidx.lifecycle.RunnableQueue
import androidx.work.impl.WorkDatabase
import androidx.work.multiprocess.RemoteWorkManagerClient
import auth.AccountUser
import billingflow.BillingTask
import collections.SortedCollection
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.Assert
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.storage.StorageTask
import com.google.protobuf.ByteString
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.common.Dispatcher
import com.revenuecat.purchases.google.BillingWrapper
import com.lanrarel.simpleweather.radar.rainviewer.WeatherMapsResponse
import androidx.work.impl.constraints.ConstraintListener
import core.StoreClient
import db.SerialTaskExecutor
import errors.ErrorCode
import events.NamedEvent
import handlers.NameHandler
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import kotlin.jvm.internal.Ref
import lifecycle.ActivityLifecycleHooks
import listeners.ListenerRegistry
import local.DocReference
import local.LocalDataStore
import local.StartupTask
import local.TargetRecord
import local.ViewChangeSet
import logging.DebugLog
import model.DocKey
import mutation.QueuedBatch
import mutation.QueuedWrite
import pairs.KeyedValue
import pairs.KeyedValueSink
import radarframe.FrameRadarViewProvider
import radarmap.MapRadarViewProvider
import radartile.TileRadarViewProvider
import radarviewer.RainViewerViewProvider
import scheduling.DelayedStopper
import sqlpool.QueryPool
import trackers.StateTracker
import workcancel.WorkCanceller
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.Preference
import androidx.work.impl.WorkLauncher
import androidx.work.impl.ExecutionListener
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import workruntime.WorkProcessor

/**
 * Runs one deferred action chosen by [kind] on the two captured values.
 */
@Suppress("UNCHECKED_CAST")
class TaskDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // The event in second is cast and read before first is cast, so a wrong type in
                // second fails before the handler is checked.
                val name = (second as NamedEvent).name
                (first as NameHandler).handle(name)
            }
            1 -> {
                val sink = first as KeyedValueSink
                val entry = second as KeyedValue
                // The pair is split, and its key and value go to the sink as two separate
                // arguments.
                sink.put(entry.key, entry.value)
            }
            2 -> {
                val queue = first as RunnableQueue
                val runnable = second as Runnable
                // A false result from offer becomes an IllegalStateException, so a rejected
                // runnable is never silently dropped; queue.a() is reached only after a successful
                // offer.
                if (!queue.d.offer(runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                queue.a()
            }
            3 -> {
                val registry = first as ListenerRegistry
                val listener = second
                // A null listener fails here, before the lock is taken, so no collection is
                // touched.
                Preconditions.checkNotNull(listener)
                // All three removals run while holding the lock object taken from the owner's a_3
                // field, so other code that locks the same object sees them applied together.
                synchronized((registry.owner as StorageTask).a_3) {
                    (registry.handlersByListener as HashMap<Any?, Any?>).remove(listener)
                    (registry.listenerQueue as ConcurrentLinkedQueue<Any?>).remove(listener)
                    ActivityLifecycleHooks.shared.removeListener(listener)
                }
            }
            // These branches only forward the two captured values, in the order each static helper
            // takes them.
            4 -> Dispatcher.b(first as Runnable, second as Dispatcher)
            5 -> BillingWrapper.c(first as BillingTask, second as BillingWrapper)
            6 -> BillingWrapper.f(first as Function1<PurchasesError, Unit>, second as PurchasesError)
            7 -> {
                val provider = first as MapRadarViewProvider
                val frame = second as Ref.IntRef
                // The frame index is read from the IntRef when this runs, not when it was
                // scheduled, so the latest assigned element is shown; nothing happens while the
                // map is not ready.
                if (provider.isMapReady) {
                    provider.showFrame(frame.element)
                }
            }
            8 -> {
                val provider = first as TileRadarViewProvider
                val frame = second as Ref.IntRef
                // Uses the same ready check and late read of the IntRef as kind 7.
                if (provider.isMapReady) {
                    provider.showFrame(frame.element)
                }
            }
            9 -> notifyListeners()
            // Passing false as the reschedule flag to JobService.jobFinished tells the system this
            // job does not need to run again.
            10 -> (first as JobInfoSchedulerService).jobFinished(second as JobParameters, false)
            11 -> {
                val task = second as Runnable
                val executor = first as SerialTaskExecutor
                try {
                    // scheduleNext sits in finally, so the executor moves on to its next task even
                    // when this one throws; the exception still propagates afterwards.
                    task.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            12 -> ((first as DelayedStopper).launcher as WorkLauncher).stopWork(second as StartStopToken, 3)
            13 -> {
                val provider = first as RainViewerViewProvider
                if (provider.isMapReady) {
                    val response = second as WeatherMapsResponse?
                    val size = response?.radar?.frames?.size ?: 0
                    provider.showFrame(size - 1)
                }
            }
            14 -> {
                val provider = first as FrameRadarViewProvider
                val frame = second as Ref.IntRef
                // Uses the same ready check and late read of the IntRef as kind 7.
                if (provider.isMapReady) {
                    provider.showFrame(frame.element)
                }
            }
            // Every observer gets the tracker's currentState, which is read again for each
            // observer in the loop.
            15 -> for (observer in first as List<ConstraintListener<Any?>>) {
                observer.onConstraintChanged((second as StateTracker).currentState)
            }
            16 -> {
                val database = first as WorkDatabase
                // Selects the ids of every work spec whose state is outside the listed set; each
                // is cancelled below, and the time of this pass is then recorded.
                val query = QueryPool.acquire(0, "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5)")
                // The main-thread check runs before any query is executed.
                database.assertNotMainThread()
                val cursor = androidx.room.util.query(database, query, false, null)
                val ids = try {
                    // The cursor count sizes the list up front; an empty result means nothing is
                    // cancelled, but the timestamp preference is still written.
                    val list = ArrayList<String?>(cursor.count)
                    while (cursor.moveToNext()) {
                        list.add(cursor.getString(0))
                    }
                    list
                } finally {
                    cursor.close()
                    query.release()
                }
                val manager = second as WorkManagerImpl
                for (id in ids) {
                    WorkCanceller.cancel(manager, id)
                }
                // The timestamp is written only after every cancel call has returned.
                database.preferenceDao().insertPreference(Preference("last_cancel_all_time_ms", System.currentTimeMillis()))
            }
            17 -> {
                // The canceller takes the id as a string, so the UUID is converted first.
                val id = (second as UUID).toString()
                WorkCanceller.cancel(first as WorkManagerImpl, id)
            }
            18 -> {
                val future: Future<*> = second as ListenableFuture<*>
                val client = first as RemoteWorkManagerClient
                try {
                    // Blocks until the future completes; only an execution failure or an
                    // interruption leads to client.c(), and a successful result does nothing
                    // further.
                    future.get()
                } catch (e: ExecutionException) {
                    client.c()
                } catch (e: InterruptedException) {
                    client.c()
                }
            }
            19 -> {
                val client = first as StoreClient
                // The branch requires syncEngine to be set before a credential change is handled.
                Assert.hardAssert(client.syncEngine != null, "SyncEngine not yet initialized")
                val user = second as AccountUser
                DebugLog.log(1, "FirestoreClient", "Credential changed. Current user: %s", user.uid)
                val sync = client.syncEngine
                // Equality is checked before currentUser is overwritten: the local reset below
                // runs only for a different user, but streams are restarted on any call while they
                // are active.
                val unchanged = sync.currentUser.equals(user)
                sync.currentUser = user
                if (!unchanged) {
                    // Every pending waitForPendingWrites task fails with CANCELLED, and the map is
                    // cleared afterwards so none of them can be completed later.
                    val callbacks = sync.pendingWriteCallbacks as HashMap<*, List<TaskCompletionSource<*>>>
                    for (entry in callbacks.entries) {
                        for (source in entry.value) {
                            source.setException(
                                FirebaseFirestoreException(
                                    "'waitForPendingWrites' task is cancelled due to User change.",
                                    ErrorCode.CANCELLED
                                )
                            )
                        }
                    }
                    callbacks.clear()
                    val store = sync.localStore
                    // Batches are read both before and after the store switches users, so
                    // documents touched by either user's queued writes get new snapshots.
                    val batchesBefore = store.mutationQueue.allBatches()
                    store.initializeForUser(user)
                    val persistence = store.persistence
                    // The index manager start runs before the mutation queue start, each in its
                    // own transaction, and the second batch list is read only after both.
                    persistence.runTransaction("Start IndexManager", StartupTask(store, 0))
                    persistence.runTransaction("Start MutationQueue", StartupTask(store, 1))
                    val batchesAfter = store.mutationQueue.allBatches()
                    // Keys touched by the old user's and the new user's pending writes
                    var keys = DocKey.emptyKeySet
                    // The result of insert is assigned back to keys each time, and only the final
                    // value is passed on.
                    for (batches in listOf(batchesBefore, batchesAfter)) {
                        for (batch in batches) {
                            for (write in (batch as QueuedBatch).writes as ArrayList<QueuedWrite>) {
                                keys = keys.insert(write.key)
                            }
                        }
                    }
                    // Snapshots are emitted for the documents under every collected key, with null
                    // as the second argument.
                    sync.emitNewSnapshots(store.localDocuments.documentsFor(keys), null)
                }
                val streams = sync.streams
                if (streams.isActive) {
                    DebugLog.log(1, "RemoteStore", "Restarting streams for new credential.")
                    streams.restartStreams()
                }
            }
            // Records the given bytes as the mutation queue's last stream token.
            20 -> (first as LocalDataStore).mutationQueue.setLastStreamToken(second as ByteString)
            else -> {
                val store = first as LocalDataStore
                // Each view's change set is applied in list order, with added keys handled before
                // removed ones.
                for (changes in second as ArrayList<ViewChangeSet>) {
                    val targetId = changes.targetId
                    val added = changes.added
                    val references = store.referenceIndex
                    // Each added key gets a reference under targetId in both the by-key and the
                    // by-target collections; each insert result replaces the stored collection.
                    for (key in added) {
                        val reference = DocReference(key as DocKey, targetId)
                        references.byKey = (references.byKey as SortedCollection<DocReference>).insert(reference)
                        references.byTarget = (references.byTarget as SortedCollection<DocReference>).insert(reference)
                    }
                    val removed = changes.removed
                    // The persistence delegate is told about every removed key in a first pass,
                    // and the references are erased from both collections only in a second pass.
                    for (key in removed) {
                        store.persistence.referenceDelegate().removeReference(key as DocKey)
                    }
                    for (key in removed) {
                        val reference = DocReference(key as DocKey, targetId)
                        references.byKey = (references.byKey as SortedCollection<DocReference>).erase(reference)
                        references.byTarget = (references.byTarget as SortedCollection<DocReference>).erase(reference)
                    }
                    // Only a change set that did not come from cache updates the target record.
                    if (!changes.fromCache) {
                        val targets = store.targetsById
                        val previous = targets.get(targetId) as TargetRecord?
                        Assert.hardAssert(previous != null, "Can't set limbo-free snapshot version for unknown target: %s", targetId)
                        val version = previous!!.snapshotVersion
                        // Copies every field of the previous record but passes its snapshot
                        // version in both version positions, so the limbo-free version becomes
                        // equal to the snapshot version.
                        val updated = TargetRecord(
                            previous.target,
                            previous.targetId,
                            previous.sequenceNumber,
                            previous.purpose,
                            version,
                            version,
                            previous.resumeToken,
                            previous.expectedCount
                        )
                        // The in-memory map always takes the new record, while the target cache is
                        // written only when shouldPersistTarget accepts the previous and updated
                        // pair.
                        targets.put(targetId, updated)
                        if (LocalDataStore.shouldPersistTarget(previous, updated, null)) {
                            store.targetCache.updateTarget(updated)
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles kind 9. It calls each outer listener with the generational id and false while
     * holding the processor's lock, so the loop never overlaps other code that holds the same
     * lock.
     */
    private fun notifyListeners() {
        val processor = first as WorkProcessor
        val id = second as WorkGenerationalId
        synchronized(processor.lock) {
            for (listener in processor.outerListeners as ArrayList<ExecutionListener>) {
                listener.onExecuted(id, false)
            }
        }
    }
}
