package com.lanrarel.shared_resources.weatherdata.model

import java.time.ZonedDateTime

/** One weather alert of a provider, from when it holds (date) to when it ends (expiresDate). */
class WeatherAlert {
    var type: AlertType? = null
    var severity: AlertSeverity? = null
    var title: String? = null
    var message: String? = null
    /**
     * Either time may be null. Nothing here checks that date comes before expiresDate.
     */
    var date: ZonedDateTime? = null
    var expiresDate: ZonedDateTime? = null
    var attribution: String? = null
}
