/*
 * Holds the nullable "Metric" and "Imperial" JSON objects, each null when its key is absent from
 * the input.
 */
package com.lanrarel.weather_api.accuweather.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Suppress("ArrayInDataClass")
@JsonClass(generateAdapter = true)
data class CurrentDewPoint(
    @Json(name = "Metric")
    var metric: Metric? = null,
    @Json(name = "Imperial")
    var imperial: Imperial? = null
)
