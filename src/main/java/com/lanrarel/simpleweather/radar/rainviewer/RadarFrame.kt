package com.lanrarel.simpleweather.radar.rainviewer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** One radar frame: its time (epoch seconds) and the path of its tiles on the host. */
@JsonClass(generateAdapter = true)
data class RadarFrame(
    @Json(name = "time") val time: Long? = null,
    @Json(name = "path") val path: String? = null
)
