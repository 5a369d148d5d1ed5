// Stands in for the owner of a compiled suspend function: execute runs it, resuming through the given continuation.
package app.state

import kotlin.coroutines.Continuation

interface SuspendFunctionOwner {
    fun execute(arg: Any?, continuation: Continuation<Any?>): Any?
}
