package com.lanrarel.simpleweather.radar.rainviewer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The radar frames of the past, oldest first. */
@JsonClass(generateAdapter = true)
data class Radar(
    @Json(name = "past") val frames: List<RadarFrame>? = null
)
