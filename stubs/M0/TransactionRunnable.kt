// Stands in for room-ktx's transaction-thread runnable: on the transaction executor's thread it
// runs block in a context marked by TransactionElement, then resumes continuation with the result or the failure.
package M0

import B9.CancellableContinuationImpl
import androidx.room.RoomDatabase
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class TransactionRunnable(
    val context: CoroutineContext,
    val continuation: CancellableContinuationImpl<Any?>,
    db: RoomDatabase,
    val block: suspend CoroutineScope.() -> Any?,
) : Runnable {
    override fun run() {
        try {
            runBlocking(context.minusKey(ContinuationInterceptor)) {
                val dispatcher = coroutineContext[ContinuationInterceptor]!!
                // Room-ktx also adds a transaction-id thread-local element here.
                continuation.resumeWith(Result.success(withContext(TransactionElement(dispatcher), block)))
            }
        } catch (e: Throwable) {
            continuation.cancel(e)
        }
    }
}
