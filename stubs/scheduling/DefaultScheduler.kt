// Stands in for datatransport's DefaultScheduler: stores an event for a known backend and schedules its upload.
package scheduling

import backends.BackendLookup
import persistence.EventStorage
import runtime.EventBuilder
import synchronization.StoreGuard
import transport.ScheduleCallback
import transport.TransportContexts
import java.util.concurrent.Executor

/**
 * Unlike datatransport's scheduler, schedule runs on the caller's thread instead of the executor,
 * and it stores the event without the backend decorating it.
 */
class DefaultScheduler(
    val executor: Executor,
    private val backends: BackendLookup,
    private val jobScheduler: JobScheduler,
    private val storage: EventStorage,
    private val guard: StoreGuard
) {
    fun schedule(context: TransportContexts, event: EventBuilder, callback: ScheduleCallback) {
        try {
            if (backends.get(context.backendName) == null) {
                throw IllegalArgumentException("Transport backend '${context.backendName}' is not registered")
            }
            guard.runCriticalSection {
                storage.persist(context, event)
                jobScheduler.schedule(context, 1)
            }
            callback.onSchedule(null)
        } catch (e: Exception) {
            callback.onSchedule(e)
        }
    }
}
