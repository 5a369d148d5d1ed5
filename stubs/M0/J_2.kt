// Stands in for room-ktx's TransactionElement: marks a coroutine context as inside a database
// transaction, with a = the dispatcher of the transaction's thread and c = its key.
package M0

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

class J_2(val a: ContinuationInterceptor) : CoroutineContext.Element {
    companion object c : CoroutineContext.Key<J_2>

    override val key: CoroutineContext.Key<J_2> get() = c
}
