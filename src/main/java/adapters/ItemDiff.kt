package adapters

import androidx.recyclerview.widget.DiffUtil
import locationdata.ForecastInfo

/** Saved locations are the same item when their queries match, and unchanged when their names match too. */
class ItemDiff(kind: Int) : DiffUtil.ItemCallback<ForecastInfo>() {
    override fun areItemsTheSame(oldItem: ForecastInfo, newItem: ForecastInfo) = oldItem.query == newItem.query

    /**
     * A row shows only the name, so changes to other fields don't rebind it.
     */
    override fun areContentsTheSame(oldItem: ForecastInfo, newItem: ForecastInfo) =
        oldItem.query == newItem.query && oldItem.name == newItem.name
}
