package search

import app.weather.WeatherProvider
import com.lanrarel.shared_resources.weatherdata.model.LocationPosition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import locations.LocationQuery
import settings.PreferenceStore

/** Adds the picked place to the saved locations, last in the list, or selects it when it is saved, then has the screen open it. */
class SearchJob(private val viewModel: LocationSearchViewModel, ignored: Any?, private val item: LocationQuery) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dao = PreferenceStore.locationsDatabase(WeatherProvider.getContext()).locationsDAO()
        // An already saved query is reused as is, and nothing is written.
        val location = dao.getLocation(item.query) ?: item.toLocation().also {
            // The count is read before saving, so the new location takes the next position: with 3
            // saved, it gets position 3, last.
            val count = dao.getLocationCount()
            dao.saveLocation(it)
            dao.saveLocationPosition(LocationPosition().apply { query = it.query; position = count })
        }
        viewModel.state.update { (it as SearchState).copy(isLoading = false, picked = location) }
    }
}
