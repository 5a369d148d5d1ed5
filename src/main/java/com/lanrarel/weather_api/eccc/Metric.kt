/*
 * Holds two optional integers and an optional text read from the JSON keys lowTemp, highTemp and
 * text.
 */
package com.lanrarel.weather_api.eccc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Metric(
    @Json(name = "lowTemp") val lowTemp: Int? = null,
    @Json(name = "highTemp") val highTemp: Int? = null,
    @Json(name = "text") val text: String? = null
)
