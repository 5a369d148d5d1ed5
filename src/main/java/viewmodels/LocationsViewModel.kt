/*
 * Watches the locations and locationposition tables through Room's invalidation tracker and on
 * each change reloads the saved locations, sorted by stored position, into a flow of rows whose
 * first is marked home. The observer is added at creation and removed when cleared; until a change
 * or a refresh call the list stays empty.
 */
package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.InvalidationTracker
import app.weather.WeatherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import locations.ViewState
import settings.PreferenceStore

/** The locations screen's state: the saved locations in their list order, the first being home, loaded again when they change. */
class LocationsViewModel : ViewModel() {
    private val panels = MutableStateFlow<List<ViewState>>(emptyList())
    private val database = PreferenceStore.locationsDatabase(WeatherProvider.getContext())
    private val observer = object : InvalidationTracker.Observer("locations", "locationposition") {
        override fun onInvalidated(tables: Set<String>) = refresh()
    }

    @JvmField
    val locations: StateFlow<List<ViewState>> = panels

    init {
        database.invalidationTracker.addObserver(observer)
    }

    override fun onCleared() = database.invalidationTracker.removeObserver(observer)

    fun refresh() {
        viewModelScope.launch {
            val dao = database.locationsDAO()
            val positions = dao.getLocationPositions().associate { it.query to it.position }
            // Locations without a stored position sort last, in the order the DAO returned them.
            val saved = dao.getLocations().sortedBy { positions[it.query] ?: Int.MAX_VALUE }
            panels.value = saved.mapIndexed { index, info -> ViewState(info, index == 0) }
        }
    }
}
