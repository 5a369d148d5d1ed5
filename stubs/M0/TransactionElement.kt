// Stands in for room-ktx's TransactionElement: marks a coroutine context as inside a database
// transaction, with a = the dispatcher of the transaction's thread and c = its key.
package M0

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

class TransactionElement(val a: ContinuationInterceptor) : CoroutineContext.Element {
    companion object c : CoroutineContext.Key<TransactionElement>

    override val key: CoroutineContext.Key<TransactionElement> get() = c
}
