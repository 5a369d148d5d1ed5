package app.locations

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dispatch3.DispatchRunnable
import com.lanrarel.simpleweather.R
import kotlinx.coroutines.CoroutineScope
import listing.HeaderListAdapter
import locations.ItemClickListener
import locations.ViewState
import panels.PanelAdapter
import panels.PanelTag

/**
 * The locations screen's list: a header row, shown while there are panels, then one panel per saved
 * location, inserted as they load; a tap goes to the panel's callback, the click listener.
 */
class LocationPanelAdapter(listener: ItemClickListener, override val scope: CoroutineScope) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), PanelAdapter, HeaderListAdapter {
    override val panels = ArrayList<ViewState>()
    override val panelCallback: Any? = listener
    override var recyclerView: RecyclerView? = null

    /**
     * Position 0 is always the header. With no panels there are no rows at all, header included.
     */
    override fun getItemViewType(position: Int) = if (position == 0) R.layout.location_header else R.layout.location_panel

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // The layout id doubles as the view type.
        return if (viewType == R.layout.location_panel) LocationPanelHolder(view) else object : RecyclerView.ViewHolder(view) {}
    }

    override fun getItemCount() = if (panels.isEmpty()) 0 else panels.size + 1

    /** The number of panels, the header row left out. */
    fun getDataCount() = panels.size

    /**
     * Adds one for the header. A panel not in the list gives -1, which is kept as -1.
     */
    override fun adapterPositionOf(panel: ViewState) = panels.indexOf(panel).let { if (it < 0) it else it + 1 }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is LocationPanelHolder) return
        // Only panel rows get past the check above, so position is at least 1 and position - 1
        // indexes panels.
        val item = panels[position - 1]
        holder.itemView.tag = PanelTag()
        // The listener captures item, not position, so a tap reports the panel that was bound even
        // after the list shifts.
        holder.itemView.setOnClickListener { (item.callback as ItemClickListener).onItemClick(it, item) }
        // The panel shows its stored weather once the row is laid out.
        holder.itemView.post(DispatchRunnable(LocationPanelBinder, holder, item))
    }
}
