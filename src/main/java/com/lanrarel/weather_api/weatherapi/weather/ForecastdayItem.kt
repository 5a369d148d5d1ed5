/*
 * Holds one forecast day's date, astronomy data, epoch, hourly list and day summary. Every
 * property defaults to null, so a JSON object with any subset of these keys still decodes.
 */
package com.lanrarel.weather_api.weatherapi.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForecastdayItem(

    @Json(name = "date")
    val date: String? = null,

    @Json(name = "astro")
    val astro: Astro? = null,

    @Json(name = "date_epoch")
    val dateEpoch: Int? = null,

    @Json(name = "hour")
    val hour: List<HourItem>? = null,

    @Json(name = "day")
    val day: Day? = null
)
