// Stands in for room-ktx's TransactionElement: marks a coroutine context as inside a database
// transaction, with transactionDispatcher = the dispatcher of the transaction's thread and Key = its key.
package M0

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * Keeps no acquire or release count.
 */
class TransactionElement(val transactionDispatcher: ContinuationInterceptor) : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<TransactionElement>

    override val key: CoroutineContext.Key<TransactionElement> get() = Key
}
