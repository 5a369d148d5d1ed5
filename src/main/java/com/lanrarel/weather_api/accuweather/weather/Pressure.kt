/*
 * Maps a pressure given in metric and imperial units; either may be absent and stays null.
 */
package com.lanrarel.weather_api.accuweather.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Pressure(
    @Json(name = "Metric")
    val metric: Metric? = null,
    @Json(name = "Imperial")
    val imperial: Imperial? = null
)
