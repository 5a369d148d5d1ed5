/*
 * Holds one timeframe as mutable nullable properties, each bound by its @Json name to a snake_case
 * key. Most measures come as pairs or sets of units, such as Celsius and Fahrenheit, millimetres
 * and inches, or km/h, knots, mph and m/s, so a reader picks the property for the unit it shows
 * and no conversion happens here.
 */
package com.lanrarel.weather_api.weatherunlocked

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One timeframe of a Weather Unlocked forecast day. The no-arg constructor and the getters and
 * setters are what TimeframesItemJsonAdapter uses; a key absent from the JSON leaves its property
 * null.
 */
@JsonClass(generateAdapter = true)
class TimeframesItem {
    /**
     * The cloud cover of each layer and the total, as percentages.
     */
    @Json(name = "cloud_high_pct")
    var cloudHighPct: Float? = null

    @Json(name = "cloud_low_pct")
    var cloudLowPct: Float? = null

    @Json(name = "cloud_mid_pct")
    var cloudMidPct: Float? = null

    @Json(name = "cloudtotal_pct")
    var cloudTotalPct: Float? = null

    @Json(name = "date")
    var date: String? = null

    @Json(name = "dewpoint_c")
    var dewpointC: Float? = null

    @Json(name = "dewpoint_f")
    var dewpointF: Float? = null

    @Json(name = "feelslike_c")
    var feelsLikeC: Float? = null

    @Json(name = "feelslike_f")
    var feelsLikeF: Float? = null

    @Json(name = "humid_pct")
    var humidPct: Float? = null

    @Json(name = "precip_in")
    var precipIn: Float? = null

    @Json(name = "precip_mm")
    var precipMm: Float? = null

    /**
     * A string, unlike the other percentages, so it must be parsed before any arithmetic.
     */
    @Json(name = "prob_precip_pct")
    var probPrecipPct: String? = null

    @Json(name = "rain_in")
    var rainIn: Float? = null

    @Json(name = "rain_mm")
    var rainMm: Float? = null

    @Json(name = "slp_in")
    var slpIn: Float? = null

    @Json(name = "slp_mb")
    var slpMb: Float? = null

    @Json(name = "snow_accum_cm")
    var snowAccumCm: Float? = null

    @Json(name = "snow_accum_in")
    var snowAccumIn: Float? = null

    @Json(name = "snow_in")
    var snowIn: Float? = null

    @Json(name = "snow_mm")
    var snowMm: Float? = null

    @Json(name = "temp_c")
    var tempC: Float? = null

    @Json(name = "temp_f")
    var tempF: Float? = null

    /**
     * Date and time are split: date is text while time is an integer, and utcdate and utctime
     * follow the same pattern.
     */
    @Json(name = "time")
    var time: Int? = null

    @Json(name = "utcdate")
    var utcDate: String? = null

    @Json(name = "utctime")
    var utcTime: Int? = null

    @Json(name = "vis_km")
    var visKm: Float? = null

    @Json(name = "vis_mi")
    var visMi: Float? = null

    /**
     * The wind direction as compass text, next to winddir_deg as a number.
     */
    @Json(name = "winddir_compass")
    var windDirCompass: String? = null

    @Json(name = "winddir_deg")
    var windDirDeg: Float? = null

    /**
     * Gust speeds, with the windspd group below for steady wind, each in four units.
     */
    @Json(name = "windgst_kmh")
    var windGstKmh: Float? = null

    @Json(name = "windgst_kts")
    var windGstKts: Float? = null

    @Json(name = "windgst_mph")
    var windGstMph: Float? = null

    @Json(name = "windgst_ms")
    var windGstMs: Float? = null

    @Json(name = "windspd_kmh")
    var windSpdKmh: Float? = null

    @Json(name = "windspd_kts")
    var windSpdKts: Float? = null

    @Json(name = "windspd_mph")
    var windSpdMph: Float? = null

    @Json(name = "windspd_ms")
    var windSpdMs: Float? = null

    /**
     * The weather as a numeric code, its description text and an icon string.
     */
    @Json(name = "wx_code")
    var wxCode: Int? = null

    @Json(name = "wx_desc")
    var wxDesc: String? = null

    @Json(name = "wx_icon")
    var wxIcon: String? = null
}
