package panels

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import locations.ViewState

/** The locations list's adapter: its panels in order, the callback each panel gets, the list it is attached to and its scope. */
interface PanelAdapter {
    val panels: MutableList<ViewState>
    val panelCallback: Any?
    val recyclerView: RecyclerView?
    val scope: CoroutineScope

    fun adapterPositionOf(panel: ViewState): Int

    /**
     * Call after adding to panels, so the list and the adapter agree on the count.
     */
    fun notifyItemInserted(position: Int)
}
