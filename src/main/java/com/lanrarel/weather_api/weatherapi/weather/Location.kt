package com.lanrarel.weather_api.weatherapi.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The place a response is for. Every property defaults to null, so the JSON may leave out any key.
 */
@JsonClass(generateAdapter = true)
data class Location(

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "lat")
    val lat: Double? = null,

    @Json(name = "lon")
    val lon: Double? = null,

    @Json(name = "tz_id")
    val tzId: String? = null
)
