package com.lanrarel.shared_resources.weatherdata.model

/** The stored forecasts of one location: a row of forecasts, keyed by query. */
class Forecasts {
    /**
     * query is the row key. A list stays null when nothing is stored for it.
     */
    var query: String = ""
    var forecast: List<Forecast>? = null
    var txtForecast: List<TextForecast>? = null
    var minForecast: List<MinutelyForecast>? = null
    var aqiForecast: List<AirQuality>? = null
}
