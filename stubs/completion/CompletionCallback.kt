// Stands in for Paging CachedPageEventFlow's completion handler: ends the shared stream with the null marker.
package completion

import app.registry.AlertDialogBuilder
import kotlinx.coroutines.flow.MutableSharedFlow

class CompletionCallback(private val owner: AlertDialogBuilder, kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        (owner.secondary as MutableSharedFlow<Any?>).tryEmit(null)
    }
}
