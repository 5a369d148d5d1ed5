package app.locations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrarel.simpleweather.R
import locations.ItemClickListener
import locations.ViewState
import panels.PanelTag

/** The locations screen's list: one panel per saved location; a tap goes to the click listener. */
class LocationPanelAdapter(private val listener: ItemClickListener) : RecyclerView.Adapter<LocationPanelAdapter.PanelHolder>() {
    var items: List<ViewState> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class PanelHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.location_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PanelHolder(LayoutInflater.from(parent.context).inflate(R.layout.location_panel, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: PanelHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.locationData.name
        holder.itemView.tag = PanelTag()
        holder.itemView.setOnClickListener { listener.onItemClick(it, item) }
    }
}
