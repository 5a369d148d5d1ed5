/*
 * Holds a pressure tendency's code and localized text, both optional and null by default.
 */
package com.lanrarel.weather_api.accuweather.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PressureTendency(
    @Json(name = "Code")
    val code: String? = null,
    @Json(name = "LocalizedText")
    val localizedText: String? = null
)
