/*
 * Supplies pages of HourlyForecast rows from a Room query to the Paging library. load passes a
 * LoadBlock for each request to BuildersKt.p, together with the database's query dispatcher. The
 * companion's loadInTransaction runs an InitialLoadBlock inside a TransactionBlock. It uses the
 * caller's transaction dispatcher when there is one and otherwise the database's transaction
 * executor. createFlow runs the paged query with convertRows as the row mapper, and returns
 * LoadResult.Invalid if the source was invalidated in the meantime.
 */
package weatherdata.store

import B9.BuildersKt
import M0.TransactionBlock
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import M0.TransactionElement
import M0.ThreadSafeInvalidationObserver
import M0.TransactionRunnable
import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.getQueryDispatcher
import com.lanrarel.shared_resources.weatherdata.model.HourlyForecast
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Intrinsics
import kotlin.math.max

class HourlyForecastFlow(
    val query: RoomSQLiteQuery,
    val database: RoomDatabase,
    inTables: Array<String>,
) : PagingSource<Int, HourlyForecast>() {
    val observerCount = AtomicInteger(-1)

    /**
     * Built from inTables with this source's invalidate as its callback; invalidate is what sets
     * the invalid flag that createFlow checks after each read.
     */
    val tableObserver =
        ThreadSafeInvalidationObserver(inTables, ::invalidate)

    /**
     * suspendCoroutineUninterceptedOrReturn hands the raw continuation to BuildersKt.p and returns
     * whatever that call returns, so the value is either the suspension marker or the finished
     * LoadResult.
     */
    override suspend fun load(o1: LoadParams<Int>): LoadResult<Int, HourlyForecast> =
        suspendCoroutineUninterceptedOrReturn { continuation ->
            BuildersKt.p(database.getQueryDispatcher(), O0.LoadBlock(this, o1, null), continuation)
        }

    override fun getRefreshKey(u1: PagingState<Int, HourlyForecast>): Int? {
        // With anchorPosition 40 and initialLoadSize 20 this gives 40 - 20 / 2 = 30. With 5 the
        // difference is negative and is clamped to 0, and a null anchorPosition gives null.
        return u1.anchorPosition?.let { max(0, it - u1.config.initialLoadSize / 2) }
    }

    companion object {
        // Runs the load inside a database transaction, reusing the active transaction's
        // interceptor when there is one, otherwise on the transaction executor.
        @JvmStatic
        fun loadInTransaction(
            source: HourlyForecastFlow,
            params: LoadParams<Int>,
            continuation: O0.LoadBlock,
        ): Any? {
            // One InitialLoadBlock for this source and params is wrapped in a TransactionBlock;
            // both branches below run that same TransactionBlock and differ only in which
            // dispatcher or thread runs it.
            val block = O0.InitialLoadBlock(source, params, null)
            val database = source.database
            val transactionBlock = TransactionBlock(database, block, null)
            // The lookup reads the context of the caller's continuation, so only a caller already
            // running inside a transaction finds an element here; any other caller gets null and
            // takes the executor branch.
            val transactionElement = continuation.context.get(TransactionElement.Key) as TransactionElement?
            val interceptor: ContinuationInterceptor? = transactionElement?.transactionDispatcher
            return if (interceptor != null) {
                BuildersKt.p(interceptor, transactionBlock, continuation)
            } else {
                val context = continuation.context
                val cancellable = B9.CancellableContinuationImpl(1, continuation.intercepted())
                cancellable.initCancellability()
                try {
                    val executor = database.transactionExecutor
                    if (executor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("internalTransactionExecutor")
                        throw NullPointerException()
                    }
                    executor.execute(TransactionRunnable(context, cancellable, database, transactionBlock))
                } catch (e: RejectedExecutionException) {
                    // A rejected submit is caught here and turned into cancelling the wrapper with
                    // an IllegalStateException whose cause is the RejectedExecutionException.
                    cancellable.cancel(IllegalStateException("Unable to acquire a thread to perform the database transaction.", e))
                }
                cancellable.getResult()
            }
        }

        @JvmStatic
        fun createFlow(
            flow: HourlyForecastFlow,
            inputDispatcher: LoadParams<Int>,
            scrollState: Int,
        ): LoadResult<Int, HourlyForecast> {
            val database = flow.database
            val result = P0.RoomPagingUtil.queryDatabase(
                inputDispatcher,
                flow.query,
                database,
                scrollState,
                ::convertRows,
            )
            val tracker = database.invalidationTracker
            // Pending table changes are refreshed synchronously after the read and before
            // flow.invalid is checked, so a change the tracker has not yet processed can still
            // mark this page invalid.
            tracker.refreshVersionsSync()
            // If tableObserver has invalidated the source by now, the rows just read are dropped
            // and LoadResult.Invalid is returned instead.
            return if (flow.invalid) LoadResult.Invalid() else result
        }

        @JvmStatic
        fun convertRows(cursor: Cursor): ArrayList<HourlyForecast> {
            // Capacity is the row count, so a 48-row page allocates once and an empty cursor gives
            // an empty list.
            val result = ArrayList<HourlyForecast>(cursor.count)
            while (cursor.moveToNext()) {
                val _item: HourlyForecast
                val _tmp: HourlyForecast? = Converters.toHourlyForecast(
                    if (cursor.isNull(0)) null else cursor.getString(
                        0
                    )
                )
                if (_tmp != null) {
                    _item = _tmp
                } else {
                    // A single NULL conversion throws and discards every row already converted, so
                    // the page either maps in full or fails.
                    throw IllegalStateException("Expected NON-NULL 'com.lanrarel.shared_resources.weatherdata.model.HourlyForecast', but it was NULL.")
                }
                result.add(_item)
            }
            return result
        }
    }
}
