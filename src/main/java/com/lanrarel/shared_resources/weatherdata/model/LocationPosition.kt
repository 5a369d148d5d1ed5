package com.lanrarel.shared_resources.weatherdata.model

/** Where a saved location stands in the list of saved locations: a row of locationposition. */
class LocationPosition {
    var query: String = ""
    /**
     * position is the index in the list. A new row starts at 0.
     */
    var position: Int = 0
}
