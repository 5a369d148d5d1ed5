package com.lanrarel.shared_resources.weatherdata.model

import java.time.ZonedDateTime
import models.JsonModel

/**
 * The stored current weather of one location: a row of weatherdata, keyed by query. The alerts
 * that come with it are stored apart, in weatheralerts.
 */
class Weather : JsonModel {
    var location: Location? = null
    var updateTime: ZonedDateTime? = null
    var condition: Condition? = null
    var atmosphere: Atmosphere? = null
    var astronomy: Astronomy? = null
    var precipitation: Precipitation? = null
    var ttl: Int = 0
    var source: String? = null
    /**
     * query is the primary key. Rows of forecasts, hr_forecasts and weatheralerts for the same
     * location share it.
     */
    var query: String = ""
    var locale: String? = null

    /** Its daily and hourly forecasts, which the store keeps in the forecasts and hr_forecasts tables. */
    var forecast: List<Forecast>? = null
    var hrForecast: List<HourlyForecast>? = null
    /**
     * Not a weatherdata column. The alerts are kept in the weatheralerts table.
     */
    var weatherAlerts: Collection<WeatherAlert>? = null
}
