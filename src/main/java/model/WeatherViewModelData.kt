package model

import com.lanrarel.shared_resources.weatherdata.model.WeatherAlert
import kotlinx.coroutines.flow.MutableStateFlow

/** The items the header card lists: the shown location's weather alerts. */
class WeatherViewModelData {
    /**
     * Starts empty, so the card lists no alerts until a location's alerts arrive.
     */
    val items = MutableStateFlow<List<WeatherAlert>>(emptyList())
}
