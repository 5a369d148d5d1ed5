package app.locations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrarel.simpleweather.R
import kotlinx.coroutines.CoroutineScope
import locations.ItemClickListener
import locations.ViewState
import panels.PanelAdapter
import panels.PanelTag

/** The locations screen's list: one panel per saved location, inserted as they load; a tap goes to the panel's callback, the click listener. */
class LocationPanelAdapter(listener: ItemClickListener, override val scope: CoroutineScope) :
    RecyclerView.Adapter<LocationPanelAdapter.PanelHolder>(), PanelAdapter {
    override val panels = ArrayList<ViewState>()
    override val panelCallback: Any? = listener
    override var recyclerView: RecyclerView? = null

    class PanelHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.location_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PanelHolder(LayoutInflater.from(parent.context).inflate(R.layout.location_panel, parent, false))

    override fun getItemCount() = panels.size

    override fun adapterPositionOf(panel: ViewState) = panels.indexOf(panel)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: PanelHolder, position: Int) {
        val item = panels[position]
        holder.name.text = item.locationData.name
        holder.itemView.tag = PanelTag()
        holder.itemView.setOnClickListener { (item.callback as ItemClickListener).onItemClick(it, item) }
    }
}
