package app.locations

import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lanrarel.shared_resources.database.WeatherDatabase
import com.lanrarel.simpleweather.R
import com.lanrarel.simpleweather.controls.LocationPanel
import kotlinx.coroutines.launch
import locations.ViewState

/** Shows a location on its panel: its name, then the temperature of its stored weather, read while the panel's screen lives. */
object LocationPanelBinder {
    @JvmStatic
    fun bind(panel: LocationPanel, state: ViewState, animate: Boolean) {
        panel.findViewById<TextView>(R.id.location_name).text = state.locationData.name
        // A panel not yet attached to a lifecycle owner shows only the name.
        val scope = panel.findViewTreeLifecycleOwner()?.lifecycleScope ?: return
        scope.launch {
            val weather = WeatherDatabase.getInstance(panel.context).weatherDAO().getWeatherData(state.locationData.query)
            // Fahrenheit rounded to whole degrees, e.g. 71.6 shows "72°F". With no stored weather,
            // the text is cleared.
            panel.findViewById<TextView>(R.id.location_temp).text = weather?.condition?.tempF?.let { "%.0f°F".format(it) }
        }
    }
}
