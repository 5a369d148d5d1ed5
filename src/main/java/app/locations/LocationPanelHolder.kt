package app.locations

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the locations list: a location's panel. */
class LocationPanelHolder(view: View) : RecyclerView.ViewHolder(view)
