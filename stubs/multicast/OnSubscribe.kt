// Stands in for Paging CachedPageEventFlow's onSubscription block: replays the recorded events and starts collecting.
package multicast

import app.registry.AlertDialogBuilder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import locks.LockHolder

class OnSubscribe(private val owner: AlertDialogBuilder, continuation: Any?) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        for (event in (owner.primary as LockHolder).snapshot()) collector.emit(event)
        (owner.quaternary as Job).start()
    }
}
