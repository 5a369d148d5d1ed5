package search

import android.util.Log
import providers.fetch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrarel.shared_resources.utils.JsonUtils
import com.squareup.moshi.Types
import java.io.IOException
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import locations.LocationQuery
import logging.Logger

/** The location search screen's state, and the searches it runs on the place-search service. */
class LocationSearchViewModel : ViewModel() {
    /**
     * Typed Any?, but it only ever holds a SearchState, which readers cast back.
     */
    val state: MutableStateFlow<Any?> = MutableStateFlow(SearchState())
    private var search: Job? = null

    /** Lists the places the service finds for query; a failed search lists nothing. */
    fun search(query: String) {
        // Cancelling the earlier search keeps its slower reply from overwriting newer results.
        search?.cancel()
        search = viewModelScope.launch {
            val results = try {
                withContext(Dispatchers.IO) { find(query) }
            } catch (e: IOException) {
                Logger.writeLine(Log.ERROR, "LocationSearch: %s: %s", query, e)
                emptyList()
            }
            // An empty result becomes the single placeholder item, so the list is never empty.
            state.update { (it as SearchState).copy(results = results.ifEmpty { listOf(LocationQuery.emptyItem.value) }) }
        }
    }

    /** The places, as a JSON list, that the service whose address key_placesurl holds finds for query. */
    private fun find(query: String): List<LocationQuery> {
        // The query is form-encoded: "New York" is sent as "New+York".
        val body = fetch("places", "/search?q=" + URLEncoder.encode(query, "UTF-8"))
        val type = Types.newParameterizedType(List::class.java, LocationQuery::class.java)
        return JsonUtils.moshi.adapter<List<LocationQuery>>(type).fromJson(body).orEmpty()
    }

    companion object {
        /**
         * The key that fetch("places", …) reads.
         */
        const val KEY_PLACES_URL = "key_placesurl"
    }
}
