package com.lanrarel.weather_api.weatherapi.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The forecast section: one entry per day.
 */
@JsonClass(generateAdapter = true)
data class Forecast(

    @Json(name = "forecastday")
    val forecastday: List<ForecastdayItem>? = null
)
