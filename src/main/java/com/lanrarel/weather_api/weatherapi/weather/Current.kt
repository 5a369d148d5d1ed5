package com.lanrarel.weather_api.weatherapi.weather

import com.squareup.moshi.JsonClass

/**
 * The current conditions section of a response. No field is mapped yet, so every key in it is
 * skipped.
 */
@JsonClass(generateAdapter = true)
class Current
