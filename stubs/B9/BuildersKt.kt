// Stands in for kotlinx-coroutines' BuildersKt as compiled code calls it: p = withContext, called
// with its continuation; it returns the result, or COROUTINE_SUSPENDED and resumes continuation later.
package B9

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

object BuildersKt {
    @JvmStatic
    fun p(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?, continuation: Continuation<*>): Any? {
        val call: suspend () -> Any? = { withContext(context, block) }
        @Suppress("UNCHECKED_CAST")
        return call.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }
}
