/*
 * Groups an optional Minimum and Maximum, each null when not given.
 */
package com.lanrarel.weather_api.accuweather.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RealFeelTemperatureShade(
    @Json(name =  "Minimum")
    val minimum: Minimum? = null,
    @Json(name =  "Maximum")
    val maximum: Maximum? = null
)
