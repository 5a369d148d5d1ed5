/*
 * Resumes a suspended call on SuspendFunctionOwner: invokeSuspend stores the delivered value in
 * result, sets label's sign bit and re-enters owner.execute with this same object as continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.layout.window

import app.state.SuspendFunctionOwner
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SuspendCallContinuation(
    val owner: SuspendFunctionOwner,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return owner.execute(null, this)
    }
}
