package base

import kotlinx.coroutines.CoroutineScope

/** Runs the pending work a screen hands over. */
class FlushPendingCoroutine(val runnable: Runnable) : suspend (CoroutineScope) -> Unit {
    /**
     * The runnable runs to completion inside the coroutine and cannot suspend.
     */
    override suspend fun invoke(scope: CoroutineScope) = runnable.run()
}
