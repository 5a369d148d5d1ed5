package com.lanrarel.shared_resources.weatherdata.model

import java.time.ZonedDateTime

/** The forecast for one hour, kept as JSON in hr_forecasts.hrforecastblob. */
class HourlyForecast {
    lateinit var date: ZonedDateTime

    /** Its temperature (°F and °C), weather in words and icon, wind (mph, km/h, from degrees). */
    var highF: Float? = null
    var highC: Float? = null
    var condition: String? = null
    var icon: String? = null
    var windMph: Float? = null
    var windKph: Float? = null
    var windDegrees: Int? = null
}
