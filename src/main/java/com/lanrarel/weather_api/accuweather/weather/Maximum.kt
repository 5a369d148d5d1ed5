package com.lanrarel.weather_api.accuweather.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The upper value of a range. Every property defaults to null, so absent keys read as null.
 */
@JsonClass(generateAdapter = true)
data class Maximum(
    @Json(name = "UnitType")
    val unitType: Int? = null,
    @Json(name = "Value")
    val value: Float? = null,
    @Json(name = "Unit")
    val unit: String? = null
)
