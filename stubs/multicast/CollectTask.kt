// Stands in for Paging CachedPageEventFlow's collecting job: records each upstream event and multicasts it.
package multicast

import app.registry.AlertDialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import locks.LockHolder

class CollectTask(private val source: Flow<*>, private val owner: AlertDialogBuilder, continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.collect {
            (owner.primary as LockHolder).record(it)
            (owner.secondary as MutableSharedFlow<Any?>).emit(it)
        }
    }
}
