/*
 * Shows saved locations as one-line rows; ListAdapter diffs each submitted list with ItemDiff, and
 * a row's click hands its location to onItemClick.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import locationdata.ForecastInfo

/** The list-picker dialog's rows: one saved location's name each; a tapped row goes to onItemClick. */
class ItemAdapter(diff: ItemDiff, kind: Int) : ListAdapter<ForecastInfo, RecyclerView.ViewHolder>(diff) {
    /**
     * Read at click time, so setting it after rows are bound still takes effect; while it is null,
     * taps do nothing.
     */
    var onItemClick: ((ForecastInfo) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item is captured here, so a click reports the location bound to the row.
        val item = getItem(position)
        (holder.itemView as TextView).text = item.name
        holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
    }
}
