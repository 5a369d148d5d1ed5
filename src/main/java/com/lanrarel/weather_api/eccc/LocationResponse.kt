package com.lanrarel.weather_api.eccc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The root of an ECCC location response. The JSON key is capitalised although the property is not.
 */
@JsonClass(generateAdapter = true)
data class LocationResponse(
    @Json(name = "LocationResponse") val locationResponse: MutableList<LocationResponseItem>? = null
)
