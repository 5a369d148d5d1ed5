// Stands in for kotlinx-coroutines' CancellableContinuationImpl as compiled code uses it:
// initCancellability, cancel and getResult. A result that comes before getResult() is returned by
// getResult(); one that comes after is passed to delegate. Only the first result counts.
package B9

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.Job

/**
 * mode is ignored, and delegate is resumed without dispatch.
 */
class CancellableContinuationImpl<T>(mode: Int, val delegate: Continuation<T>) : Continuation<T> {
    private val state = AtomicReference<Any?>(UNDECIDED)

    override val context: CoroutineContext get() = delegate.context

    /** From now on a cancelled job resumes this with its cause. */
    fun initCancellability() {
        context[Job]?.invokeOnCompletion { cause -> if (cause != null) cancel(cause) }
    }

    fun cancel(cause: Throwable) = resumeWith(Result.failure(cause))

    override fun resumeWith(result: Result<T>) {
        while (true) {
            val current = state.get()
            if (current === UNDECIDED) {
                if (state.compareAndSet(UNDECIDED, result)) return
            } else if (current === SUSPENDED) {
                if (state.compareAndSet(SUSPENDED, DONE)) return delegate.resumeWith(result)
            } else {
                // The library throws here instead, unless the continuation was cancelled first.
                return
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun getResult(): Any? {
        if (state.compareAndSet(UNDECIDED, SUSPENDED)) return COROUTINE_SUSPENDED
        val result = state.getAndSet(DONE) as Result<T>
        return result.getOrThrow()
    }

    private companion object {
        val UNDECIDED = Any()
        val SUSPENDED = Any()
        val DONE = Any()
    }
}
