package com.lanrarel.weather_api.weatherapi.weather

import com.squareup.moshi.JsonClass

/**
 * One hour of a forecast day. No field is mapped yet, so every key in it is skipped.
 */
@JsonClass(generateAdapter = true)
class HourItem
