package com.lanrarel.weather_api.eccc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A measurement in both unit systems, kept as strings like the rest of Observation.
 */
@JsonClass(generateAdapter = true)
data class ItemValue(
    @Json(name = "metric") val metric: String? = null,
    @Json(name = "imperial") val imperial: String? = null
)
