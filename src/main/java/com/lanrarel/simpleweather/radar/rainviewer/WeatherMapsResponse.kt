package com.lanrarel.simpleweather.radar.rainviewer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** RainViewer's weather maps: the host of its tiles and the radar frames. */
@JsonClass(generateAdapter = true)
data class WeatherMapsResponse(
    @Json(name = "host") val host: String? = null,
    @Json(name = "radar") val radar: Radar? = null
)
