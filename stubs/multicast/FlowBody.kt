// Stands in for Paging CachedPageEventFlow's downstream block: passes on the shared events until the null end marker.
package multicast

import app.registry.AlertDialogBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.takeWhile

class FlowBody(private val owner: AlertDialogBuilder, continuation: Any?) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        (owner.tertiary as Flow<Any?>).takeWhile { it != null }.collect { collector.emit(it) }
    }
}
