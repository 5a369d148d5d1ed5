/*
 * Shows icon-and-label rows in a RecyclerView, each row a pair of drawable and string resource
 * ids. applyFilter picks either the full list or a reduced one and hands it to ListAdapter, which
 * diffs it against the list on screen.
 */
package app.purchase

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class OfferingsAdapter() :
    ListAdapter<Pair<Int, Int>, OfferingsAdapter.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Pair<Int, Int>>() {
            // Pairs carry no separate id, so identity and content both use plain value equality; a
            // pair whose values change counts as one row removed and another added.
            override fun areItemsTheSame(
                oldItem: Pair<Int, Int>,
                newItem: Pair<Int, Int>
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: Pair<Int, Int>,
                newItem: Pair<Int, Int>
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    private val allItems = listOf(
        // Forecasts
        R.drawable.ic_forecast_black_24dp to R.string.pref_title_hourly_forecast_provider,
        R.drawable.ic_forecast_black_24dp to R.string.pref_title_weekly_forecast_provider,
        R.drawable.ic_forecast_black_24dp to R.string.pref_title_minutecast_provider,
        R.drawable.ic_forecast_black_24dp to R.string.pref_title_alerts_provider,
        R.drawable.ic_forecast_black_24dp to R.string.pref_title_weather_provider,
    )

    /**
     * applyFilter reads only the string ids of these entries, to decide which rows to hide.
     */
    val selectedItems =
        listOf(
            // Forecasts
            R.drawable.ic_forecast_selected to R.string.pref_title_hourly_forecast_provider,
            R.drawable.ic_forecast_selected to R.string.pref_title_weekly_forecast_provider,
            R.drawable.ic_forecast_selected to 2132017663,
            R.drawable.ic_forecast_selected to R.string.pref_title_weather_provider,
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            textLabel.setText(item.second)
            // The drawable goes on the start side at its intrinsic size; the zeros leave the other
            // three sides empty.
            textLabel.setCompoundDrawablesWithIntrinsicBounds(item.first, 0, 0, 0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = PremiumItemActionLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(binding)
    }

    class ViewHolder(binding: PremiumItemActionLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding = binding
    }

    /**
     * With hasPremium true, every row whose string id also appears in selectedItems is dropped.
     * For example, the hourly forecast row is in both lists, so it disappears. With false the full
     * list is submitted unchanged.
     */
    fun applyFilter(hasPremium: Boolean) {
        val replaceItems = if(hasPremium) {
            allItems.filterNot { it.second in selectedItems.map { i -> i.second } }
        } else allItems
        submitList(replaceItems)
    }
}
