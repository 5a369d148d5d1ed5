// Stands in for room-paging's LimitOffsetPagingSource load block: watches the source's tables,
// then the first load (observerCount -1) runs in a transaction and later ones page by the count.
// As compiled code does, it is also the continuation handed to loadInTransaction.
package O0

import androidx.paging.PagingSource.LoadParams
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import weatherdata.store.HourlyForecastFlow

class LoadBlock(
    val source: HourlyForecastFlow,
    val params: LoadParams<Int>,
    val completion: Continuation<Any?>?,
) : Continuation<Any?>, suspend (CoroutineScope) -> Any? {
    override val context: CoroutineContext get() = completion!!.context

    override fun resumeWith(result: Result<Any?>) = completion!!.resumeWith(result)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        source.tableObserver.registerIfNecessary(source.database)
        val count = source.observerCount.get()
        if (count != -1) return HourlyForecastFlow.createFlow(source, params, count)
        return suspendCoroutineUninterceptedOrReturn { continuation ->
            HourlyForecastFlow.loadInTransaction(source, params, LoadBlock(source, params, continuation.intercepted()))
        }
    }
}
