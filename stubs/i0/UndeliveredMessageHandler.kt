// Stands in for DataStore's undelivered-message handler (INSTANCE its instance): a message still queued when the
// actor ends fails its waiting update with the cause.
package i0

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred

class UndeliveredMessageHandler : (Any?, Throwable?) -> Unit {
    override fun invoke(message: Any?, cause: Throwable?) {
        (message as? CompletableDeferred<*>)?.completeExceptionally(cause ?: CancellationException("DataStore scope was cancelled before updateData could complete"))
    }

    companion object {
        @JvmField val INSTANCE = UndeliveredMessageHandler()
    }
}
