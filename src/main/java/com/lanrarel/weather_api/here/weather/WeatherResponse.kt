package com.lanrarel.weather_api.here.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The root of a HERE weather report: one item per place asked for. */
@JsonClass(generateAdapter = true)
data class WeatherResponse(
    @Json(name = "places") val places: List<PlacesItem>? = null
)
