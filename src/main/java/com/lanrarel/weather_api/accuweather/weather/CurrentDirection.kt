/*
 * Holds the "English" and "Localized" strings and the "Degrees" integer, all nullable and
 * defaulting to null.
 */
package com.lanrarel.weather_api.accuweather.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Suppress("ArrayInDataClass")
@JsonClass(generateAdapter = true)
data class CurrentDirection(
    @Json(name = "English")
    var english: String? = null,
    @Json(name = "Degrees")
    var degrees: Int? = null,
    @Json(name = "Localized")
    var localized: String? = null
)
