package com.lanrarel.weather_api.eccc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One location of an ECCC response. All fields default to null, so any subset of keys can
 * deserialize; the parameter order is the one LocationResponseItemJsonAdapter calls.
 */
@JsonClass(generateAdapter = true)
data class LocationResponseItem(
    @Json(name = "displayName") val displayName: String? = null,
    @Json(name = "observation") val observation: Observation? = null,
    @Json(name = "dailyFcst") val dailyFcst: DailyFcst? = null,
    @Json(name = "hourlyFcst") val hourlyFcst: HourlyFcst? = null,
    @Json(name = "riseSet") val riseSet: RiseSet? = null,
    @Json(name = "lastUpdated") val lastUpdated: Long? = null,
    @Json(name = "alert") val alert: Alert? = null
)
