package panels

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import locations.ViewState

/** The locations list's adapter: its panels in order, the callback each panel gets, the list it is attached to and its scope. */
abstract class PanelAdapter(@JvmField val scope: CoroutineScope) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    val panels = ArrayList<ViewState>()

    @JvmField
    var panelCallback: Any? = null

    @JvmField
    var recyclerView: RecyclerView? = null

    open fun adapterPositionOf(panel: ViewState) = panels.indexOf(panel)

    override fun getItemCount() = panels.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }
}
