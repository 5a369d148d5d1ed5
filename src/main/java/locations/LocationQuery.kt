package locations

import com.lanrarel.shared_resources.weatherdata.model.LocationType
import locationdata.ForecastInfo

/** A place a location search found: its name, the query it is saved under, its point, time zone and weather source. */
data class LocationQuery(
    val name: String = "",
    val query: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val timeZone: String? = null,
    val source: String? = null,
) {
    /** The place as a saved location. */
    fun toLocation() = ForecastInfo().also {
        // query becomes the saved location's key, so places that share a query save as one
        // location.
        it.query = query
        it.name = name
        it.latitude = latitude
        it.longitude = longitude
        it.timeZone = timeZone
        it.source = source
        // Every place found by a search is saved as a SEARCH location.
        it.locationType = LocationType.SEARCH
    }

    /**
     * emptyItem builds its placeholder once, on the first read of its value.
     */
    companion object {
        /** The placeholder a search that finds nothing lists. */
        @JvmField
        val emptyItem = lazy { LocationQuery() }
    }
}
