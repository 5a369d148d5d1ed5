// Stands in for kotlinx.coroutines' CancellableContinuation as the code calls it (isActive() as a function).
package coroutines

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellableContinuation

class PendingContinuation<T>(private val continuation: CancellableContinuation<T>) : Continuation<T> by continuation {
    fun isActive() = continuation.isActive

    fun invokeOnCancellation(handler: (Throwable?) -> Unit) = continuation.invokeOnCancellation(handler)
}
