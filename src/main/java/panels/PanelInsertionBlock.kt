package panels

import app.util.DispatchHolder
import kotlinx.coroutines.CoroutineScope

/** Inserts the pending panels on the main thread, once the locations list is laid out. */
class PanelInsertionBlock(private val holder: DispatchHolder, private val adapter: PanelAdapter, private val ignored: Any?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * holder.insertPanels does the insertion; this block only runs it in the launching scope.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        holder.insertPanels()
    }
}
