/*
 * Holds the views of a fragment_locations root, each looked up once when built. A missing id, or
 * an action_button that is not a LocationActionButton, makes construction throw.
 */
package com.lanrarel.simpleweather.databinding

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.lanrarel.simpleweather.R
import com.lanrarel.simpleweather.controls.LocationActionButton

/** The views of fragment_locations.xml. */
class FragmentLocationsBinding(val root: View) {
    /**
     * The same view as root, under the name LocationsFragment uses for layout listeners.
     */
    val rootLayout get() = root
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val recyclerView: RecyclerView = root.findViewById(R.id.locations_container)
    val actionButton: LocationActionButton = root.findViewById(R.id.action_button)
}
