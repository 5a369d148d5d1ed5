/*
 * Holds one observation record of nineteen fields, each nullable and defaulting to null, so any
 * key absent from the JSON leaves its field null.
 */
package com.lanrarel.weather_api.eccc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every JSON name equals its property name, and values such as humidity and windBearing stay as
 * raw strings with no parsing. generateAdapter tells Moshi to use a dedicated adapter class
 * instead of reflection.
 */
@JsonClass(generateAdapter = true)
data class Observation(
    @Json(name = "dewpoint") val dewpoint: Temperature? = null,
    @Json(name = "visibility") val visibility: ItemValue? = null,
    @Json(name = "tendency") val tendency: String? = null,
    @Json(name = "windGust") val windGust: ItemValue? = null,
    @Json(name = "observedAt") val observedAt: String? = null,
    @Json(name = "provinceCode") val provinceCode: String? = null,
    @Json(name = "windBearing") val windBearing: String? = null,
    @Json(name = "pressure") val pressure: ItemValue? = null,
    @Json(name = "timeStamp") val timeStamp: String? = null,
    @Json(name = "feelsLike") val feelsLike: ItemValue? = null,
    @Json(name = "climateId") val climateId: String? = null,
    @Json(name = "condition") val condition: String? = null,
    @Json(name = "temperature") val temperature: Temperature? = null,
    @Json(name = "humidity") val humidity: String? = null,
    @Json(name = "iconCode") val iconCode: String? = null,
    @Json(name = "windDirection") val windDirection: String? = null,
    @Json(name = "tcid") val tcid: String? = null,
    @Json(name = "windSpeed") val windSpeed: ItemValue? = null,
    @Json(name = "timeStampText") val timeStampText: String? = null
)
