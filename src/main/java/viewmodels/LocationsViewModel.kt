package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.weather.WeatherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import locations.ViewState
import settings.PreferenceStore

/** The locations screen's state: the saved locations in their list order, the first being home. */
class LocationsViewModel : ViewModel() {
    private val panels = MutableStateFlow<List<ViewState>>(emptyList())

    @JvmField
    val locations: StateFlow<List<ViewState>> = panels

    fun refresh() {
        viewModelScope.launch {
            val dao = PreferenceStore.locationsDatabase(WeatherProvider.getContext()).locationsDAO()
            val positions = dao.getLocationPositions().associate { it.query to it.position }
            val saved = dao.getLocations().sortedBy { positions[it.query] ?: Int.MAX_VALUE }
            panels.value = saved.mapIndexed { index, info -> ViewState(info, index == 0) }
        }
    }
}
