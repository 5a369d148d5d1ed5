package app.locations

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrarel.simpleweather.R

/** A row of the locations list: a location's panel. */
class LocationPanelHolder(view: View) : RecyclerView.ViewHolder(view) {
    val name: TextView = view.findViewById(R.id.location_name)
}
