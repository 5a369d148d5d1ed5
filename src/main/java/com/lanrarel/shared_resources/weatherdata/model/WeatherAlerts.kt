package com.lanrarel.shared_resources.weatherdata.model

/** The stored alerts of one location: a row of weatheralerts, keyed by query. */
class WeatherAlerts {
    /**
     * query is the key, so one row holds all the alerts of a location.
     */
    var query: String = ""
    var alerts: Collection<WeatherAlert>? = null
}
