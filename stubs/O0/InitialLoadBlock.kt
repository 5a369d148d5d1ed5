// Stands in for room-paging's LimitOffsetPagingSource first-load block (run in a transaction):
// counts the source query's rows, keeps the count in observerCount and loads the first page.
package O0

import androidx.paging.PagingSource.LoadParams
import androidx.room.RoomSQLiteQuery
import kotlin.coroutines.Continuation
import weatherdata.store.HourlyForecastFlow

class InitialLoadBlock(
    val source: HourlyForecastFlow,
    val params: LoadParams<Int>,
    completion: Continuation<*>?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val sourceQuery = source.query
        val countQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )", sourceQuery.argCount)
        countQuery.copyArgumentsFrom(sourceQuery)
        val count = try {
            source.database.query(countQuery).use { if (it.moveToFirst()) it.getInt(0) else 0 }
        } finally {
            countQuery.release()
        }
        source.observerCount.set(count)
        return P0.RoomPagingUtil.queryDatabase(params, sourceQuery, source.database, count) { HourlyForecastFlow.convertRows(it) }
    }
}
