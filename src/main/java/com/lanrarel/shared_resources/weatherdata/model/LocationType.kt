package com.lanrarel.shared_resources.weatherdata.model

/** How a saved location was got; value is what the locations table stores. */
enum class LocationType(val value: Int) {
    /** The device's own position. */
    GPS(-1),

    /** A place the user searched for. */
    SEARCH(0)
}
