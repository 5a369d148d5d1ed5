package search

import locationdata.ForecastInfo
import locations.LocationQuery

/** The location search screen's state: the places found, whether a picked place is being saved, and the saved location to open. */
data class SearchState(
    val results: List<LocationQuery> = emptyList(),
    val isLoading: Boolean = false,
    val picked: ForecastInfo? = null,
)
